/*
 * Turns a failed request's Throwable into one message and shows it as a snackbar, logging the
 * throwable first. The checks go from network errors to HTTP errors to any other error, and the
 * first match wins.
 */
package com.torlerio.ehuitongpos.app;

import android.content.Context;

import com.jess.arms.utils.ArmsUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import retrofit2.HttpException;
import timber.log.Timber;

/**
 * 请求出错时统一提示
 */
public class ResponseErrorListenerImpl implements ResponseErrorListener {

    @Override
    public void handleResponseError(Context context, Throwable t) {
        Timber.w(t, "请求出错");
        String msg = "未知错误";
        // Both cases mean the server could not be reached.
        if (t instanceof UnknownHostException || t instanceof ConnectException) {
            msg = "网络不可用";
        } else if (t instanceof SocketTimeoutException) {
            msg = "请求网络超时";
        } else if (t instanceof HttpException) {
            // Includes the HTTP status, so a 500 shows 服务器发生错误(500).
            msg = "服务器发生错误(" + ((HttpException) t).code() + ")";
        } else if (t.getMessage() != null) {
            // Any other error shows its own message; a null message keeps 未知错误.
            msg = t.getMessage();
        }
        ArmsUtils.snackbarText(msg);
    }
}
