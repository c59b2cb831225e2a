/*
 * Describes one job posting as a single JobBean that nests the posting company and an extension
 * holder. Callers go through getJob() and then the bean's getters; nothing here computes or checks
 * a value. JobBean and both nested beans implement Serializable, so the whole tree can go through
 * Java serialization in one pass.
 */
package com.pelvinia.meikejob_common.model;

import java.io.Serializable;

/** 接口 v1/job/findJobById 返回的数据。 */
public class FindJobDetailsModel extends BaseModel {
    /**
     * Stays null unless filled, so check it before dereferencing.
     */
    private JobBean job;

    public JobBean getJob() {
        return job;
    }

    /**
     * Serializing a JobBean only succeeds if every non-null field is serializable too. String and
     * primitives are, and CompanyUserBean and JobsExtBean implement the interface; otherwise
     * writing a JobBean would throw NotSerializableException.
     */
    public static class JobBean implements Serializable {
        private int jobTypeId;
        private String title;
        private int priceTypes;
        /**
         * salary and highSalary are primitives, so an unset value reads 0.0 rather than null and
         * can't be told apart from a real zero.
         */
        private double salary;
        private double highSalary;
        private int salaryType;
        private String salaryRemark;
        private int gender;
        private int height;
        private int userCount;
        /**
         * startTime, endTime and workTime are kept as raw strings; nothing here parses them or
         * checks their format.
         */
        private String startTime;
        private String endTime;
        private String workTime;
        private String workAddress;
        /**
         * validitytime is a long, not a string like startTime; this class does not fix its unit.
         */
        private long validitytime;
        private String jobDescription;
        /**
         * provinceId is numeric while cityId and districtId are strings, so comparing them with
         * the numeric ids in FindMyJobByStatusModel needs a conversion.
         */
        private long provinceId;
        private String cityId;
        private String districtId;
        /**
         * ext1 sits both here and inside jobsExt; the two are separate fields and nothing keeps
         * them in step.
         */
        private String ext1;
        private String concatUser;
        private String phone;
        private JobsExtBean jobsExt;
        private CompanyUserBean companyUser;
        /**
         * walatitude and walongitude read 0.0 when unset, and 0.0, 0.0 is itself a valid
         * coordinate, so a missing location looks like a real one.
         */
        private double walatitude;
        private double walongitude;
        private int applyUserCount;
        private long id;
        private String mobile;
        /**
         * deliveryStatus and isAttention are plain int codes; no constants here define their
         * values.
         */
        private int deliveryStatus;
        private int isAttention;

        public int getJobTypeId() {
            return jobTypeId;
        }

        public String getTitle() {
            return title;
        }

        public int getPriceTypes() {
            return priceTypes;
        }

        public double getSalary() {
            return salary;
        }

        public double getHighSalary() {
            return highSalary;
        }

        public int getSalaryType() {
            return salaryType;
        }

        public String getSalaryRemark() {
            return salaryRemark;
        }

        public int getGender() {
            return gender;
        }

        public int getHeight() {
            return height;
        }

        public int getUserCount() {
            return userCount;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getWorkTime() {
            return workTime;
        }

        public String getWorkAddress() {
            return workAddress;
        }

        public long getValiditytime() {
            return validitytime;
        }

        public String getJobDescription() {
            return jobDescription;
        }

        public long getProvinceId() {
            return provinceId;
        }

        public String getCityId() {
            return cityId;
        }

        public String getDistrictId() {
            return districtId;
        }

        public String getExt1() {
            return ext1;
        }

        public String getConcatUser() {
            return concatUser;
        }

        public String getPhone() {
            return phone;
        }

        public JobsExtBean getJobsExt() {
            return jobsExt;
        }

        public CompanyUserBean getCompanyUser() {
            return companyUser;
        }

        public double getWalatitude() {
            return walatitude;
        }

        public double getWalongitude() {
            return walongitude;
        }

        public int getApplyUserCount() {
            return applyUserCount;
        }

        public long getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public int getDeliveryStatus() {
            return deliveryStatus;
        }

        public int getIsAttention() {
            return isAttention;
        }

        /**
         * Nested so the company serializes together with the job; score is a double and reads 0.0
         * when unset.
         */
        public static class CompanyUserBean implements Serializable {
            private long id;
            private String introduce;
            private String address;
            private String icon;
            private String name;
            private int type;
            private double score;

            public long getId() {
                return id;
            }

            public String getIntroduce() {
                return introduce;
            }

            public String getAddress() {
                return address;
            }

            public String getIcon() {
                return icon;
            }

            public String getName() {
                return name;
            }

            public int getType() {
                return type;
            }

            public double getScore() {
                return score;
            }
        }

        /**
         * Holds one string, separate from JobBean.ext1; if jobsExt is null, getJobsExt().getExt1()
         * throws NullPointerException.
         */
        public static class JobsExtBean implements Serializable {
            private String ext1;

            public String getExt1() {
                return ext1;
            }
        }
    }
}
