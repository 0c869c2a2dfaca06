/* Stand-in for the UnionPay payment plug-in (vendor jar, not served by any registry): only the members this project calls.
 * Never pays. startPay opens nothing: it posts, on the main thread, the activity result that the plug-in would
 * return to the calling activity, with the extra pay_result = "cancel". */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;

public class UPPayAssistEx {
    public static final int REQUEST_CODE = 10;

    public static int startPay(final Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent().putExtra("pay_result", "cancel");
                try {
                    Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    m.setAccessible(true);
                    m.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
                } catch (Exception e) {
                    Log.w("UPPayAssistEx", "result not delivered: " + e);
                }
            }
        });
        return 0;
    }
}
