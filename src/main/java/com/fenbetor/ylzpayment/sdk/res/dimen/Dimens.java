/*
 * Plain int constants for page margins, text sizes, the divider height and the row height. In
 * Styles, margins and the row height pass through DensityUtil.dip2px as dp values, while text
 * sizes go to TextView.setTextSize, which reads them as sp.
 */
package com.fenbetor.ylzpayment.sdk.res.dimen;

public class Dimens {

    /*页面边距*/
    public static final int MARGIN=17;

    /*页面下边距*/
    public static final int MARGIN_BIG=30;
    public static final int MARGIN_SMALL=10;

    /*文字大小*/
    public static final int TEXT_SIZE_BEST=20;
    public static final int TEXT_SIZE_IMPORTANT=19;
    public static final int TEXT_SIZE_COMMON=18;
    public static final int TEXT_SIZE_COMMON_LOW=16;
    public static final int TEXT_SIZE_ASSIST=14;
    public static final int TEXT_SIZE_USENESS=12;

    //竖线的高度
    public static final int DIVIDER_HEIGHT=11;

    //线性布局高度
    public static final int LINEAR_LAYOUT_HEIGHT=50;

}
