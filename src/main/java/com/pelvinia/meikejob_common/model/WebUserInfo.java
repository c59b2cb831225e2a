/*
 * Pairs a city id with a consumer id in a plain holder. Unlike the other models it does not extend
 * BaseModel, so it has no status or msg, and both ids read 0 until set.
 */
package com.pelvinia.meikejob_common.model;

public class WebUserInfo {
    private int cityId;
    private long consumerId;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public long getConsumerId() {
        return consumerId;
    }

    public void setConsumerId(long consumerId) {
        this.consumerId = consumerId;
    }
}
