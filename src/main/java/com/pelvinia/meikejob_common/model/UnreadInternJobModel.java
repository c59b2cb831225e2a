/*
 * Carries a BaseModel reply plus a list of entries, one per job application, each a flat bean of
 * ids, profile fields, a creation time string and a read flag. The list and every field are only
 * stored and returned here; nothing fills, filters or sorts them.
 */
package com.pelvinia.meikejob_common.model;

import java.util.List;

public class UnreadInternJobModel extends BaseModel {

    /**
     * Null until setUnreadUserList runs. The getter returns the same list instance, so adding or
     * removing through it changes this model.
     */
    private List<UnreadUserListBean> unreadUserList;

    public void setUnreadUserList(List<UnreadUserListBean> unreadUserList) {
        this.unreadUserList = unreadUserList;
    }

    public List<UnreadUserListBean> getUnreadUserList() {
        return unreadUserList;
    }

    public static class UnreadUserListBean {
        /**
         * jobApplicationId and consumerId are longs, so ids beyond the int range fit without
         * overflow.
         */
        private long jobApplicationId;
        private long consumerId;
        private String consumerName;
        private String consumerIcon;
        /**
         * consumerAge and consumerSex are ints that read 0 when unset; no range or allowed set of
         * values is checked.
         */
        private int consumerAge;
        private int consumerSex;
        private String consumerSchool;
        private String consumerMajor;
        /**
         * Kept as a String rather than a number, so any date parsing or ordering by time is left
         * to callers.
         */
        private String createTime;

        /**
         * Pairs with the isRead() getter and the setRead(boolean) setter. It starts false for each
         * new bean and changes only through setRead.
         */
        private boolean isRead;

        public long getJobApplicationId() {
            return jobApplicationId;
        }

        public void setJobApplicationId(long jobApplicationId) {
            this.jobApplicationId = jobApplicationId;
        }

        public void setConsumerId(long consumerId) {
            this.consumerId = consumerId;
        }

        public void setConsumerName(String consumerName) {
            this.consumerName = consumerName;
        }

        public void setConsumerIcon(String consumerIcon) {
            this.consumerIcon = consumerIcon;
        }

        public void setConsumerAge(int consumerAge) {
            this.consumerAge = consumerAge;
        }

        public void setConsumerSex(int consumerSex) {
            this.consumerSex = consumerSex;
        }

        public void setConsumerSchool(String consumerSchool) {
            this.consumerSchool = consumerSchool;
        }

        public void setConsumerMajor(String consumerMajor) {
            this.consumerMajor = consumerMajor;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public long getConsumerId() {
            return consumerId;
        }

        public String getConsumerName() {
            return consumerName;
        }

        public String getConsumerIcon() {
            return consumerIcon;
        }

        public int getConsumerAge() {
            return consumerAge;
        }

        public int getConsumerSex() {
            return consumerSex;
        }

        public String getConsumerSchool() {
            return consumerSchool;
        }

        public String getConsumerMajor() {
            return consumerMajor;
        }

        public String getCreateTime() {
            return createTime;
        }

        public boolean isRead() {
            return isRead;
        }

        public void setRead(boolean read) {
            isRead = read;
        }
    }
}
