/*
 * Holds two float totals and a list of salary entries. Each entry has ids, a status, a double
 * salary, a creation time, three name strings and three untyped extra values. The totals and the
 * list are set independently, and nothing here sums salaryList into salaryCount or readyCount, so
 * they can disagree. The list reference is stored and returned as given without copying, and it is
 * null until setSalaryList runs.
 */
package com.pelvinia.meikejob_common.model;

import java.util.List;

public class GetSalarybyimsuidModel extends BaseModel {

    /**
     * The totals are floats while each entry's salary is a double, so moving a value from one to
     * the other loses precision. A float keeps about seven significant digits, so 12345678.9
     * stored here reads back as 12345679.
     */
    private float readyCount;
    private float salaryCount;
    private List<SalaryListBean> salaryList;

    public void setReadyCount(float readyCount) {
        this.readyCount = readyCount;
    }

    public void setSalaryCount(float salaryCount) {
        this.salaryCount = salaryCount;
    }

    public void setSalaryList(List<SalaryListBean> salaryList) {
        this.salaryList = salaryList;
    }

    public float getReadyCount() {
        return readyCount;
    }

    public float getSalaryCount() {
        return salaryCount;
    }

    public List<SalaryListBean> getSalaryList() {
        return salaryList;
    }

    public static class SalaryListBean {

        private int id;
        private int uid;
        private int pid;
        private int sid;
        /**
         * status is an unchecked int. An unset status reads 0, the same as an explicit 0.
         */
        private int status;
        /**
         * salary is a double stored as given, with no rounding to any fixed number of decimal
         * places.
         */
        private double salary;
        private long createtime;
        /**
         * jobid and ext1 to ext3 are typed Object, so they keep any value or null. Callers must
         * check the runtime type before casting, and jobid is not tied to the String jobtitle.
         */
        private Object jobid;
        private String jobtitle;
        private String projectname;
        private String storename;
        private Object ext1;
        private Object ext2;
        private Object ext3;

        public void setId(int id) {
            this.id = id;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSalary(double salary) {
            this.salary = salary;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public void setJobid(Object jobid) {
            this.jobid = jobid;
        }

        public void setJobtitle(String jobtitle) {
            this.jobtitle = jobtitle;
        }

        public void setProjectname(String projectname) {
            this.projectname = projectname;
        }

        public void setStorename(String storename) {
            this.storename = storename;
        }

        public void setExt1(Object ext1) {
            this.ext1 = ext1;
        }

        public void setExt2(Object ext2) {
            this.ext2 = ext2;
        }

        public void setExt3(Object ext3) {
            this.ext3 = ext3;
        }

        public int getId() {
            return id;
        }

        public int getUid() {
            return uid;
        }

        public int getPid() {
            return pid;
        }

        public int getSid() {
            return sid;
        }

        public int getStatus() {
            return status;
        }

        public double getSalary() {
            return salary;
        }

        public long getCreatetime() {
            return createtime;
        }

        public Object getJobid() {
            return jobid;
        }

        public String getJobtitle() {
            return jobtitle;
        }

        public String getProjectname() {
            return projectname;
        }

        public String getStorename() {
            return storename;
        }

        public Object getExt1() {
            return ext1;
        }

        public Object getExt2() {
            return ext2;
        }

        public Object getExt3() {
            return ext3;
        }
    }
}
