/* Stand-in for the sherlockshi toast library (not served by any registry): only the members this project calls. */
package com.sherlockshi.toast;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/** Plain short toasts on the application context (from utilcode's Utils.getApp()). */
public class ToastUtils {

    public static void show(String message) {
        Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showWarn(String message) {
        show(message);
    }

    public static void showWarn(int resId) {
        show(Utils.getApp().getString(resId));
    }
}
