/*
 * Maps the face-score ranking response: data holds a topNum int and a list of ListBean rows. Each
 * row carries profile strings, tag and album string lists, jobIntension, and the long fields
 * consumerId and isShare. Each row also has a list of OperationListBean pairs that tie an
 * operationCode to a count. Every getter returns its field as stored, with no filtering or
 * sorting.
 */
package com.pelvinia.meikejob_common.model.otherv3;

import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

/** 接口 v3/faceRecruit/faceScoreConsumerRankingList 返回的数据。 */
public class PostFaceScoreConsumerRankingListModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int read directly. Nothing here ties it to the size of list, so read the two
         * separately.
         */
        private int topNum;
        private List<ListBean> list;

        public int getTopNum() {
            return topNum;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String icon;
            private String realName;
            private List<String> characterTag;
            private List<String> albums;
            /**
             * Null when absent. Each element pairs a code with its count.
             */
            private List<OperationListBean> operationList;
            private String age;
            private String stature;
            private String weight;
            private List<String> jobIntension;
            private long consumerId;
            private long isShare;

            public String getIcon() {
                return icon;
            }

            public String getRealName() {
                return realName;
            }

            public List<String> getCharacterTag() {
                return characterTag;
            }

            public List<String> getAlbums() {
                return albums;
            }

            public List<OperationListBean> getOperationList() {
                return operationList;
            }

            public String getAge() {
                return age;
            }

            public String getStature() {
                return stature;
            }

            public String getWeight() {
                return weight;
            }

            public List<String> getJobIntension() {
                return jobIntension;
            }

            public long getConsumerId() {
                return consumerId;
            }

            public long getIsShare() {
                return isShare;
            }

            public static class OperationListBean {
                private String operationCode;
                /**
                 * The count arrives as a string, so summing needs parsing. "3" + "4" gives "34",
                 * not 7.
                 */
                private String count;

                public String getOperationCode() {
                    return operationCode;
                }

                public String getCount() {
                    return count;
                }
            }
        }
    }
}
