package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.base.BaseSelectModel;
import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

public class PostFindProjectSimpleInfoModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean extends BaseSelectModel {
        private int pId;
        private int psId;
        private String projectName;

        @Override
        public long getItemId() {
            return pId;
        }

        @Override
        public String getItemName() {
            return projectName;
        }

        public int getpId() {
            return pId;
        }

        public void setpId(int pId) {
            this.pId = pId;
        }

        public int getPsId() {
            return psId;
        }

        public void setPsId(int psId) {
            this.psId = psId;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }
    }
}
