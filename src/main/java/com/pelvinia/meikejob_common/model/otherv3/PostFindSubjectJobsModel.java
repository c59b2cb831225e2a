/*
 * Maps one subject with its jobs: data is a DataBean holding the subject name, an HTML content
 * string, a background URL, a jobList of JobListBean entries and a ShareParamsBean. Each job adds
 * salary details to the usual listing fields. These are text forms beside double salary and
 * highSalary, plus int priceTypes and isEnroll and contact strings. TagListBean declares no
 * members, so tags expose only what BaseSelectModel supplies.
 */
package com.pelvinia.meikejob_common.model.otherv3;

import com.pelvinia.meikejob_common.base.BaseSelectModel;
import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

/** 接口 v3/faceRecruit/findSubjectJobs 返回的数据。 */
public class PostFindSubjectJobsModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String subjectName;
        /**
         * Kept as raw HTML text, and this class does not render or alter it.
         */
        private String contentHtml;
        private String backgroundUrl;
        private List<JobListBean> jobList;
        /**
         * The field is named shareParamsBean, so its getter is getShareParamsBean, not
         * getShareParams. It is null when absent.
         */
        private ShareParamsBean shareParamsBean;

        public String getSubjectName() {
            return subjectName;
        }

        public String getContentHtml() {
            return contentHtml;
        }

        public String getBackgroundUrl() {
            return backgroundUrl;
        }

        public List<JobListBean> getJobList() {
            return jobList;
        }

        public ShareParamsBean getShareParamsBean() {
            return shareParamsBean;
        }

        public static class ShareParamsBean {
            private String shareTitle;
            private String shareUrl;
            private String shareSynopsis;
            private String shareIcon;

            public String getShareTitle() {
                return shareTitle;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public String getShareSynopsis() {
                return shareSynopsis;
            }

            public String getShareIcon() {
                return shareIcon;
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
            /**
             * An int with no value mapping here, 0 when unset.
             */
            private int priceTypes;
            /**
             * These doubles read 0.0 when absent. If highSalary is 0.0, printing salary and
             * highSalary as a range gives something like 100.0 to 0.0, so check it first.
             */
            private double salary;
            private double highSalary;
            private int isEnroll;
            /**
             * Contact strings are returned as stored, with no format check.
             */
            private String contactPhone;
            private String weiXinNum;

            public String getJobTitle() {
                return jobTitle;
            }

            public String getDistrictName() {
                return districtName;
            }

            public String getWorkTime() {
                return workTime;
            }

            public String getSalaryCN() {
                return salaryCN;
            }

            public String getSalaryType() {
                return salaryType;
            }

            public List<TagListBean> getTagList() {
                return tagList;
            }

            public long getId() {
                return id;
            }

            public String getSalaryRemark() {
                return salaryRemark;
            }

            public int getPriceTypes() {
                return priceTypes;
            }

            public double getSalary() {
                return salary;
            }

            public double getHighSalary() {
                return highSalary;
            }

            public int getIsEnroll() {
                return isEnroll;
            }

            public String getContactPhone() {
                return contactPhone;
            }

            public String getWeiXinNum() {
                return weiXinNum;
            }

            public static class TagListBean extends BaseSelectModel {
            }
        }
    }
}
