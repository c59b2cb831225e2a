/*
 * Lists job types as id and name pairs that also act as selectable items through BaseSelectModel.
 */
package com.pelvinia.meikejob_common.model;

import com.pelvinia.meikejob_common.base.BaseSelectModel;
import java.util.List;

/** 接口 v1/job/findJobType 返回的数据。 */
public class FindJobTypeModel extends BaseModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends BaseSelectModel {
        private String name;
        private int id;

        /**
         * Returns the int id widened to long, for example id 12 gives 12L, so getItemId() and
         * getId() always hold the same value.
         */
        @Override
        public long getItemId() {
            return id;
        }

        @Override
        public String getItemName() {
            return name;
        }

        public String getName() {
            return name;
        }

        /**
         * Unlike the read-only beans beside it, these setters let code build or rename items after
         * creation.
         */
        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
