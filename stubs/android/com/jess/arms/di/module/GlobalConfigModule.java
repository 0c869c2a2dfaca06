/* Stand-in for the MVPArms framework (not served by any registry): what a ConfigModule may set. */
package com.jess.arms.di.module;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.Interceptor;

public class GlobalConfigModule {
    public final String baseUrl;
    public final List<Interceptor> interceptors;
    public final ResponseErrorListener responseErrorListener;

    private GlobalConfigModule(Builder builder) {
        this.baseUrl = builder.baseUrl;
        this.interceptors = builder.interceptors;
        this.responseErrorListener = builder.responseErrorListener;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String baseUrl;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private ResponseErrorListener responseErrorListener = ResponseErrorListener.EMPTY;

        /**
         * Any value is kept here, unlike MVPArms, which throws NullPointerException for an empty
         * base URL.
         */
        public Builder baseurl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.responseErrorListener = listener;
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
