/*
 * Turns job plan dates into selectable items. Each DataBean extends BaseSelectModel and returns
 * its id as the item id and its date string as the item name.
 */
package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.base.BaseSelectModel;
import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

/** 接口 v2/supms/supervisor/findPromoterJobPlanDate 返回的数据。 */
public class GetFindPromoterJobPlanDateMode extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends BaseSelectModel {
        private long id;
        private String date;

        @Override
        public long getItemId() {
            return id;
        }

        @Override
        public String getItemName() {
            return date;
        }
    }
}
