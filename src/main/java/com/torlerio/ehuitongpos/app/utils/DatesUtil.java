/*
 * Start and end instants for report ranges, using the default time zone from Calendar.getInstance.
 * Each public method takes a fresh Calendar for now, moves it with monday or with day and month
 * arithmetic, then pins the time of day with begin or end. The helpers change the Calendar they
 * are given, so each public method needs its own instance.
 */
package com.torlerio.ehuitongpos.app.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期区间的起止时间。一周从周一开始；开始为当天 00:00:00.000，结束为当天 23:59:59.999。
 */
public class DatesUtil {

    /**
     * Returns a new Calendar each call; sharing one would let the helpers change each other's
     * results.
     */
    private static Calendar today() {
        return Calendar.getInstance();
    }

    /**
     * Changes c in place and returns its instant.
     */
    private static Date begin(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private static Date end(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
        return c.getTime();
    }

    /**
     * Moves c to the Monday of its week, e.g. Sunday 2018/01/07 goes back to Monday 2018/01/01.
     */
    private static Calendar monday(Calendar c) {
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        // Sunday is 1 and Monday is 2, so Tuesday (3) moves by -1. Sunday is handled apart because
        // 2 - 1 = +1 would jump forward to the next Monday. The locale's first day of the week is
        // not used.
        c.add(Calendar.DAY_OF_MONTH, dayOfWeek == Calendar.SUNDAY ? -6 : Calendar.MONDAY - dayOfWeek);
        return c;
    }

    //昨天
    public static Date getBeginDayOfYesterday() {
        Calendar c = today();
        c.add(Calendar.DAY_OF_MONTH, -1);
        return begin(c);
    }

    public static Date getEndDayOfYesterDay() {
        Calendar c = today();
        c.add(Calendar.DAY_OF_MONTH, -1);
        return end(c);
    }

    //本周
    public static Date getBeginDayOfWeek() {
        // For example, Wednesday 2018/01/03 gives 2018/01/01 00:00:00.000.
        return begin(monday(today()));
    }

    public static Date getEndDayOfWeek() {
        Calendar c = monday(today());
        // Monday plus 6 is Sunday, so 2018/01/03 gives 2018/01/07 23:59:59.999.
        c.add(Calendar.DAY_OF_MONTH, 6);
        return end(c);
    }

    //本月
    public static Date getBeginDayOfMonth() {
        Calendar c = today();
        c.set(Calendar.DAY_OF_MONTH, 1);
        return begin(c);
    }

    public static Date getEndDayOfMonth() {
        Calendar c = today();
        // getActualMaximum follows the current month's length, for example 28 in February 2018.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return end(c);
    }

    //上周
    public static Date getBeginDayOfLastWeek() {
        Calendar c = monday(today());
        // For example, 2018/01/03 gives the previous Monday, 2017/12/25.
        c.add(Calendar.DAY_OF_MONTH, -7);
        return begin(c);
    }

    public static Date getEndDayOfLastWeek() {
        Calendar c = monday(today());
        // The day before this Monday is last Sunday, for example 2017/12/31.
        c.add(Calendar.DAY_OF_MONTH, -1);
        return end(c);
    }

    //上月
    public static Date getBeginDayOfLastMonth() {
        Calendar c = today();
        c.set(Calendar.DAY_OF_MONTH, 1);
        // For example, 2018/03/31 becomes 2018/03/01 and then 2018/02/01.
        c.add(Calendar.MONTH, -1);
        return begin(c);
    }

    public static Date getEndDayOfLastMonth() {
        Calendar c = today();
        c.set(Calendar.DAY_OF_MONTH, 1);
        // The first of this month minus one day is the previous month's last day, so no month
        // length is needed; 2018/03/15 gives 2018/02/28.
        c.add(Calendar.DAY_OF_MONTH, -1);
        return end(c);
    }

    /**
     * 近半年的开始：六个月前的今天 00:00，如 2018/07/15 得到 2018/01/15。
     */
    public static Date getHalfYearStartDate() {
        Calendar c = today();
        // Adding months clamps the day, so 2018/08/31 gives 2018/02/28.
        c.add(Calendar.MONTH, -6);
        return begin(c);
    }
}
