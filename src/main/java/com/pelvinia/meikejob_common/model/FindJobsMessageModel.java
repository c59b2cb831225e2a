package com.pelvinia.meikejob_common.model;

import java.util.List;

public class FindJobsMessageModel extends BaseModel {
    private int number;
    private List<MessagelistBean> messagelist;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public List<MessagelistBean> getMessagelist() {
        return messagelist;
    }

    public void setMessagelist(List<MessagelistBean> messagelist) {
        this.messagelist = messagelist;
    }

    public static class MessagelistBean {
        private String consumerName;
        private String discription;
        private long mId;
        private List<ReplyListBean> replyList;

        public String getConsumerName() {
            return consumerName;
        }

        public void setConsumerName(String consumerName) {
            this.consumerName = consumerName;
        }

        public String getDiscription() {
            return discription;
        }

        public void setDiscription(String discription) {
            this.discription = discription;
        }

        public long getMId() {
            return mId;
        }

        public void setMId(long mId) {
            this.mId = mId;
        }

        public List<ReplyListBean> getReplyList() {
            return replyList;
        }

        public void setReplyList(List<ReplyListBean> replyList) {
            this.replyList = replyList;
        }

        public static class ReplyListBean {
            private String discription;
            private String consumerName;

            public String getDiscription() {
                return discription;
            }

            public void setDiscription(String discription) {
                this.discription = discription;
            }

            public String getConsumerName() {
                return consumerName;
            }

            public void setConsumerName(String consumerName) {
                this.consumerName = consumerName;
            }
        }
    }
}
