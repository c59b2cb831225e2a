package com.pelvinia.meikejob_common.model.otherv3;

import com.pelvinia.meikejob_common.base.BaseSelectModel;
import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

public class PostFindSubjectJobsModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String subjectName;
        private String contentHtml;
        private String backgroundUrl;
        private List<JobListBean> jobList;
        private ShareParamsBean shareParamsBean;

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getContentHtml() {
            return contentHtml;
        }

        public void setContentHtml(String contentHtml) {
            this.contentHtml = contentHtml;
        }

        public String getBackgroundUrl() {
            return backgroundUrl;
        }

        public void setBackgroundUrl(String backgroundUrl) {
            this.backgroundUrl = backgroundUrl;
        }

        public List<JobListBean> getJobList() {
            return jobList;
        }

        public void setJobList(List<JobListBean> jobList) {
            this.jobList = jobList;
        }

        public ShareParamsBean getShareParamsBean() {
            return shareParamsBean;
        }

        public void setShareParamsBean(ShareParamsBean shareParamsBean) {
            this.shareParamsBean = shareParamsBean;
        }

        public static class ShareParamsBean {
            private String shareTitle;
            private String shareUrl;
            private String shareSynopsis;
            private String shareIcon;

            public String getShareTitle() {
                return shareTitle;
            }

            public void setShareTitle(String shareTitle) {
                this.shareTitle = shareTitle;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public String getShareSynopsis() {
                return shareSynopsis;
            }

            public void setShareSynopsis(String shareSynopsis) {
                this.shareSynopsis = shareSynopsis;
            }

            public String getShareIcon() {
                return shareIcon;
            }

            public void setShareIcon(String shareIcon) {
                this.shareIcon = shareIcon;
            }
        }

        public static class JobListBean {
            private String jobTitle;
            private String districtName;
            private String workTime;
            private String salaryCN;
            private String salaryType;
            private List<TagListBean> tagList;
            private long id;
            private String salaryRemark;
            private int priceTypes;
            private double salary;
            private double highSalary;
            private int isEnroll;
            private String contactPhone;
            private String weiXinNum;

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

            public String getSalaryRemark() {
                return salaryRemark;
            }

            public void setSalaryRemark(String salaryRemark) {
                this.salaryRemark = salaryRemark;
            }

            public int getPriceTypes() {
                return priceTypes;
            }

            public void setPriceTypes(int priceTypes) {
                this.priceTypes = priceTypes;
            }

            public double getSalary() {
                return salary;
            }

            public void setSalary(double salary) {
                this.salary = salary;
            }

            public double getHighSalary() {
                return highSalary;
            }

            public void setHighSalary(double highSalary) {
                this.highSalary = highSalary;
            }

            public int getIsEnroll() {
                return isEnroll;
            }

            public void setIsEnroll(int isEnroll) {
                this.isEnroll = isEnroll;
            }

            public String getContactPhone() {
                return contactPhone;
            }

            public void setContactPhone(String contactPhone) {
                this.contactPhone = contactPhone;
            }

            public String getWeiXinNum() {
                return weiXinNum;
            }

            public void setWeiXinNum(String weiXinNum) {
                this.weiXinNum = weiXinNum;
            }

            public static class TagListBean extends BaseSelectModel {
            }
        }
    }
}
