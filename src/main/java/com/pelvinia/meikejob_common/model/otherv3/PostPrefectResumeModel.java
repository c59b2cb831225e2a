/*
 * Holds one DataBean of job timing data: date and clock-time strings, day counts, a job type with
 * its display text, an id, a range value and a list of play dates. Unlike the other payload beans,
 * it is Cloneable rather than Serializable. Its clone makes a shallow copy, so a copy and its
 * original share the same playDateList.
 */
package com.pelvinia.meikejob_common.model.otherv3;

import com.pelvinia.meikejob_common.model.BaseModel;

import java.util.List;

public class PostPrefectResumeModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Cloneable {

        /**
         * allDayNum and planDayNum are stored separately; nothing here derives one from the other
         * or from the date strings.
         */
        private int allDayNum;
        private String endClockTime;
        private String endPlayTime;
        private String jobType;
        private String jobTypeStr;
        /**
         * Dates and times are plain strings, and no parsing or ordering check ensures that a start
         * precedes its end.
         */
        private String pEndDate;
        private String pStartDate;
        private int planDayNum;
        private String psEndDate;
        private int psId;
        private String psStartDate;
        private int range;
        private String startClockTime;
        private String startPlayTime;
        private List<String> playDateList;

        public int getAllDayNum() {
            return allDayNum;
        }

        public void setAllDayNum(int allDayNum) {
            this.allDayNum = allDayNum;
        }

        public String getEndClockTime() {
            return endClockTime;
        }

        public void setEndClockTime(String endClockTime) {
            this.endClockTime = endClockTime;
        }

        public String getEndPlayTime() {
            return endPlayTime;
        }

        public void setEndPlayTime(String endPlayTime) {
            this.endPlayTime = endPlayTime;
        }

        public String getJobType() {
            return jobType;
        }

        public void setJobType(String jobType) {
            this.jobType = jobType;
        }

        public String getJobTypeStr() {
            return jobTypeStr;
        }

        public void setJobTypeStr(String jobTypeStr) {
            this.jobTypeStr = jobTypeStr;
        }

        public String getPEndDate() {
            return pEndDate;
        }

        public void setPEndDate(String pEndDate) {
            this.pEndDate = pEndDate;
        }

        public String getPStartDate() {
            return pStartDate;
        }

        public void setPStartDate(String pStartDate) {
            this.pStartDate = pStartDate;
        }

        public int getPlanDayNum() {
            return planDayNum;
        }

        public void setPlanDayNum(int planDayNum) {
            this.planDayNum = planDayNum;
        }

        public String getPsEndDate() {
            return psEndDate;
        }

        public void setPsEndDate(String psEndDate) {
            this.psEndDate = psEndDate;
        }

        public int getPsId() {
            return psId;
        }

        public void setPsId(int psId) {
            this.psId = psId;
        }

        public String getPsStartDate() {
            return psStartDate;
        }

        public void setPsStartDate(String psStartDate) {
            this.psStartDate = psStartDate;
        }

        public int getRange() {
            return range;
        }

        public void setRange(int range) {
            this.range = range;
        }

        public String getStartClockTime() {
            return startClockTime;
        }

        public void setStartClockTime(String startClockTime) {
            this.startClockTime = startClockTime;
        }

        public String getStartPlayTime() {
            return startPlayTime;
        }

        public void setStartPlayTime(String startPlayTime) {
            this.startPlayTime = startPlayTime;
        }

        /**
         * Returns the stored list itself; since clone does not copy it, edits through this getter
         * on a clone also change the original.
         */
        public List<String> getPlayDateList() {
            return playDateList;
        }

        public void setPlayDateList(List<String> playDateList) {
            this.playDateList = playDateList;
        }

        /**
         * Object.clone copies each field value: ints and String references can be shared because
         * Strings are immutable, but the list reference is copied, not the list.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            DataBean o = null;
            try {
                // DataBean implements Cloneable, so Object.clone does not throw here and the new
                // copy is what gets returned; the catch only prints the trace and would leave o
                // null.
                o = (DataBean) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            // Returns Object, so callers cast the result back to DataBean; the declared
            // CloneNotSupportedException still forces callers to catch or declare it, even though
            // this body handles it.
            return o;
        }
    }
}
