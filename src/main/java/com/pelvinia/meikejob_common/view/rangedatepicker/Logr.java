package com.pelvinia.meikejob_common.view.rangedatepicker;

/**
 * Both overloads do nothing, so a call costs only its argument evaluation.
 */
final class Logr {
  /**
   * Logging is disabled; the message is discarded.
   */
  public static void d(final String msg) {}

  /**
   * Logging is disabled; the message and its format params are discarded.
   */
  public static void d(final String msg, final Object... args) {}
}
