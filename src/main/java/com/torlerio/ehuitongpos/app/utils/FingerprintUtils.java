package com.torlerio.ehuitongpos.app.utils;

import android.app.Activity;

/**
 * 指纹识别。A plain stand-in for the fingerprint reader, a device that can't be had here: start() always
 * reports onFailed.
 */
public class FingerprintUtils {

    public interface FingerprintBack {
        void onSuccess();

        void onFailed(String msg);
    }

    private final Activity activity;
    private final FingerprintBack back;

    private FingerprintUtils(Activity activity, FingerprintBack back) {
        this.activity = activity;
        this.back = back;
    }

    public static FingerprintUtils getInit(Activity activity, FingerprintBack back) {
        return new FingerprintUtils(activity, back);
    }

    public void start() {
        if (back == null || activity == null || activity.isFinishing()) return;
        back.onFailed("未检测到指纹硬件");
    }
}
