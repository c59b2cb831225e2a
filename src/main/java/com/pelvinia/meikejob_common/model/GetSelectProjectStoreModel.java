/*
 * Wraps a list of project and store pairs in one data object. Each entry holds project and store
 * ids, two time statuses in both numeric and text form, a record status, names, a coordinate and a
 * range.
 */
package com.pelvinia.meikejob_common.model;

import java.util.List;

/** 接口 v2/foxMessage/promoter/selectProjectStore、v2/foxMessage/supervisor/selectProjectStoreByConsumerId 返回的数据。 */
public class GetSelectProjectStoreModel extends BaseModel {
    /**
     * Two levels must be checked for null, data and then dataList, before any entry can be read.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {
            /**
             * pid, sid and psId are separate ints; nothing here derives psId from the other two.
             */
            private int pid;
            private int sid;
            private int psId;
            /**
             * Each time status comes both as an int and as a ready-made string, and nothing here
             * keeps the two forms in step.
             */
            private int projectTimeStatus;
            private int psTimeStatus;
            private int recordStatus;
            private String projectName;
            private String storeName;
            private String psTimeStatusStr;
            private String projectTimeStatusStr;
            /**
             * latitude and longitude are primitives, so an unset point reads 0.0, 0.0.
             */
            private double latitude;
            private double longitude;
            /**
             * range is an int with no unit stated here, so comparing it with a distance computed
             * from latitude and longitude needs the unit the data uses.
             */
            private int range;

            public int getPid() {
                return pid;
            }

            public int getSid() {
                return sid;
            }

            public int getPsId() {
                return psId;
            }

            public int getProjectTimeStatus() {
                return projectTimeStatus;
            }

            public int getPsTimeStatus() {
                return psTimeStatus;
            }

            public int getRecordStatus() {
                return recordStatus;
            }

            public String getProjectName() {
                return projectName;
            }

            public String getStoreName() {
                return storeName;
            }

            public String getPsTimeStatusStr() {
                return psTimeStatusStr;
            }

            public String getProjectTimeStatusStr() {
                return projectTimeStatusStr;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public int getRange() {
                return range;
            }
        }
    }
}
