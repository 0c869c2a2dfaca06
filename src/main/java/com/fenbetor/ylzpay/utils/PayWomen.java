/*
 * Global mutable settings read by the cashier screens; e.g. SuccessActivity reads isDefine and
 * paymentColor.
 */
package com.fenbetor.ylzpay.utils;

/**
 * 收银台配置
 */
public class PayWomen {
    /**
     * 调试模式：弹出错误码，银联使用测试环境("01")
     */
    public static boolean isDebug = false;
    /**
     * 是否使用自定义主题色paymentColor
     */
    public static boolean isDefine = false;
    /**
     * The opaque ARGB form of the default blue #2fa1f2.
     */
    public static int paymentColor = 0xff2fa1f2;
    /**
     * 支付成功后是否显示收银台自己的结果页
     */
    public static boolean useMyResult = true;
    public static String packageName;
}
