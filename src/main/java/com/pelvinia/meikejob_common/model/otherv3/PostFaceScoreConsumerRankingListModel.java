package com.pelvinia.meikejob_common.model.otherv3;

import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

public class PostFaceScoreConsumerRankingListModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int topNum;
        private List<ListBean> list;

        public int getTopNum() {
            return topNum;
        }

        public void setTopNum(int topNum) {
            this.topNum = topNum;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String icon;
            private String realName;
            private String characterTag;
            private List<String> albums;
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

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getCharacterTag() {
                return characterTag;
            }

            public void setCharacterTag(String characterTag) {
                this.characterTag = characterTag;
            }

            public List<String> getAlbums() {
                return albums;
            }

            public void setAlbums(List<String> albums) {
                this.albums = albums;
            }

            public List<OperationListBean> getOperationList() {
                return operationList;
            }

            public void setOperationList(List<OperationListBean> operationList) {
                this.operationList = operationList;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getStature() {
                return stature;
            }

            public void setStature(String stature) {
                this.stature = stature;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public List<String> getJobIntension() {
                return jobIntension;
            }

            public void setJobIntension(List<String> jobIntension) {
                this.jobIntension = jobIntension;
            }

            public long getConsumerId() {
                return consumerId;
            }

            public void setConsumerId(long consumerId) {
                this.consumerId = consumerId;
            }

            public long getIsShare() {
                return isShare;
            }

            public void setIsShare(long isShare) {
                this.isShare = isShare;
            }

            public static class OperationListBean {
                private String operationCode;
                private String count;

                public String getOperationCode() {
                    return operationCode;
                }

                public void setOperationCode(String operationCode) {
                    this.operationCode = operationCode;
                }

                public String getCount() {
                    return count;
                }

                public void setCount(String count) {
                    this.count = count;
                }
            }
        }
    }
}
