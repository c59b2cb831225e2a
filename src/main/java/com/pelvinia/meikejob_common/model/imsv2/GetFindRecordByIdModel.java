/*
 * Holds one record looked up by id: the user, project, store, address and work time, plus a list
 * of supervisors, each with a name and mobile number. The whole record sits under data, which
 * stays null if the response has none.
 */
package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

/** 接口 v2/supms/promoter/findRecordById 返回的数据。 */
public class GetFindRecordByIdModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userName;
        private String userIcon;
        private String projectName;
        private String storeName;
        private String address;
        private String workTime;
        /**
         * supervisorList may be null as well as empty. getSupervisorList returns the stored list
         * itself, so callers should check for null before looping.
         */
        private List<SupervisorListBean> supervisorList;

        public String getUserName() {
            return userName;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getAddress() {
            return address;
        }

        public String getWorkTime() {
            return workTime;
        }

        public List<SupervisorListBean> getSupervisorList() {
            return supervisorList;
        }

        public static class SupervisorListBean {
            private String name;
            private String mobile;

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }
        }
    }
}
