/*
 * Chooses between a 12-entry and a 24-entry hour list when hour and minute picker data is built.
 */
package com.pelvinia.meikejob_common.view.wheelview.support;

public enum EHourType {
    HOUR_24, HOUR_12
}
