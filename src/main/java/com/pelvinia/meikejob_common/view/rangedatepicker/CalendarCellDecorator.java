/*
 * Lets callers restyle one calendar cell view for its date.
 */
package com.pelvinia.meikejob_common.view.rangedatepicker;

import java.util.Date;

public interface CalendarCellDecorator {
  void decorate(CalendarCellView cellView, Date date);
}
