package com.pelvinia.meikejob_common.model.otherv3;

import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

public class PostFaceScoreConsumerListModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String realName;
            private String age;
            private String stature;
            private String weight;
            private List<String> jobIntension;
            private String icon;
            private long id;
            private long isShare;

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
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

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public long getIsShare() {
                return isShare;
            }

            public void setIsShare(long isShare) {
                this.isShare = isShare;
            }
        }
    }
}
