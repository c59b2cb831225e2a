/*
 * Lists jobs as entries under data. Each entry has store and project names, a time range, an
 * invitation time and a status, all as strings.
 */
package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

/** 接口 v2/supms/promoter/findMyJobList 返回的数据。 */
public class GetFindMyJobListModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String storeName;
        private String projectName;
        private String timeRange;
        private String invitationTimeStr;
        /**
         * Only the text form of the status is carried, with no int code to branch on.
         */
        private String statusStr;

        public String getStoreName() {
            return storeName;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getTimeRange() {
            return timeRange;
        }

        public String getInvitationTimeStr() {
            return invitationTimeStr;
        }

        public String getStatusStr() {
            return statusStr;
        }
    }
}
