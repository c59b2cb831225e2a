/*
 * Holds only a nested bean with an int id, and unlike its neighbours it does not extend BaseModel.
 */
package com.pelvinia.meikejob_common.model;

/** 薪资类型列表（筛选条件里选中的类型）。 */
public class FindSalaryTypeModel {

    public static class ListBean {
        private int id;

        public int getId() {
            return id;
        }
    }
}
