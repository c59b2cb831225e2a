/*
 * Response model for the face-score ranking list; unlike the plain consumer list, the entries sit
 * one level deeper under data.list, so callers go through getData().getList().
 */
package com.pelvinia.meikejob_common.model.otherv3;

import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

/** 接口 v3/faceRecruit/homeFaceScoreConsumerRankingList 返回的数据。 */
public class PostHomeFaceScoreConsumerRankingListModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null if the data object lacks a list key; getData() itself can be null first.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String picPath;
            private String realName;
            private long consumerId;
            /**
             * Raw numeric flag copied from the response, not turned into a boolean.
             */
            private long isShare;

            public String getPicPath() {
                return picPath;
            }

            public String getRealName() {
                return realName;
            }

            public long getConsumerId() {
                return consumerId;
            }

            public long getIsShare() {
                return isShare;
            }
        }
    }
}
