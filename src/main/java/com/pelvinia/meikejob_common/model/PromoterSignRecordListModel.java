package com.pelvinia.meikejob_common.model;

public class PromoterSignRecordListModel {
    private String clockTime;
    private String address;
    private String statusStr;
    private int status;
    private int canRefreshClock;

    public String getClockTime() {
        return clockTime;
    }

    public void setClockTime(String clockTime) {
        this.clockTime = clockTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCanRefreshClock() {
        return canRefreshClock;
    }

    public void setCanRefreshClock(int canRefreshClock) {
        this.canRefreshClock = canRefreshClock;
    }
}
