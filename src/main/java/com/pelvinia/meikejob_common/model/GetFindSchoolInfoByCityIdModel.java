/*
 * Lists groups of schools for wheel pickers. Each DataBean is a multi-select group labelled by its
 * name, its wheel items are its SchoolInfoBean list, and each school is a select item with its own
 * id and name.
 */
package com.pelvinia.meikejob_common.model;

import com.pelvinia.meikejob_common.view.wheelview.model.MultiSelectModel;
import com.pelvinia.meikejob_common.view.wheelview.model.SelectItemModel;
import java.util.List;

/** 接口 v1/dict/findSchoolInfoByCityId 返回的数据。 */
public class GetFindSchoolInfoByCityIdModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends MultiSelectModel {
        private List<SchoolInfoBean> schoolInfo;
        private String name;

        @Override
        public String getItemName() {
            return name;
        }

        /**
         * Returns the same list object as getSchoolInfo(), not a copy, so a change made through
         * one shows in the other.
         */
        @Override
        public List<SchoolInfoBean> getWheelItemModels() {
            return schoolInfo;
        }

        public List<SchoolInfoBean> getSchoolInfo() {
            return schoolInfo;
        }

        public static class SchoolInfoBean extends SelectItemModel {
            private int schoolId;
            private String schoolName;

            /**
             * schoolId is widened from int to long; for example 301 becomes 301L.
             */
            @Override
            public long getItemId() {
                return schoolId;
            }

            @Override
            public String getItemName() {
                return schoolName;
            }

            public int getSchoolId() {
                return schoolId;
            }

            public String getSchoolName() {
                return schoolName;
            }
        }
    }
}
