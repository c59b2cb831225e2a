/*
 * Turns project stores into selectable items. Each DataBean returns psId, an int widened to long,
 * as the item id and storeName as the item name, and also exposes both through plain getters.
 */
package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.base.BaseSelectModel;
import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

/** 接口 v2/supms/supervisor/projectStore 返回的数据。 */
public class PostProjectStoreModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends BaseSelectModel {
        private int psId;
        private String storeName;

        @Override
        public long getItemId() {
            return psId;
        }

        @Override
        public String getItemName() {
            return storeName;
        }

        public int getPsId() {
            return psId;
        }

        public String getStoreName() {
            return storeName;
        }
    }
}
