/*
 * Window and activity helpers: reading the status bar height, looking up resource ids by name,
 * checking whether a class is the top activity of the most recent task, styling the status bar by
 * API level, and writing a string to external storage. The methods share no state except
 * constants, and STATUSBAR_MODE_BELOW_M is fixed at false, so API 23+ devices always take the
 * modern styling path.
 */
package com.torlerio.ehuitongpos.app.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Statusbar Style的一些帮助类
 * 
 */
public class ActivityHelper {
    private static final String TAG = ActivityHelper.class.getSimpleName();

    private static final boolean STATUSBAR_MODE_BELOW_M = false;
    //--------------------------------------------------------------------------------
    // Constants

    /**
     * 状态栏样式：透明全屏显示，图标和字体白色
     */
    public static final int STATUSBAR_TRANSPARENT_FULLSCREEN_WHILE_FONT = 1;
    
    /**
     * 状态栏样式：透明全屏显示，图标和字体黑色
     */
    public static final int STATUSBAR_TRANSPARENT_FULLSCREEN_DARK_FONT = 2;
    
    /**
     * 6.0以下的状态栏显示样式（透明带bar的样式）
     */
    public static final int STATUSBAR_UNDER_M = 3;


    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Activity activity) {
        int statusBarHeight = 0;
        try {
            // Looks up the system dimen in the "android" package. An id of 0 means not found, and
            // the height stays 0; any exception also yields 0.
            int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * 根据android 资源的一些名称查找id值
     */
    public static int getAndroidSystemid(Context context, String anroidName) {
        Resources resources = context.getResources();
        // With null type and package, the name must carry both itself, as in
        // "android:dimen/status_bar_height". If nothing matches, the result is 0.
        return resources.getIdentifier(anroidName, null, null);
    }



    /**
     * 判断Activity是否在最前面
     *
     * @param context       当前运行环境
     * @param className 待判断Activity类名（包名.Activity类名）
     * @return 返回的className是否为最前面运行的Activity
     */
    public static boolean isActivityForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one task, the most recent, and inspects only its top activity.
        List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager.getRunningTasks(1);
        if (taskInfoList != null && taskInfoList.size() > 0) {
            ComponentName componentName = taskInfoList.get(0).topActivity;
            Log.d(TAG, "className=" + className);
            Log.d(TAG, "cpn.getClassName()=" + componentName.getClassName());
            // Exact match on the fully qualified class name, so "MainActivity" alone never matches
            // "com.example.MainActivity".
            if (className.equals(componentName.getClassName())) {
                return true;
            }
        }
        return false;
    }



    /**
     * 设置状态栏样式
     * 
     * @see #STATUSBAR_TRANSPARENT_FULLSCREEN_WHILE_FONT
     */
    public static void setStatusBarStyle(Window window, int style) {
        if (window == null) return;

        // On API 23+, clears the translucent and fullscreen flags, lays content under the status
        // bar, and makes the bar transparent.
        if (Build.VERSION.SDK_INT >= 23 && !statusBarModeBelowM()){
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

            // Only style 2 adds the light-status-bar flag (dark icons). Style 1, or any other
            // value, keeps white icons.
            if (STATUSBAR_TRANSPARENT_FULLSCREEN_DARK_FONT == style)
                uiOptions |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

            window.getDecorView().setSystemUiVisibility(uiOptions);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (STATUSBAR_UNDER_M == style){
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 是否强制使用6.0以下的状态栏样式
     */
    public static boolean statusBarModeBelowM() {
    	return STATUSBAR_MODE_BELOW_M;
    }

    public static void writeString2ExternalFileSync(final String msg, final String fileName) {
        // Nothing is written unless external storage is mounted. The write itself runs on a new
        // thread, so this method returns before the file exists.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    FileOutputStream fout = null;
                    try {
                        // Fixed "/sdcard/" directory. Any existing file is deleted first, so its
                        // content is replaced rather than appended.
                        File tmpFile = new File("/sdcard/", fileName);
                        if (tmpFile.exists()) {
                            tmpFile.delete();
                        }
                        Log.v(TAG, "[writeString2ExternalFile] tmp " + tmpFile.getAbsolutePath());
                        fout = new FileOutputStream(tmpFile);
                        // getBytes() encodes with the platform default charset, not
                        // DEFAULT_ENCODING.
                        fout.write(msg.getBytes());
                        fout.flush();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.v(TAG, "[writeString2ExternalFile] error " + e.getMessage());
                    } finally {
                        if (fout != null) {
                            try {
                                // Flushes a second time before closing. Errors from closing are
                                // only printed.
                                fout.flush();
                                fout.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            };
            new Thread(r).start();
        }
    }
}
