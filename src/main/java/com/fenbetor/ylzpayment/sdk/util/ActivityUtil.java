/*
 * Opens a URL through an ACTION_VIEW intent started from the given activity, so the system chooses
 * which app handles it.
 */
package com.fenbetor.ylzpayment.sdk.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * activity工具类
 */
public class ActivityUtil {
    /**
     * 打开网页
     */
    public static void openWebUrl(String url, Activity act) {
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        act.startActivity(it);
    }
}
