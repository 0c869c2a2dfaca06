package com.fenbetor.ylzpayment.sdk.config;

/*
 * 功能描述：http 超时配置
 */
public class HttpConfig {
    //连接超时
    public static int HTTP_CONNECTION_TIMEOUT = 50 * 1000;
    //socket超时时间
    public static int HTTP_SO_TIMEOUT = 50 * 1000;


}
