/*
 * Response model for the home face-score consumer list: BaseModel fields plus a list of DataBean
 * entries. The fields have no setters, so values arrive only through deserialization and are read
 * back through the getters.
 */
package com.pelvinia.meikejob_common.model.otherv3;

import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

/** 接口 v3/faceRecruit/homeFaceScoreConsumerList 返回的数据。 */
public class PostHomeFaceScoreConsumerListModel extends BaseModel {
    /**
     * Stays null when the response has no data key, so callers check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String realName;
        private String identity;
        private String icon;
        private long id;
        /**
         * Raw numeric flag copied from the response, not turned into a boolean.
         */
        private long isShare;

        public String getRealName() {
            return realName;
        }

        public String getIdentity() {
            return identity;
        }

        public String getIcon() {
            return icon;
        }

        public long getId() {
            return id;
        }

        public long getIsShare() {
            return isShare;
        }
    }
}
