/*
 * Holds a payroll order list result: the order amount orderMoney, two long values currentTime and
 * paymentTimeout, a paymentRc string, the job groups in payOrders and a list of integer
 * paymentTypes. PayOrdersBean extends BaseSelectModel and groups ConsumerPayrollListBean entries
 * with remark, payroll id and wages. Values are only stored and returned. Nothing here compares
 * currentTime with paymentTimeout, sums wages into orderMoney, or checks consumerCount against the
 * consumer list.
 */
package com.pelvinia.meikejob_common.model.payv3;

import com.pelvinia.meikejob_common.base.BaseSelectModel;
import com.pelvinia.meikejob_common.model.BaseModel;

import java.util.List;

public class PostFindPayrollOrderListModel extends BaseModel {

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
         * Stored as received, as a double; it is not recomputed from the totalWages of payOrders.
         */
        private double orderMoney;
        /**
         * Both this and paymentTimeout are long, so values beyond the int range are held without
         * overflow. The class attaches no unit to either.
         */
        private long currentTime;
        /**
         * Kept as an opaque string that nothing in this class reads or parses.
         */
        private String paymentRc;
        private long paymentTimeout;
        private List<PayOrdersBean> payOrders;
        /**
         * Named in the plural here, while the unpaged list model calls its integer list
         * paymentType and the detail model holds a single int.
         */
        private List<Integer> paymentTypes;

        public double getOrderMoney() {
            return orderMoney;
        }

        public void setOrderMoney(double orderMoney) {
            this.orderMoney = orderMoney;
        }

        public long getCurrentTime() {
            return currentTime;
        }

        public void setCurrentTime(long currentTime) {
            this.currentTime = currentTime;
        }

        public String getPaymentRc() {
            return paymentRc;
        }

        public void setPaymentRc(String paymentRc) {
            this.paymentRc = paymentRc;
        }

        public long getPaymentTimeout() {
            return paymentTimeout;
        }

        public void setPaymentTimeout(long paymentTimeout) {
            this.paymentTimeout = paymentTimeout;
        }

        public List<PayOrdersBean> getPayOrders() {
            return payOrders;
        }

        public void setPayOrders(List<PayOrdersBean> payOrders) {
            this.payOrders = payOrders;
        }

        public List<Integer> getPaymentTypes() {
            return paymentTypes;
        }

        public void setPaymentTypes(List<Integer> paymentTypes) {
            this.paymentTypes = paymentTypes;
        }

        /**
         * Extends BaseSelectModel like the paged model's ResultBean. Unlike ResultBean, it does
         * not itself declare Serializable and has no getGroupIds helper.
         */
        public static class PayOrdersBean extends BaseSelectModel {
            private int consumerCount;
            /**
             * Not derived from the wages of consumerPayrollList: a group whose entries have wages
             * 100 and 50 keeps whatever totalWages was set, not 150.
             */
            private double totalWages;
            private String jobClassColor;
            private String jobClassName;
            private String jobTitle;
            /**
             * Left null when never set, and no getter here turns that into an empty list.
             */
            private List<ConsumerPayrollListBean> consumerPayrollList;

            public int getConsumerCount() {
                return consumerCount;
            }

            public void setConsumerCount(int consumerCount) {
                this.consumerCount = consumerCount;
            }

            public double getTotalWages() {
                return totalWages;
            }

            public void setTotalWages(double totalWages) {
                this.totalWages = totalWages;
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

            public List<ConsumerPayrollListBean> getConsumerPayrollList() {
                return consumerPayrollList;
            }

            public void setConsumerPayrollList(List<ConsumerPayrollListBean> consumerPayrollList) {
                this.consumerPayrollList = consumerPayrollList;
            }


            /**
             * Static nested and, unlike its parent group, not extending BaseSelectModel. Fields
             * that are never set read as null or 0.
             */
            public static class ConsumerPayrollListBean {
                /**
                 * Carries the same kind of remark that the unpaged list model forwards into
                 * UpdateJsonBean, but this model has no such conversion.
                 */
                private String remark;
                private String consumerIcon;
                private String consumerMobile;
                private String consumerName;
                private String consumerSchoolName;
                private int consumerSex;
                /**
                 * An int, as in the other payroll models, so it holds ids only within the int
                 * range.
                 */
                private int payrollId;
                private double wages;

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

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
