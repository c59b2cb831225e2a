/*
 * Lists salary types as id and name pairs, read only through getters.
 */
package com.pelvinia.meikejob_common.model;

import java.util.List;

/** 接口 v1/job/findSalaryType 返回的数据。 */
public class SalaryTypeModel extends BaseModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Unlike FindSalaryTypeModel.ListBean, entries here also carry a name.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
