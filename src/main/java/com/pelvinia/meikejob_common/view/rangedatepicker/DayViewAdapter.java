/*
 * Contract for building the inner view of a given calendar cell.
 */
package com.pelvinia.meikejob_common.view.rangedatepicker;

public interface DayViewAdapter {
  void makeCellView(CalendarCellView parent);
}
