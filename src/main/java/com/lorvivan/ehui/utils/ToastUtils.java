/*
 * Toasts built on the application context from utilcode's Utils, which YhApplication sets up with
 * Utils.init, so no Activity is needed.
 */
package com.lorvivan.ehui.utils;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public class ToastUtils {
    public static void show(String msg) {
        Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 警告提示，显示时间长一些
     */
    public static void showWarn(String msg) {
        Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_LONG).show();
    }
}
