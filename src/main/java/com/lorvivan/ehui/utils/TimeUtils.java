/*
 * Forwards to utilcode's TimeUtils, written fully qualified because this class has the same simple
 * name.
 */
package com.lorvivan.ehui.utils;

import java.text.DateFormat;
import java.util.Date;

public class TimeUtils {
    /**
     * Same as com.blankj.utilcode.util.TimeUtils.date2String(Date, DateFormat).
     */
    public static String date2String(Date date, DateFormat format) {
        return com.blankj.utilcode.util.TimeUtils.date2String(date, format);
    }
}
