/*
 * Contract a date picker queries for its start and end days, callbacks for a single selected day
 * or a date range, year and month bounds, and whether clicks are accepted.
 */
package com.pelvinia.meikejob_common.view.calendar;

/**
 * 日期选择控制器
 *
 */
public interface DatePickerController {
    SimpleMonthAdapter.CalendarDay getCalStrDay();

    SimpleMonthAdapter.CalendarDay getCalEndDay();

    void onDayOfMonthSelected(int year, int month, int day);

    void onDateRangeSelected(final SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays);

    int getMaxYear();

    int getMinYear();

    int getMaxMonth();

    int getMinMonth();

    boolean isClick();
}
