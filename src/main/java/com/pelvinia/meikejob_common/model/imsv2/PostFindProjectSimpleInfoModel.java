/*
 * Turns simple project info into selectable items. Each DataBean returns pId as the item id,
 * widened from int to long, and projectName as the item name; psId is reachable only through its
 * own getter.
 */
package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.base.BaseSelectModel;
import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

/** 接口 /v3/supms/projectStore/findSimpleInfo 返回的数据。 */
public class PostFindProjectSimpleInfoModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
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

        /**
         * getpId has a lowercase p after get, so callers must use that exact spelling.
         */
        public int getpId() {
            return pId;
        }

        public int getPsId() {
            return psId;
        }

        public String getProjectName() {
            return projectName;
        }
    }
}
