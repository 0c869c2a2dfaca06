package com.torlerio.ehuitongpos.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 流水列表的日期显示
 */
public class CalendarHelper {

    /**
     * 分组用的日期，20180101 to 2018年01月01日。Text that does not parse comes back unchanged, so
     * different raw dates never share a group; null gives "".
     */
    public static String formatGroupDate(String yyyyMMdd) {
        return format(yyyyMMdd, "yyyyMMdd", "yyyy年MM月dd日");
    }

    /**
     * 每行的时间，20180101010106 to 2018/01/01 01:01:06. A missing time part (e.g. "20180101null")
     * still shows the day.
     */
    public static String formatRowDateTime(String yyyyMMddHHmmss) {
        String result = format(yyyyMMddHHmmss, "yyyyMMddHHmmss", "yyyy/MM/dd HH:mm:ss");
        if (result.equals(yyyyMMddHHmmss) && result.length() > 8) {
            result = format(result.substring(0, 8), "yyyyMMdd", "yyyy/MM/dd");
        }
        return result;
    }

    private static String format(String dateStr, String sourcePattern, String destPattern) {
        if (StringUtil.isEmpty(dateStr)) return "";
        SimpleDateFormat source = new SimpleDateFormat(sourcePattern);
        source.setLenient(false);
        try {
            return new SimpleDateFormat(destPattern).format(source.parse(dateStr));
        } catch (ParseException e) {
            return dateStr;
        }
    }
}
