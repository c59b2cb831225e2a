/*
 * Current year, 1-based month and day from a fresh Calendar on each call, the day count of a
 * month, and two-digit padding.
 */
package com.pelvinia.meikejob_common.view.wheelview.picker.framework.util;

import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择用的小工具：当前年、月（1-12）、日，某月天数，两位补零。
 */
public class DateUtils {

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        // Calendar.MONTH starts at 0 for January.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * @param month 1-12
     */
    public static int calculateDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Fixing the day at 1 keeps the date valid for any month, so a leap-year February yields
        // 29.
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static String fillZero(int number) {
        // 7 becomes "07", and 123 stays "123".
        return String.format(Locale.ROOT, "%02d", number);
    }
}
