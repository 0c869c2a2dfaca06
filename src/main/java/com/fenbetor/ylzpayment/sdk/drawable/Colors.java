/*
 * Holds the palette as "#rrggbb" strings. Each one must be turned into an int, for example with
 * Color.parseColor, before it can be used in drawing calls.
 */
package com.fenbetor.ylzpayment.sdk.drawable;

public class Colors {

    public static final String ylz_blue_1 = "#2fa1f2";
    public static final String ylz_white = "#ffffff";
    public static final String ylz_black_1 = "#000000";
    public static final String ylz_black_2 = "#1a1a1a";
    public static final String ylz_black_3 = "#5a5a5a";
    public static final String ylz_gray_1 = "#808080";
    public static final String ylz_gray_2 = "#939393";
    public static final String ylz_gray_3 = "#f0f1f6";
    public static final String ylz_gray_4 = "#cccccc";

}
