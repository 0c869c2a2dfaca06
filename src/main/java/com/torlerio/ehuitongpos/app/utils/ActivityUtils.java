/*
 * Ends the session and returns to the login page. GlobalHttpHandlerImpl calls this when a response
 * reports a timeout or logout.
 */
package com.torlerio.ehuitongpos.app.utils;

import android.app.Activity;
import android.content.Intent;

import com.torlerio.ehuitongpos.mvp.model.api.data.UserHelper;
import com.torlerio.ehuitongpos.mvp.ui.activity.LoginActivity;

public class ActivityUtils {
    /**
     * 退出登录：清除会话和保存的用户信息（下次启动需重新登录），回到登录页。
     * NEW_TASK|CLEAR_TASK finishes every other activity of the app.
     */
    public static void logout(Activity activity) {
        // The user is cleared before LoginActivity starts, so the login page sees no saved user.
        UserHelper.INSTANCE.clearUser();
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
