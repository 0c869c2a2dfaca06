/*
 * Shared app-wide constants: device channel codes, merchant types, charge and date-range keys,
 * authorization levels, and config and encoding names. Almost every value is a final String or
 * boolean, and CHANNEL is the one field that can be reassigned.
 */
package com.torlerio.ehuitongpos.app.constant;

public class AppConstant {
    public static final String SESSION_ID = "";
    public static final boolean ENTRY = false;
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String APP_SECRET = "YOUR_APP_SECRET";
    /**
     * The value is spelled the same as the constant's own name.
     */
    public static final String IS_SHOW_GUIDE_PAGE = "IS_SHOW_GUIDE_PAGE";
    //ccb-建行 union-联动 nland-新大陆 zhong-中金 gxizh-智汇 phone-普通支付
    public static final String DEVICE_CCB = "ccbzz";
    public static final String DEVICE_NEWLAND = "nland";
    public static final String DEVICE_LANDI = "union";
    public static final String DEVICE_ZHONG = "zhong";
    public static final String DEVICE_GXIZH = "gxizh";
    public static final String DEVICE_PHONE = "phone";
    /**
     * Not final, so any code may reassign it at runtime. It starts with the same value as
     * DEVICE_CCB.
     */
    public static String CHANNEL = "ccbzz";

    public static final String DEFAULT_ENCODING = "UTF-8";
    /**
     * 个人
     */
    public static final String MERCHANT_TYPE_PERSONAL = "1";
    /**
     * 企业
     */
    public static final String MERCHANT_TYPE_ENTERPRISE = "2";
    /**
     * 集团
     */
    public static final String MERCHANT_TYPE_GROUP_COMPANY = "3";

    public static final String MERCHANT_CONFIG_FILE_NAME = "yhp_merchant_config.json";

    /**
     * The three charge-type values are plain lowercase strings, compared as text wherever they are
     * used.
     */
    public static final String CHARGE_TYPE_CONSUME = "consume";

    public static final String CHARGE_TYPE_PROFIT = "profit";

    public static final String CHARGE_TYPE_REFUND = "refund";

    /**
     * The date-range keys mix casing: "week" and "month" are lowercase, while "halfYear" is camel
     * case.
     */
    public static final String DATE_TYPE_WEEK = "week";

    public static final String DATE_TYPE_MONTH = "month";

    public static final String DATE_TYPE_HALF_YEAR = "halfYear";

    /**
     * 未认证
     */
    public static final String AUTHORIZE_LEVEL_NOT_AUTHORIZED = "0";
    /**
     * 待确认
     */
    public static final String AUTHORIZE_LEVEL_TO_BE_CONFIRMED = "1";
    /**
     * 已认证
     */
    public static final String AUTHORIZE_LEVEL_AUTHORIZED = "2";
    /**
     * 认证失败
     */
    public static final String AUTHORIZE_LEVEL_AUTHORIZE_FAIL = "3";

    /**
     * 设置页面变化动画
     */
    public static final boolean TRANSFER_ANIM = false;


}
