package com.fenbetor.ylzpayment.sdk.util;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 网关 HttpClient：http 与 https 均用系统默认的证书校验与主机名校验（不放宽 TLS 校验）
 */
public class SSLHelper {

    public static HttpClient getSSLHttpClient() {
        return new DefaultHttpClient();
    }

}
