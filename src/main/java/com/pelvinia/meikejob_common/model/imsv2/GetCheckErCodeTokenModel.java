/*
 * Pulls one int job-invitation id out of data; it reads 0 if the field is absent, and a null data
 * must be checked first.
 */
package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;

/** 接口 v2/supms/promoter/checkErCodeToken 返回的数据。 */
public class GetCheckErCodeTokenModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int jobInviationId;

        public int getJobInviationId() {
            return jobInviationId;
        }
    }
}
