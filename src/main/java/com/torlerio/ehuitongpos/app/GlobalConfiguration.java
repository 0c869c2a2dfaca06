/*
 * MVPArms reads this ConfigModule when it builds the app's shared network setup.
 */
package com.torlerio.ehuitongpos.app;

import android.content.Context;

import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ConfigModule;
import com.torlerio.ehuitongpos.mvp.model.api.Api;

/**
 * MVPArms 的全局配置: 服务器地址、登录超时处理、请求日志、错误处理
 */
public final class GlobalConfiguration implements ConfigModule {

    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
        // Sets the base URL from Api.BASE_URL, registers both interceptors in this order and
        // attaches the listener that turns request errors into user messages.
        builder.baseurl(Api.BASE_URL)
                .addInterceptor(new GlobalHttpHandlerImpl())
                .addInterceptor(new HttpLogInterceptor())
                .responseErrorListener(new ResponseErrorListenerImpl());
    }
}
