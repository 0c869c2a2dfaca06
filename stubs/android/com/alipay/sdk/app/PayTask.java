/* Stand-in for the Alipay SDK (not served by any registry): only the members this project calls. Never pays.
 * payV2 answers at once with resultStatus "6001" (cancelled). payInterceptorWithUrl takes over only URLs whose
 * host or path names "alipay" (the H5 cashier) and calls back, on a worker thread, with result code "6001". */
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.j.a;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", CANCELLED);
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }

    public boolean payInterceptorWithUrl(final String url, boolean isShowPayLoading, final H5PayCallback callback) {
        Uri uri = url == null ? null : Uri.parse(url);
        if (uri == null || (uri.getHost() + uri.getPath()).indexOf("alipay") < 0) {
            return false;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.onPayResult(new a(CANCELLED, ""));
            }
        }).start();
        return true;
    }
}
