/*
 * Debug logging that silently drops null messages instead of passing them to Log.
 */
package com.fenbetor.ylzpayment.sdk.util;

import android.util.Log;

/**
 * 日志工具类
 */
public class Logs {

    public static void d(String tag, String msg) {
        if (msg != null) {
            Log.d(tag, msg);
        }
    }

}
