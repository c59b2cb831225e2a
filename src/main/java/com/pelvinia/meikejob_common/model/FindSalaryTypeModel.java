package com.pelvinia.meikejob_common.model;

public class FindSalaryTypeModel {

    public static class ListBean {
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
