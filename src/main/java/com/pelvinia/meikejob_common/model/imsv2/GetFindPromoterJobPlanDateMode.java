package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.base.BaseSelectModel;
import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

public class GetFindPromoterJobPlanDateMode extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean extends BaseSelectModel {
        private long id;
        private String date;

        @Override
        public long getItemId() {
            return id;
        }

        @Override
        public String getItemName() {
            return date;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
