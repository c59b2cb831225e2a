/*
 * Holds one promoter found by phone: name, phone and a numeric id. The id is a primitive long, so
 * an absent value reads as 0, not null.
 */
package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;

/** 接口 v2/supms/supervisor/findPromoterByPhone 返回的数据。 */
public class GetFindPromoterByPhoneModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String phone;
        private long id;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public long getId() {
            return id;
        }
    }
}
