/*
 * Converts among epoch milliseconds, Date and text with formats the caller supplies, measures
 * spans in ConstUtils units, and rewrites server dates for display through reformat. One shared
 * lastClickTime, guarded by the class lock, drives click throttling.
 */
package com.pelvinia.meikejob_common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具：毫秒、日期与字符串之间的转换，时间间隔，防连击。
 * 服务器的工作日期格式为 yyyy-MM-dd。
 */
public class TimeUtils {

    private static final String SERVER_DATE = "yyyy-MM-dd";
    /** 两次点击的最小间隔 */
    private static final long CLICK_INTERVAL = 1000;
    /**
     * Starts at 0, so the first call with a real clock time always passes.
     */
    private static long lastClickTime;

    private TimeUtils() {
    }

    /**
     * 距上次允许的点击已过 1 秒时返回 true 并记下这次时间，否则返回 false。
     */
    public static synchronized boolean continuousClick(long now) {
        // Example: last 5000 and now 5600 differ by 600, so the call is rejected; now 6000 passes.
        // A now earlier than the last time, as after a clock change, also passes and resets it.
        if (now - lastClickTime < CLICK_INTERVAL && now >= lastClickTime) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static String milliseconds2String(long milliseconds) {
        return milliseconds2String(milliseconds, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()));
    }

    public static String milliseconds2String(long milliseconds, SimpleDateFormat format) {
        return format.format(new Date(milliseconds));
    }

    /**
     * 解析失败返回 -1。
     */
    public static long string2Milliseconds(String time, SimpleDateFormat format) {
        try {
            // A null time also ends here and returns -1.
            return format.parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }

    /**
     * 解析失败返回 null。
     */
    public static Date string2Date(String time, SimpleDateFormat format) {
        try {
            return format.parse(time);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static String date2String(Date date, SimpleDateFormat format) {
        return format.format(date);
    }

    public static long date2Milliseconds(Date date) {
        return date.getTime();
    }

    public static String getCurTimeString(SimpleDateFormat format) {
        return format.format(new Date());
    }

    public static int getCurYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 两个时刻的间隔（绝对值），按 unit 取整。
     */
    public static long getIntervalTime(long time0, long time1, ConstUtils.TimeUnit unit) {
        // Integer division truncates: 90,000 ms in MIN gives 1, and the order of the two times
        // does not matter.
        return Math.abs(time0 - time1) / unit.millis;
    }

    public static long getIntervalByNow(long time, ConstUtils.TimeUnit unit) {
        return getIntervalTime(System.currentTimeMillis(), time, unit);
    }

    /**
     * 星期几的中文，如 "一"、"日"。
     */
    public static String getWeek(long milliseconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the one character at index day
        // minus 1 is taken; Monday, 2, gives index 1.
        return "日一二三四五六".substring(calendar.get(Calendar.DAY_OF_WEEK) - 1, calendar.get(Calendar.DAY_OF_WEEK));
    }

    /**
     * 工作日期段：把 yyyy-MM-dd 的开始、结束日期写成 "MM.dd-MM.dd"，同一天只写一次。
     * 无法解析的日期原样保留。
     */
    public static String dateChange(String startTime, String endTime) {
        String start = reformat(startTime, "MM.dd");
        String end = reformat(endTime, "MM.dd");
        // An empty end gives just the start; an end that cannot be parsed is kept as it is and
        // joined with a hyphen.
        if (EmptyUtils.isEmpty(end) || end.equals(start)) {
            return start;
        }
        return start + "-" + end;
    }

    /**
     * yyyy-MM-dd 写成 yyyy.MM.dd。
     */
    public static String dateChangeThree(String time) {
        return reformat(time, "yyyy.MM.dd");
    }

    /**
     * 是否在新年活动期（每年 1 月 1 日至 2 月底）。
     */
    public static boolean getNewYearTime() {
        // MONTH is 0-based, so January (0) and February (1) are the only months not after
        // FEBRUARY.
        return Calendar.getInstance().get(Calendar.MONTH) <= Calendar.FEBRUARY;
    }

    private static String reformat(String time, String pattern) {
        if (EmptyUtils.isEmpty(time)) {
            return "";
        }
        // A new SimpleDateFormat on each call means callers on different threads never share one
        // parser.
        Date date = string2Date(time, new SimpleDateFormat(SERVER_DATE, Locale.getDefault()));
        return date == null ? time : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
