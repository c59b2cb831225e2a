package com.pelvinia.meikejob_common.model;

import java.util.List;

public class GetSelectProjectStoreModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {
            private int pid;
            private int sid;
            private int psId;
            private int projectTimeStatus;
            private int psTimeStatus;
            private int recordStatus;
            private String projectName;
            private String storeName;
            private String psTimeStatusStr;
            private String projectTimeStatusStr;
            private double latitude;
            private double longitude;
            private int range;

            public int getPid() {
                return pid;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public int getSid() {
                return sid;
            }

            public void setSid(int sid) {
                this.sid = sid;
            }

            public int getPsId() {
                return psId;
            }

            public void setPsId(int psId) {
                this.psId = psId;
            }

            public int getProjectTimeStatus() {
                return projectTimeStatus;
            }

            public void setProjectTimeStatus(int projectTimeStatus) {
                this.projectTimeStatus = projectTimeStatus;
            }

            public int getPsTimeStatus() {
                return psTimeStatus;
            }

            public void setPsTimeStatus(int psTimeStatus) {
                this.psTimeStatus = psTimeStatus;
            }

            public int getRecordStatus() {
                return recordStatus;
            }

            public void setRecordStatus(int recordStatus) {
                this.recordStatus = recordStatus;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public String getPsTimeStatusStr() {
                return psTimeStatusStr;
            }

            public void setPsTimeStatusStr(String psTimeStatusStr) {
                this.psTimeStatusStr = psTimeStatusStr;
            }

            public String getProjectTimeStatusStr() {
                return projectTimeStatusStr;
            }

            public void setProjectTimeStatusStr(String projectTimeStatusStr) {
                this.projectTimeStatusStr = projectTimeStatusStr;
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

            public int getRange() {
                return range;
            }

            public void setRange(int range) {
                this.range = range;
            }
        }
    }
}
