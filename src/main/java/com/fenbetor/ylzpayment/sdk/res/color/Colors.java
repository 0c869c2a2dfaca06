/*
 * Shared ARGB color ints as static constants, each parsed once when the class is initialized; a
 * malformed string would make Color.parseColor throw there and fail class initialization.
 */
package com.fenbetor.ylzpayment.sdk.res.color;

import android.graphics.Color;

public class Colors {

    /**
     * THEME and TEXT_COLOR_BLUE parse the same string, so they hold equal ints and cannot be told
     * apart.
     */
    public static final int THEME = Color.parseColor("#3379ff");         // 主题色

    public static final int RED = Color.parseColor("#fa6381");             // 红色

    public static final int YELLOW = Color.parseColor("#fdb452");          // 黄色

    public static final int GREEN = Color.parseColor("#7bb53c");           // 绿色

    /**
     * WHITE and BLACK reuse the platform constants instead of parsing strings.
     */
    public static final int WHITE = Color.WHITE;

    public static final int BLACK = Color.BLACK;

    public static final int GRAY = Color.parseColor("#d1d5db");             //按压下的浅灰色

    /**
     * Same value as BACKGROUND_GRAY_1; changing one does not change the other.
     */
    public static final int WHITE_KEY_PRESS = Color.parseColor("#f5f5f5");  //按压下的白色

    public static final int BUTTON_UNABLE = Color.parseColor("#dcdcdc");    //按钮不可用时的颜色

    //背景色

    public static final int BACKGROUND_WHITE = Color.parseColor("#ffffff");  // 白色背景

    public static final int BACKGROUND_GRAY_1 = Color.parseColor("#f5f5f5"); // 灰色背景1

    public static final int BACKGROUND_GRAY_2 = Color.parseColor("#eeeeee"); // 灰色背景2

    public static final int BACKGROUND_BLUE_1 = Color.parseColor("#ebf2fa"); // 蓝色背景1

    public static final int BACKGROUND_BLUE_2 = Color.parseColor("#9bbefa"); // 蓝色背景2

    /**
     * The eight-digit form is AARRGGBB, so alpha 0x66 is 102 of 255, about 40% opaque black;
     * six-digit strings get full alpha.
     */
    public static final int BACKGROUND_HALF_TRANSPARENT = Color.parseColor("#66000000"); // 半透明背景

    // 间隔线

    public static final int DIVIDER_LINE_1 = Color.parseColor("#dedede"); // 间隔线

    // 黑色文字

    public static final int TEXT_COLOR_IMPORTANT_BEST = Color.parseColor("#1e1e1e"); // 文字1：最重要

    public static final int TEXT_COLOR_IMPORTANT = Color.parseColor("#333333"); // 文字2：重要

    public static final int TEXT_COLOR_COMMON = Color.parseColor("#474747"); // 文字3：普通

    public static final int TEXT_COLOR_COMMON_LOW = Color.parseColor("#606060"); // 文字4：次重要

    public static final int TEXT_COLOR_ASSIST = Color.parseColor("#9c9c9c"); // 文字5：辅助

    public static final int TEXT_COLOR_USENESS = Color.parseColor("#c2c2c2"); // 文字6：无用的

    // 蓝色文字

    public static final int TEXT_COLOR_BLUE_LOW = Color.parseColor("#a3aec1"); // 文字1：低

    public static final int TEXT_COLOR_BLUE = Color.parseColor("#3379ff"); // 文字2：高
}
