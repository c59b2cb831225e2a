package com.pelvinia.meikejob_common.model.newcomp;

import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

public class PostFindCompNameDataModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private long id;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }
}
