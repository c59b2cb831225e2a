/*
 * Read-only record of one clock entry with a time, an address, a status in both int and text form,
 * and a refresh flag.
 */
package com.pelvinia.meikejob_common.model;

/** 促销员一条打卡记录（签到或签离）。 */
public class PromoterSignRecordListModel {
    private String clockTime;
    private String address;
    private String statusStr;
    private int status;
    /**
     * canRefreshClock is an int flag, not a boolean; no values for it are defined here.
     */
    private int canRefreshClock;

    public String getClockTime() {
        return clockTime;
    }

    public String getAddress() {
        return address;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public int getStatus() {
        return status;
    }

    public int getCanRefreshClock() {
        return canRefreshClock;
    }
}
