/*
 * Declares only an empty nested DataBean beneath its BaseModel parent, with no fields or
 * accessors.
 */
package com.pelvinia.meikejob_common.model.otherv3;

import com.pelvinia.meikejob_common.model.BaseModel;

/** 接口 v3/supms/project/findProjectByStoreAndDate 返回的数据。 */
public class FindProjectByStoreAndDateModel extends BaseModel {

    public static class DataBean {
    }
}
