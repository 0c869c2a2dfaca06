package com.fenbetor.ylzpay.utils;

/**
 * 收银台服务地址
 */
public class Url {
    /**
     * 不以"/"结尾，接口路径以"/"开头拼接。默认值取自系统属性ylzpay.base.url，
     * 也可由PayMan.setDebugMode或接入方直接修改。
     */
    public static String BASE_URL = System.getProperty("ylzpay.base.url", "http://cashier.example/onepay-web");
}
