/*
 * Returns, under data, a dynamic token string alongside project and store names; all three are
 * plain strings read through getters and null when absent.
 */
package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;

/** 接口 v2/supms/supervisor/createDynamicToken 返回的数据。 */
public class GetCreateDynamicTokenModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String projectName;
        private String storeName;
        private String dynamicToken;

        public String getProjectName() {
            return projectName;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getDynamicToken() {
            return dynamicToken;
        }
    }
}
