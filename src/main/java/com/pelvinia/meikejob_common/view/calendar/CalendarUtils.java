/*
 * Returns the day count for a zero-based Calendar month in a given year, using the Gregorian
 * leap-year rule for February.
 */
package com.pelvinia.meikejob_common.view.calendar;

import java.util.Calendar;

public class CalendarUtils {

    /**
     * 返回指定月份的天数（月份从0开始）
     */
    public static int getDaysInMonth(int month, int year) {
        switch (month) {
            case Calendar.JANUARY:
            case Calendar.MARCH:
            case Calendar.MAY:
            case Calendar.JULY:
            case Calendar.AUGUST:
            case Calendar.OCTOBER:
            case Calendar.DECEMBER:
                return 31;
            case Calendar.FEBRUARY:
                // Leap rule: 2024 gives 29, 1900 gives 28 (divisible by 100 but not 400), and 2000
                // gives 29.
                return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0) ? 29 : 28;
            case Calendar.APRIL:
            case Calendar.JUNE:
            case Calendar.SEPTEMBER:
            case Calendar.NOVEMBER:
                return 30;
            default:
                // A month outside 0..11 yields 0 instead of throwing.
                return 0;
        }
    }

}
