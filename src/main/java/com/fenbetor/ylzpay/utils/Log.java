/*
 * Writes debug logs under the tag "ylzpay" only while PayWomen.isDebug is true; a null message
 * prints as "null".
 */
package com.fenbetor.ylzpay.utils;

/**
 * 调试日志，仅在PayWomen.isDebug时输出
 */
public class Log {
    private static final String TAG = "ylzpay";

    public static void d(String msg) {
        if (PayWomen.isDebug) {
            android.util.Log.d(TAG, String.valueOf(msg));
        }
    }
}
