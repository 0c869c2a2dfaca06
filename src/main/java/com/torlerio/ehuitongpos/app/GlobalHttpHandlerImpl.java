/*
 * OkHttp interceptor that passes every response on unchanged. It peeks at the JSON body for
 * respCode, and on a login-timeout or logged-out code it posts ActivityUtils.logout to the main
 * thread. Bodies that are not a JSON object are ignored.
 */
package com.torlerio.ehuitongpos.app;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jess.arms.integration.AppManager;
import com.torlerio.ehuitongpos.app.utils.ActivityUtils;
import com.torlerio.ehuitongpos.mvp.model.api.Api;
import com.torlerio.ehuitongpos.mvp.ui.activity.LoginActivity;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 登录超时或被登出时(Api.LoginTimeout / Api.LogOut), 清除登录信息并回到登录页; 提示仍由各页面显示
 */
public class GlobalHttpHandlerImpl implements Interceptor {
    /**
     * intercept runs on an OkHttp thread, but Activity work must run on the main looper.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        try {
            // peekBody copies up to 1 MiB without consuming the response, so later readers still
            // get the full body. A longer body is cut off, fails to parse and is ignored. A JSON
            // array makes getAsJsonObject throw, which is also caught below.
            JsonObject body = JsonParser.parseString(response.peekBody(1024 * 1024).string()).getAsJsonObject();
            // A missing respCode becomes "", which matches neither code.
            String respCode = body.has("respCode") ? body.get("respCode").getAsString() : "";
            if (Api.LoginTimeout.equals(respCode) || Api.LogOut.equals(respCode)) {
                mMainHandler.post(() -> {
                    Activity top = AppManager.getAppManager().getTopActivity();
                    // No logout happens when there is no activity or when the login page is
                    // already on top.
                    if (top != null && !(top instanceof LoginActivity)) {
                        ActivityUtils.logout(top);
                    }
                });
            }
        } catch (RuntimeException e) {
            // 不是 JSON 的应答不做处理
        }
        // The original response is returned whether or not parsing succeeded.
        return response;
    }
}
