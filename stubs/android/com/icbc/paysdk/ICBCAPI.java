/* Stand-in for the ICBC pay SDK (vendor jar, not served by any registry): only the members this project calls. Never pays.
 * sendReq answers, on the main thread, with a PayResp whose tranCode is "0" (not paid, cancelled by the user). The answer
 * goes to resultListener, which the host sets: it stands for the host's result activity that the ICBC app returns to
 * (the host passes the PayResp on, e.g. to PayMan.setIcbcPayResult). */
package com.icbc.paysdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.icbc.paysdk.model.PayReq;
import com.icbc.paysdk.model.PayResp;

public class ICBCAPI {
    public interface ResultListener {
        void onResp(PayResp resp);
    }

    public static ResultListener resultListener;

    public void sendReq(Context context, PayReq req) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (resultListener != null) {
                    resultListener.onResp(new PayResp("0", "用户取消支付"));
                }
            }
        });
    }
}
