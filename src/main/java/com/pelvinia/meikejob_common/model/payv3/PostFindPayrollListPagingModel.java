/*
 * Holds one page of payroll job groups plus a count named waitSettlementCount. DataBean wraps a
 * JobPayrollsBean page record with its paging numbers, a searchTime string and a result list of
 * ResultBean job groups, each holding ConsumerPayrollListBean entries. ResultBean maps the JSON
 * key "status" onto statusX through Gson, and it derives groupIds by joining the payroll ids of
 * its consumer entries. Both ResultBean and its consumer entry type implement Serializable and
 * extend BaseSelectModel, so the elements of a job group's consumer list meet Java serialization's
 * Serializable requirement too.
 */
package com.pelvinia.meikejob_common.model.payv3;

import com.google.gson.annotations.SerializedName;
import com.pelvinia.meikejob_common.base.BaseSelectModel;
import com.pelvinia.meikejob_common.model.BaseModel;

import java.io.Serializable;
import java.util.List;

public class PostFindPayrollListPagingModel extends BaseModel {

    /**
     * Null until setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Unlike the unpaged list model, jobPayrolls here is a single page object, not a list of
         * jobs.
         */
        private JobPayrollsBean jobPayrolls;
        /**
         * Stored as received, as an int that defaults to 0; nothing here derives it from the
         * result list.
         */
        private int waitSettlementCount;

        public JobPayrollsBean getJobPayrolls() {
            return jobPayrolls;
        }

        public void setJobPayrolls(JobPayrollsBean jobPayrolls) {
            this.jobPayrolls = jobPayrolls;
        }

        public int getWaitSettlementCount() {
            return waitSettlementCount;
        }

        public void setWaitSettlementCount(int waitSettlementCount) {
            this.waitSettlementCount = waitSettlementCount;
        }

        /**
         * page, pageSize, pages and total are kept exactly as set. No method here computes pages
         * from total and pageSize, or checks that result holds at most pageSize entries.
         */
        public static class JobPayrollsBean {
            private int page;
            private int pageSize;
            private int pages;
            /**
             * Stored as a plain string, and nothing in this class parses it.
             */
            private String searchTime;
            private int total;
            private List<ResultBean> result;

            public int getPage() {
                return page;
            }

            public void setPage(int page) {
                this.page = page;
            }

            public int getPageSize() {
                return pageSize;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public int getPages() {
                return pages;
            }

            public void setPages(int pages) {
                this.pages = pages;
            }

            public String getSearchTime() {
                return searchTime;
            }

            public void setSearchTime(String searchTime) {
                this.searchTime = searchTime;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public List<ResultBean> getResult() {
                return result;
            }

            public void setResult(List<ResultBean> result) {
                this.result = result;
            }

            /**
             * Any field added here must itself be Serializable or transient, or Java serialization
             * of a ResultBean throws NotSerializableException.
             */
            public static class ResultBean extends BaseSelectModel implements Serializable {
                private int consumerCount;
                private String jobClassColor;
                private String jobClassName;
                private String jobTitle;
                /**
                 * Gson reads and writes this field under the JSON key "status", so renaming
                 * statusX does not change the wire name. Removing the annotation would make Gson
                 * use "statusX".
                 */
                @SerializedName("status")
                private int statusX;
                private double totalWages;
                private List<ConsumerPayrollListBean> consumerPayrollList;

                /**
                 * Starts as the empty string, so getGroupIds returns "" until it has seen a
                 * consumer entry. Later calls overwrite it whenever entries exist.
                 */
                private String groupIds = "";

                /**
                 * Comma-separated payroll ids of all consumers; keeps the previous value when there are none.
                 */
                public String getGroupIds() {
                    // Each id is appended with a trailing comma; for ids 12 and 34 the buffer
                    // becomes "12,34,".
                    StringBuffer sb = new StringBuffer();
                    if (consumerPayrollList != null && consumerPayrollList.size() > 0) {
                        for (ConsumerPayrollListBean consumerPayrollListBean : consumerPayrollList) {
                            sb.append(consumerPayrollListBean.getPayrollId() + ",");
                        }
                    }
                    // The length check passes only when at least one id was appended. The
                    // substring then drops the final comma, turning "12,34," into "12,34", and a
                    // single id 7 gives "7".
                    if (sb.toString().length() > 0) {
                        groupIds = sb.toString().substring(0, sb.toString().length() - 1);
                    }
                    // Returns the cached field, so with no entries it returns the value from the
                    // last non-empty call, even if the list has since been replaced.
                    return groupIds;
                }

                public int getConsumerCount() {
                    return consumerCount;
                }

                public void setConsumerCount(int consumerCount) {
                    this.consumerCount = consumerCount;
                }

                public String getJobClassColor() {
                    return jobClassColor;
                }

                public void setJobClassColor(String jobClassColor) {
                    this.jobClassColor = jobClassColor;
                }

                public String getJobClassName() {
                    return jobClassName;
                }

                public void setJobClassName(String jobClassName) {
                    this.jobClassName = jobClassName;
                }

                public String getJobTitle() {
                    return jobTitle;
                }

                public void setJobTitle(String jobTitle) {
                    this.jobTitle = jobTitle;
                }

                public int getStatusX() {
                    return statusX;
                }

                public void setStatusX(int statusX) {
                    this.statusX = statusX;
                }

                public double getTotalWages() {
                    return totalWages;
                }

                public void setTotalWages(double totalWages) {
                    this.totalWages = totalWages;
                }

                public List<ConsumerPayrollListBean> getConsumerPayrollList() {
                    return consumerPayrollList;
                }

                public void setConsumerPayrollList(List<ConsumerPayrollListBean> consumerPayrollList) {
                    this.consumerPayrollList = consumerPayrollList;
                }

                /**
                 * Unlike the consumer entries in the other payroll models, this type has no remark
                 * field.
                 */
                public static class ConsumerPayrollListBean extends BaseSelectModel implements Serializable {
                    private String consumerIcon;
                    private String consumerMobile;
                    private String consumerName;
                    private String consumerSchoolName;
                    private int consumerSex;
                    private int payrollId;
                    private double wages;

                    public String getConsumerIcon() {
                        return consumerIcon;
                    }

                    public void setConsumerIcon(String consumerIcon) {
                        this.consumerIcon = consumerIcon;
                    }

                    public String getConsumerMobile() {
                        return consumerMobile;
                    }

                    public void setConsumerMobile(String consumerMobile) {
                        this.consumerMobile = consumerMobile;
                    }

                    public String getConsumerName() {
                        return consumerName;
                    }

                    public void setConsumerName(String consumerName) {
                        this.consumerName = consumerName;
                    }

                    public String getConsumerSchoolName() {
                        return consumerSchoolName;
                    }

                    public void setConsumerSchoolName(String consumerSchoolName) {
                        this.consumerSchoolName = consumerSchoolName;
                    }

                    public int getConsumerSex() {
                        return consumerSex;
                    }

                    public void setConsumerSex(int consumerSex) {
                        this.consumerSex = consumerSex;
                    }

                    public int getPayrollId() {
                        return payrollId;
                    }

                    public void setPayrollId(int payrollId) {
                        this.payrollId = payrollId;
                    }

                    public double getWages() {
                        return wages;
                    }

                    public void setWages(double wages) {
                        this.wages = wages;
                    }
                }
            }
        }
    }
}
