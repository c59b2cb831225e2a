package com.pelvinia.meikejob_common.model;

import java.io.Serializable;
import java.util.List;

public class DeliveryRecordByJobIdModel extends BaseModel {
    private List<DeliverylistBean> deliverylist;

    public List<DeliverylistBean> getDeliverylist() {
        return deliverylist;
    }

    public void setDeliverylist(List<DeliverylistBean> deliverylist) {
        this.deliverylist = deliverylist;
    }

    public static class DeliverylistBean implements Serializable {
        private ResumeBean resume;
        private long createTime;
        private int id;
        private long consumerId;

        public ResumeBean getResume() {
            return resume;
        }

        public void setResume(ResumeBean resume) {
            this.resume = resume;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getConsumerId() {
            return consumerId;
        }

        public void setConsumerId(long consumerId) {
            this.consumerId = consumerId;
        }

        public static class ResumeBean implements Serializable {
            private String name;
            private String school;
            private int sex;
            private int height;
            private String age;
            private String skill;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSchool() {
                return school;
            }

            public void setSchool(String school) {
                this.school = school;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getSkill() {
                return skill;
            }

            public void setSkill(String skill) {
                this.skill = skill;
            }
        }
    }
}
