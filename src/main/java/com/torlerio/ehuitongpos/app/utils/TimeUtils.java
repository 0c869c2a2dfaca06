/*
 * Forwards to utilcode's TimeUtils, written fully qualified because this class has the same simple
 * name.
 */
package com.torlerio.ehuitongpos.app.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    /**
     * Same as com.blankj.utilcode.util.TimeUtils.date2String(Date, DateFormat).
     */
    public static String date2String(Date date, SimpleDateFormat format) {
        return com.blankj.utilcode.util.TimeUtils.date2String(date, format);
    }
}
