/*
 * Holds the event action string that announces a location update.
 */
package com.pelvinia.meikejob_common.event;

public class BusAction {

    /**
     * 更新地址定位
     */
    public static final String LOCATION_UPDATE = "location_update";
}
