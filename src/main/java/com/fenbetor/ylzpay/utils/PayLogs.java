/*
 * Logs under the tag "PayLogs" every time, whatever PayWomen.isDebug is set to.
 */
package com.fenbetor.ylzpay.utils;

/**
 * 支付流程日志
 */
public class PayLogs {
    private static final String TAG = "PayLogs";

    public static void d(String msg) {
        android.util.Log.d(TAG, String.valueOf(msg));
    }
}
