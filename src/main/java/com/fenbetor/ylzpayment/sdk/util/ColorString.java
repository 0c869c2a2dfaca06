/*
 * Hex colour strings shared by the SDK's views, each with its RGB value beside it.
 */
package com.fenbetor.ylzpayment.sdk.util;

public class ColorString {
    /**
     * 存储颜色16进制字符串
     */
    //0,0,0
    public static String black = "#000000";
    //23,180,235
    public static String theme = "#17b4eb";
    //255,0,0
    public static String red = "#ff0000";
}
