package com.fenbetor.ylzpay.utils;

/**
 * 支付常量
 */
public class PayConstants {
    /**
     * 微信appid，发起微信支付时由支付凭证填入
     */
    public static String wx_appid = "";
}
