package com.pelvinia.meikejob_common.model.otherv3;

import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

public class PostFindFeedBackPhotoModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String boxName;
        private String photoUrl;
        private int psId;
        private int boxId;

        public String getBoxName() {
            return boxName;
        }

        public void setBoxName(String boxName) {
            this.boxName = boxName;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public int getPsId() {
            return psId;
        }

        public void setPsId(int psId) {
            this.psId = psId;
        }

        public int getBoxId() {
            return boxId;
        }

        public void setBoxId(int boxId) {
            this.boxId = boxId;
        }
    }
}
