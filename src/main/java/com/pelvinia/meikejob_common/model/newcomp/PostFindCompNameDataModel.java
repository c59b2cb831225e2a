/*
 * Maps a response whose data is a list of DataBean entries, each pairing a long id with an
 * enterprise name. The list itself is null when unset.
 */
package com.pelvinia.meikejob_common.model.newcomp;

import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

/** 接口 /v4/business/enterprise/info/name 返回的数据。 */
public class PostFindCompNameDataModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long id;
        private String enterpriseName;

        public long getId() {
            return id;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }
    }
}
