/*
 * Holds the detail of one store in a project: its address and coordinates, the store and project
 * names with their int ids, and several time windows kept as Strings next to int flags. It is a
 * flat bean in which every field has a getter and setter and none is derived from another. Nothing
 * checks that a start time comes before its end time. Unset numbers read 0 and unset Strings null.
 */
package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;

public class GetFindStoreDetailModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String address;
        /**
         * clockStartTime, clockEndTime and clockTime are three separate texts beside the int
         * clockTimeFlag; the class does not link the flag to the strings, so the reading code
         * chooses which to use.
         */
        private String clockEndTime;
        private String clockStartTime;
        private String clockTime;
        private int clockTimeFlag;
        /**
         * endPlayTime, playTime, startPlayTime and playTimeFlag repeat that pattern for a second
         * window, again with no link between the flag and the texts.
         */
        private String endPlayTime;
        private String endTime;
        /**
         * Coordinates are doubles, and 0.0 is also what an unset field reads, so a real 0.0 cannot
         * be told apart from a missing one.
         */
        private double latitude;
        private double longitude;
        /**
         * pid and sid are int ids whose unset value is 0.
         */
        private int pid;
        private String playTime;
        private int playTimeFlag;
        private String projectName;
        /**
         * rangFlag sits beside range but is not computed from it; each one is only stored and
         * returned.
         */
        private int rangFlag;
        private int range;
        private int sid;
        private String startPlayTime;
        /**
         * startTime and endTime form another pair of texts that this class does not parse.
         */
        private String startTime;
        private String storeName;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getClockEndTime() {
            return clockEndTime;
        }

        public void setClockEndTime(String clockEndTime) {
            this.clockEndTime = clockEndTime;
        }

        public String getClockStartTime() {
            return clockStartTime;
        }

        public void setClockStartTime(String clockStartTime) {
            this.clockStartTime = clockStartTime;
        }

        public String getClockTime() {
            return clockTime;
        }

        public void setClockTime(String clockTime) {
            this.clockTime = clockTime;
        }

        public int getClockTimeFlag() {
            return clockTimeFlag;
        }

        public void setClockTimeFlag(int clockTimeFlag) {
            this.clockTimeFlag = clockTimeFlag;
        }

        public String getEndPlayTime() {
            return endPlayTime;
        }

        public void setEndPlayTime(String endPlayTime) {
            this.endPlayTime = endPlayTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getPlayTime() {
            return playTime;
        }

        public void setPlayTime(String playTime) {
            this.playTime = playTime;
        }

        public int getPlayTimeFlag() {
            return playTimeFlag;
        }

        public void setPlayTimeFlag(int playTimeFlag) {
            this.playTimeFlag = playTimeFlag;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public int getRangFlag() {
            return rangFlag;
        }

        public void setRangFlag(int rangFlag) {
            this.rangFlag = rangFlag;
        }

        public int getRange() {
            return range;
        }

        public void setRange(int range) {
            this.range = range;
        }

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public String getStartPlayTime() {
            return startPlayTime;
        }

        public void setStartPlayTime(String startPlayTime) {
            this.startPlayTime = startPlayTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }
}
