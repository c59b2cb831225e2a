/*
 * Holds the detail of a payroll order: a single integer paymentType, a list of job groups in
 * payOrders, and a list of PayrollOrderSnsBean records. Each PayOrdersBean groups
 * ConsumerPayrollListBean entries, with wages and remarks, under a job title and class. Each
 * PayrollOrderSnsBean carries createTime, orderCode, paymentSn and paymentTime as strings. The
 * classes only store and return values, and no method derives, checks or converts anything, so
 * keeping the groups, their counts and the serial records consistent rests with whoever fills them
 * in.
 */
package com.pelvinia.meikejob_common.model.payv3;

import com.pelvinia.meikejob_common.model.BaseModel;

import java.util.List;

public class PostFindPayrollOrderDetailModel extends BaseModel {

    /**
     * Null until setData is called, so readers of getData() must handle that.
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
         * A single int here, whereas the list models carry payment types as a list of integers.
         * When unset it reads as 0.
         */
        private int paymentType;
        /**
         * Left null when never set, and no getter here substitutes an empty list, so callers
         * iterating it need a null check.
         */
        private List<PayOrdersBean> payOrders;
        /**
         * Kept separately from payOrders; nothing here links a serial record to a particular job
         * group or consumer entry.
         */
        private List<PayrollOrderSnsBean> payrollOrderSns;

        public int getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(int paymentType) {
            this.paymentType = paymentType;
        }

        public List<PayOrdersBean> getPayOrders() {
            return payOrders;
        }

        public void setPayOrders(List<PayOrdersBean> payOrders) {
            this.payOrders = payOrders;
        }

        public List<PayrollOrderSnsBean> getPayrollOrderSns() {
            return payrollOrderSns;
        }

        public void setPayrollOrderSns(List<PayrollOrderSnsBean> payrollOrderSns) {
            this.payrollOrderSns = payrollOrderSns;
        }

        /**
         * Has the same job group shape as the list models, but none of their derived helpers such
         * as getGroupIds or getUpdateJsonBeans.
         */
        public static class PayOrdersBean {
            private int consumerCount;
            private String jobClassColor;
            private String jobClassName;
            private String jobTitle;
            /**
             * Stored as given rather than computed from the wages of consumerPayrollList.
             * consumerCount is likewise not checked against the list size.
             */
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
             * A static nested type, so instances can be created without a PayOrdersBean.
             * Primitives that are never set read as 0.
             */
            public static class ConsumerPayrollListBean {
                private String consumerIcon;
                private String consumerMobile;
                private String consumerName;
                private String consumerSchoolName;
                private int consumerSex;
                private int payrollId;
                /**
                 * Held as a double, the same type the list model copies into UpdateJsonBean
                 * realWages.
                 */
                private double wages;
                private String remark;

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

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }
            }
        }

        /**
         * All four fields are plain strings, and this class does no parsing or formatting of the
         * time values, so any date handling belongs to the caller.
         */
        public static class PayrollOrderSnsBean {
            private String createTime;
            private String orderCode;
            private String paymentSn;
            private String paymentTime;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public String getPaymentSn() {
                return paymentSn;
            }

            public void setPaymentSn(String paymentSn) {
                this.paymentSn = paymentSn;
            }

            public String getPaymentTime() {
                return paymentTime;
            }

            public void setPaymentTime(String paymentTime) {
                this.paymentTime = paymentTime;
            }
        }
    }

}
