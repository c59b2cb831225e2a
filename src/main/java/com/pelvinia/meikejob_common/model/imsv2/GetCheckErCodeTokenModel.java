package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;

public class GetCheckErCodeTokenModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int jobInviationId;

        public int getJobInviationId() {
            return jobInviationId;
        }

        public void setJobInviationId(int jobInviationId) {
            this.jobInviationId = jobInviationId;
        }
    }
}
