/*
 * Carries a count and a list of messages. Each message has an author name, text, an id and its own
 * list of replies, and each reply holds only a name and text.
 */
package com.pelvinia.meikejob_common.model;

import java.util.List;

/** 接口 v1/jobsMessage/findJobsMessage 返回的数据。 */
public class FindJobsMessageModel extends BaseModel {
    /**
     * number is a separate int; nothing here ties it to messagelist.size().
     */
    private int number;
    private List<MessagelistBean> messagelist;

    public int getNumber() {
        return number;
    }

    public List<MessagelistBean> getMessagelist() {
        return messagelist;
    }

    public static class MessagelistBean {
        private String consumerName;
        private String discription;
        private long mId;
        private List<ReplyListBean> replyList;

        public String getConsumerName() {
            return consumerName;
        }

        public String getDiscription() {
            return discription;
        }

        public long getMId() {
            return mId;
        }

        public List<ReplyListBean> getReplyList() {
            return replyList;
        }

        /**
         * Replies have no id of their own, so they are identified only by their position in the
         * parent message's replyList.
         */
        public static class ReplyListBean {
            private String discription;
            private String consumerName;

            public String getDiscription() {
                return discription;
            }

            public String getConsumerName() {
                return consumerName;
            }
        }
    }
}
