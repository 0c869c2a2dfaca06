/*
 * Per-installation identifier kept in SharedPreferences.
 */
package com.torlerio.ehuitongpos.app.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceUtil {
    private static final String KEY_DEVICE_UUID = "device_uuid";

    /**
     * 设备标识：第一次调用时用 UUID 生成并存入 SharedPreferences（与 SPHelper 同一文件），之后一直返回同一个值，
     * 卸载应用后才会变。A null application gives "".
     */
    public static String getUUid(Application application) {
        if (application == null) return "";
        // Changing this file name or the key gives devices a new identifier, because the old value
        // is no longer found.
        SharedPreferences sp = application.getSharedPreferences("yht_payment_sp", Context.MODE_PRIVATE);
        String uuid = sp.getString(KEY_DEVICE_UUID, "");
        // A missing or empty stored value counts as absent and is regenerated.
        if (StringUtil.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            // apply saves in the background, and this call returns the new value at once.
            sp.edit().putString(KEY_DEVICE_UUID, uuid).apply();
        }
        return uuid;
    }
}
