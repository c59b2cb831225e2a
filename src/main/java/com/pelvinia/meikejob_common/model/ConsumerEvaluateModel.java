package com.pelvinia.meikejob_common.model;

import java.util.List;

public class ConsumerEvaluateModel extends BaseModel {
    private List<EvaluatelistBean> evaluatelist;
    private double totalevaluate;

    public List<EvaluatelistBean> getEvaluatelist() {
        return evaluatelist;
    }

    public void setEvaluatelist(List<EvaluatelistBean> evaluatelist) {
        this.evaluatelist = evaluatelist;
    }

    public double getTotalevaluate() {
        return totalevaluate;
    }

    public void setTotalevaluate(double totalevaluate) {
        this.totalevaluate = totalevaluate;
    }

    public static class EvaluatelistBean {
        private String userName;
        private double grades;
        private long times;
        private String content;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public double getGrades() {
            return grades;
        }

        public void setGrades(double grades) {
            this.grades = grades;
        }

        public long getTimes() {
            return times;
        }

        public void setTimes(long times) {
            this.times = times;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
