/*
 * Converts date strings from one pattern to another and returns an empty string for empty input or
 * a date that cannot be parsed. Both convertDateFormat overloads fall back to the two shared
 * default formats when the caller passes an empty pattern or a null format, and they parse through
 * TimeUtils.string2Date. The formatDate methods build fresh formats on each call and catch the
 * ParseException themselves.
 */
package com.torlerio.ehuitongpos.app.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

//时间转换
public class TimeUtil {
    /**
     * Both convertDateFormat overloads share these default formats, so every call without a source
     * pattern expects a compact timestamp.
     */
    private static SimpleDateFormat DEFAULT_SOURCE_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss");
    private static SimpleDateFormat DEFAULT_DEST_FORMAT = new SimpleDateFormat("yyyy/MM/dd");

    public static String convertDateFormat(String dateStr, String sourcePattern, String destPattern) {
        SimpleDateFormat sourceFormat = StringUtil.isEmpty(sourcePattern) ? DEFAULT_SOURCE_FORMAT : new SimpleDateFormat(sourcePattern);
        SimpleDateFormat destFormat = StringUtil.isEmpty(destPattern) ? DEFAULT_DEST_FORMAT : new SimpleDateFormat(destPattern);
        if (TextUtils.isEmpty(dateStr)) return "";
        Date date = TimeUtils.string2Date(dateStr, sourceFormat);
        // A null date from string2Date means parsing failed, and it becomes an empty string.
        return date == null ? "" : destFormat.format(date);
    }

    public static String convertDateFormat(String dateStr, DateFormat sourceFormat, DateFormat destFormat) {
        if (null == sourceFormat) sourceFormat = DEFAULT_SOURCE_FORMAT;
        if (null == destFormat) destFormat = DEFAULT_DEST_FORMAT;
        if (TextUtils.isEmpty(dateStr)) return "";
        Date date = TimeUtils.string2Date(dateStr, sourceFormat);
        return date == null ? "" : destFormat.format(date);
    }

    /**
     * 20180101010106 to 2018/01/01
     */
    public static String formatDate(String dateStr) {
        return formatDate(dateStr, "yyyyMMddHHmmss", "yyyy/MM/dd");
    }

    public static String formatDate(String dateStr, String sourcePattern, String destPattern) {
        if (StringUtil.isEmpty(dateStr)) return "";
        // Both patterns must be non-null, because this method has no fallback to the default
        // formats.
        SimpleDateFormat sourceFormat = new SimpleDateFormat(sourcePattern);
        SimpleDateFormat destFormat = new SimpleDateFormat(destPattern);

        try {
            return destFormat.format(sourceFormat.parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatDateZh(String dateStr) {
        // For example, "20180101010106" becomes "2018年01月01日 01:01".
        return formatDate(dateStr, "yyyyMMddHHmmss", "yyyy年MM月dd日 HH:mm");
    }
}
