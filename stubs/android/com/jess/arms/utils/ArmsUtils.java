/* Stand-in for the MVPArms framework (not served by any registry): only the members this project calls. */
package com.jess.arms.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;

public final class ArmsUtils {
    private static Context sContext;

    private ArmsUtils() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /** Shows a short message over the current screen. */
    public static void snackbarText(String text) {
        // Shows a Toast over the top activity or the application context, where MVPArms shows a
        // Snackbar on the current activity.
        Activity top = AppManager.getAppManager().getTopActivity();
        Toast.makeText(top != null ? top : sContext, text, Toast.LENGTH_SHORT).show();
    }

    public static void startActivity(Intent intent) {
        Activity top = AppManager.getAppManager().getTopActivity();
        if (top != null) {
            top.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sContext.startActivity(intent);
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static AppComponent obtainAppComponentFromContext(Context context) {
        // An application that is not an App gives a ClassCastException, where MVPArms checks first
        // and throws IllegalStateException.
        return ((App) context.getApplicationContext()).getAppComponent();
    }
}
