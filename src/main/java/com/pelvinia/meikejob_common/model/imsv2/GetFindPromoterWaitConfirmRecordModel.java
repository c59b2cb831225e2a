/*
 * Holds a count as a primitive int, so a missing value reads as 0.
 */
package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;

/** 接口 v2/supms/promoter/findPromoterWaitConfirmRecord 返回的数据：待确认的工作邀约数。 */
public class GetFindPromoterWaitConfirmRecordModel extends BaseModel {
    private int data;

    public int getData() {
        return data;
    }
}
