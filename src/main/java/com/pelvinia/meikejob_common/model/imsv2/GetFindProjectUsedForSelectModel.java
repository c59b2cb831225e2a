/*
 * Lists projects as selectable items, each DataBean mapping its int id and name onto
 * BaseSelectModel's getItemId and getItemName.
 */
package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.base.BaseSelectModel;
import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

/** 接口 v2/supms/supervisor/findProjectUsedForSelect 返回的数据。 */
public class GetFindProjectUsedForSelectModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends BaseSelectModel {
        private int id;
        private String name;

        /**
         * The only constructor declared, and id and name have no setters, so both are fixed once
         * the item is built.
         */
        public DataBean(int id, String name) {
            this.id = id;
            this.name = name;
        }

        @Override
        public long getItemId() {
            // Widens the int id to long; for example, 7 becomes 7L.
            return id;
        }

        @Override
        public String getItemName() {
            return name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
