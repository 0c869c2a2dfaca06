/*
 * Defines result codes as the prefix "226" plus a two-digit suffix, so userCancel is "22600", and
 * maps each code to its message text.
 */
package com.fenbetor.ylzpayment.sdk.util;

import java.util.HashMap;
import java.util.Map;

public class CommonErrorCode {
    public static String common="226";//错误码共用前3位
    public static String unknowError = common + "99";//未知错误
    public static Map<String,String> errorMsg = initMap();
    public static String userCancel = common+"00";//用户取消
    public static String payDataNull = common+"01";//支付参数为空
    public static String payDataTranfer = common+"02";//支付参数转换失败
    public static String payReturnDataError = common+"03";//支付返回结果转换失败
    public static String netError = common+"08";//网络异常
    /**
     * The keys are built from common rather than from the named fields, because errorMsg is
     * initialized before userCancel and the others are assigned, so those fields are still null
     * when this runs.
     */
    public static Map<String,String> initMap() {
        Map<String,String> map = new HashMap<String,String>();
        map.put((common+"00"),"用户取消");
        map.put((common+"01"),"参数不能为空");
        map.put((common+"02"),"参数转换失败");
        map.put((common+"03"),"参数返回异常");
        map.put((common+"08"),"网络异常");
        map.put((common+"99"),"未知错误");
        return map;
    }
}
