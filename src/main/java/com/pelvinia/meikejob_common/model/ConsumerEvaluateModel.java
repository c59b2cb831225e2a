/*
 * Reply holding a list of evaluations and an overall score as a double. Each evaluation has the
 * user name, a double grade, a long time value and the text.
 */
package com.pelvinia.meikejob_common.model;

import java.util.List;

/** 接口 v1/consumerEvaluate/findConsumerEvaluate 返回的数据。 */
public class ConsumerEvaluateModel extends BaseModel {
    /**
     * Null when the reply omits it, since nothing initializes it.
     */
    private List<EvaluatelistBean> evaluatelist;
    private double totalevaluate;

    public List<EvaluatelistBean> getEvaluatelist() {
        return evaluatelist;
    }

    public double getTotalevaluate() {
        return totalevaluate;
    }

    public static class EvaluatelistBean {
        private String userName;
        private double grades;
        private long times;
        private String content;

        public String getUserName() {
            return userName;
        }

        public double getGrades() {
            return grades;
        }

        public long getTimes() {
            return times;
        }

        public String getContent() {
            return content;
        }
    }
}
