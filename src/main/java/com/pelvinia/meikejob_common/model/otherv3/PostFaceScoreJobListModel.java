package com.pelvinia.meikejob_common.model.otherv3;

import com.pelvinia.meikejob_common.base.BaseSelectModel;
import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

public class PostFaceScoreJobListModel extends BaseModel {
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
            private String jobTitle;
            private String districtName;
            private String workTime;
            private String salaryCN;
            private String salaryType;
            private List<TagListBean> tagList;
            private long id;

            public String getJobTitle() {
                return jobTitle;
            }

            public void setJobTitle(String jobTitle) {
                this.jobTitle = jobTitle;
            }

            public String getDistrictName() {
                return districtName;
            }

            public void setDistrictName(String districtName) {
                this.districtName = districtName;
            }

            public String getWorkTime() {
                return workTime;
            }

            public void setWorkTime(String workTime) {
                this.workTime = workTime;
            }

            public String getSalaryCN() {
                return salaryCN;
            }

            public void setSalaryCN(String salaryCN) {
                this.salaryCN = salaryCN;
            }

            public String getSalaryType() {
                return salaryType;
            }

            public void setSalaryType(String salaryType) {
                this.salaryType = salaryType;
            }

            public List<TagListBean> getTagList() {
                return tagList;
            }

            public void setTagList(List<TagListBean> tagList) {
                this.tagList = tagList;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public static class TagListBean extends BaseSelectModel {
            }
        }
    }
}
