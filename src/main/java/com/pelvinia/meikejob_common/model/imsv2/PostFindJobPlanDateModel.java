/*
 * Holds a list of date strings. The list may be null, and getData returns it without copying.
 */
package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

/** 接口 /v3/supms/projectStore/findJobPlanDate 返回的数据。 */
public class PostFindJobPlanDateModel extends BaseModel {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
