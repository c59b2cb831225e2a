package com.pelvinia.meikejob_common.view.rangedatepicker;

/**
 * Represents the position of a date cell within a range selection for display purposes.
 */
public enum RangeState {
  /**
   * FIRST, MIDDLE and LAST place a cell inside a selected range; NONE is outside it.
   */
  NONE,

  FIRST,

  MIDDLE,

  LAST
}
