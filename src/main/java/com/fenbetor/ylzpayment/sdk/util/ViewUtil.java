/*
 * Ends the activity with result code 10 and the given text in the "info" extra, so the caller
 * receives both.
 */
package com.fenbetor.ylzpayment.sdk.util;

import android.app.Activity;
import android.content.Intent;

/**
 * 移动支付平台SDK视图管理类
 */
public class ViewUtil {

    public static void finishWithResult(Activity activity, String info) {
        Intent intent = new Intent();
        intent.putExtra("info", info);
        activity.setResult(10, intent);
        activity.finish();
    }

}
