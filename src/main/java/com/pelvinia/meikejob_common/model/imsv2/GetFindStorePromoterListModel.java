package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

public class GetFindStorePromoterListModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int psStatus;
        private List<PerosnnelListBean> perosnnelList;

        public int getPsStatus() {
            return psStatus;
        }

        public void setPsStatus(int psStatus) {
            this.psStatus = psStatus;
        }

        public List<PerosnnelListBean> getPerosnnelList() {
            return perosnnelList;
        }

        public void setPerosnnelList(List<PerosnnelListBean> perosnnelList) {
            this.perosnnelList = perosnnelList;
        }

        public static class PerosnnelListBean {
            private String name;
            private String phone;
            private String baseMoney;
            private String bonusMoney;
            private String fineMoney;
            private long time;
            private int status;
            private int psId;
            private long consumerId;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getBaseMoney() {
                return baseMoney;
            }

            public void setBaseMoney(String baseMoney) {
                this.baseMoney = baseMoney;
            }

            public String getBonusMoney() {
                return bonusMoney;
            }

            public void setBonusMoney(String bonusMoney) {
                this.bonusMoney = bonusMoney;
            }

            public String getFineMoney() {
                return fineMoney;
            }

            public void setFineMoney(String fineMoney) {
                this.fineMoney = fineMoney;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getPsId() {
                return psId;
            }

            public void setPsId(int psId) {
                this.psId = psId;
            }

            public long getConsumerId() {
                return consumerId;
            }

            public void setConsumerId(long consumerId) {
                this.consumerId = consumerId;
            }
        }
    }
}
