/* Stand-in for the MVPArms framework (not served by any registry): only the members this project calls. */
package com.jess.arms.http.log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class RequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
