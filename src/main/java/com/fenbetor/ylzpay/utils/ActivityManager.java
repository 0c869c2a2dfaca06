/*
 * Keeps a process-wide map from a screen name to a weak reference to its activity; the only
 * operation here adds an entry or overwrites one.
 */
package com.fenbetor.ylzpay.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 记录收银台打开的页面，按名称保存（弱引用，不阻止页面回收）
 */
public class ActivityManager {
    private static final Map<String, WeakReference<Activity>> activities = new HashMap<>();

    /**
     * 同名的页面后加入的替换先加入的
     */
    public static void addActivity(String name, Activity activity) {
        activities.put(name, new WeakReference<>(activity));
    }
}
