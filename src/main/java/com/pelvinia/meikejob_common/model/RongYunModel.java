/*
 * Carries a success flag and a single string payload; when unset, success reads false and data
 * reads null.
 */
package com.pelvinia.meikejob_common.model;

/** 接口 /v3/CSWords/filter、/v3/im/createWangyiyunSingleChat 返回的数据。 */
public class RongYunModel extends BaseModel {
    private boolean success;
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }
}
