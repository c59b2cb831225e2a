/*
 * Holds one shared, non-final event-name string constant that callers read by name.
 */
package com.pelvinia.meikejob_common.manager;

public class EventManager {
    public static String EVENT_ADD_PROMOTER = "xmmcaddcxy";
}
