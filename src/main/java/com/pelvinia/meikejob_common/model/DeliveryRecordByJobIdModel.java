/*
 * Reply listing the applications delivered for a job. Each entry has its id, its creation time,
 * the applicant's consumer id and a resume summary. Entries and resumes are Serializable, so a
 * record can be passed whole in an Intent or Bundle.
 */
package com.pelvinia.meikejob_common.model;

import java.io.Serializable;
import java.util.List;

/** 接口 v1/employ/findDeliveryRecordByJobId 返回的数据。 */
public class DeliveryRecordByJobIdModel extends BaseModel {
    private List<DeliverylistBean> deliverylist;

    public List<DeliverylistBean> getDeliverylist() {
        return deliverylist;
    }

    public static class DeliverylistBean implements Serializable {
        private ResumeBean resume;
        private long createTime;
        private int id;
        private long consumerId;

        public ResumeBean getResume() {
            return resume;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public long getConsumerId() {
            return consumerId;
        }

        /**
         * Must stay Serializable along with the entry, because serializing a DeliverylistBean also
         * writes its resume; a non-serializable type here would throw NotSerializableException.
         */
        public static class ResumeBean implements Serializable {
            private String name;
            private String school;
            private int sex;
            private int height;
            /**
             * Age is a String, while sex and height are ints that default to 0 when missing.
             */
            private String age;
            private String skill;

            public String getName() {
                return name;
            }

            public String getSchool() {
                return school;
            }

            public int getSex() {
                return sex;
            }

            public int getHeight() {
                return height;
            }

            public String getAge() {
                return age;
            }

            public String getSkill() {
                return skill;
            }
        }
    }
}
