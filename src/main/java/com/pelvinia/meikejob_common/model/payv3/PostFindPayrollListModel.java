/*
 * Holds a payroll list result whose data carries job groups of consumer payroll entries and a list
 * of integer payment types, and turns those groups into flat update entries. Data flows from
 * DataBean.jobPayrolls through each JobPayrollsBean's consumerPayrollList. getUpdateJsonBeans
 * walks both levels and copies the payroll id, wages and remark of each consumer entry into a new
 * UpdateJsonBean. The flat list is rebuilt on each call, so it reflects the values the setters
 * currently hold. Changes made to entries returned by an earlier call are not carried into the
 * next one.
 */
package com.pelvinia.meikejob_common.model.payv3;

import com.pelvinia.meikejob_common.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class PostFindPayrollListModel extends BaseModel {

    /**
     * Stays null until setData is called, so callers reading getData() must handle that.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer instance. Primitives that are never set
     * read as zero, and lists read as null.
     */
    public static class DataBean {
        private List<JobPayrollsBean> jobPayrolls;
        /**
         * Kept as a list of integers here, while the order detail model holds a single int
         * paymentType and the order list model holds a paymentTypes list.
         */
        private List<Integer> paymentType;
        /**
         * Has no setter; it is only written by getUpdateJsonBeans, which replaces it with a fresh
         * list on every call.
         */
        private List<UpdateJsonBean> updateJsonBeans;

        public List<JobPayrollsBean> getJobPayrolls() {
            return jobPayrolls;
        }

        public void setJobPayrolls(List<JobPayrollsBean> jobPayrolls) {
            this.jobPayrolls = jobPayrolls;
        }

        public List<Integer> getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(List<Integer> paymentType) {
            this.paymentType = paymentType;
        }


        /**
         * Flattens every consumer payroll of all jobs into an update entry.
         */
        public List<UpdateJsonBean> getUpdateJsonBeans() {
            // Replacing the list rather than clearing it leaves a list returned by an earlier call
            // untouched, and that list is no longer tied to this bean.
            updateJsonBeans = new ArrayList<>();
            // A null or empty jobPayrolls skips both loops, so the result is an empty list, never
            // null.
            if (jobPayrolls != null && jobPayrolls.size() > 0) {

                for (JobPayrollsBean jobPayrollsBean : jobPayrolls) {
                    // Jobs whose consumer list is null or empty add nothing. For example, jobs
                    // with 2, 0 and 1 consumers give 3 entries, ordered by job and then by
                    // consumer.
                    if (jobPayrollsBean.getConsumerPayrollList() != null && jobPayrollsBean.getConsumerPayrollList().size() > 0) {

                        for (JobPayrollsBean.ConsumerPayrollListBean consumerPayrollListBean : jobPayrollsBean.getConsumerPayrollList()) {
                            // The consumer's wages go into realWages, while the payroll id and
                            // remark are copied as they are.
                            updateJsonBeans.add(new UpdateJsonBean(consumerPayrollListBean.getPayrollId(), consumerPayrollListBean.getWages(), consumerPayrollListBean.getRemark()));
                        }
                    }
                }
            }
            return updateJsonBeans;
        }

        /**
         * consumerCount and totalWages are stored as given; nothing here checks them against the
         * size of consumerPayrollList or the sum of its wages.
         */
        public static class JobPayrollsBean {
            private int consumerCount;
            private String jobClassColor;
            private String jobClassName;
            private String jobTitle;
            private double totalWages;
            private List<ConsumerPayrollListBean> consumerPayrollList;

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
             * Unlike the paged model's consumer entry, this one carries a remark, which
             * getUpdateJsonBeans forwards.
             */
            public static class ConsumerPayrollListBean {
                private String consumerIcon;
                private String consumerMobile;
                private String consumerName;
                private String consumerSchoolName;
                private int consumerSex;
                private int payrollId;
                private String remark;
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

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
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

        /**
         * Only an all-arguments constructor exists, so each entry must be built with its payroll
         * id, real wages and remark at once. The setters can change those values afterwards.
         */
        public static class UpdateJsonBean {
            private int payrollId;
            private double realWages;
            private String remark;

            public UpdateJsonBean(int payrollId, double realWages, String remark) {
                this.payrollId = payrollId;
                this.realWages = realWages;
                this.remark = remark;
            }

            public int getPayrollId() {
                return payrollId;
            }

            public void setPayrollId(int payrollId) {
                this.payrollId = payrollId;
            }

            public double getRealWages() {
                return realWages;
            }

            public void setRealWages(double realWages) {
                this.realWages = realWages;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
