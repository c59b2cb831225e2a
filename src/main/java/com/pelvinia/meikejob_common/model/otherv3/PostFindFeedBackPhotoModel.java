/*
 * Maps feedback photos: data is a list of DataBean entries, each naming a box by boxName and int
 * boxId, with a photoUrl and an int psId. Getters return fields as stored, and an absent list
 * reads as null.
 */
package com.pelvinia.meikejob_common.model.otherv3;

import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

/** 接口 v3/supms/projectStore/feedBack/findFeedBackPhoto 返回的数据。 */
public class PostFindFeedBackPhotoModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String boxName;
        private String photoUrl;
        private int psId;
        private int boxId;

        public String getBoxName() {
            return boxName;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public int getPsId() {
            return psId;
        }

        public int getBoxId() {
            return boxId;
        }
    }
}
