/*
 * Holds a store's promoter list. Its data has psStatus and perosnnelList, and each row carries a
 * name, a phone, three money amounts as strings, a time, a status, psId and consumerId. No code
 * here assigns the fields, so the numbers read 0 and the strings null until they are filled.
 */
package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

/** 接口 v2/supms/supervisor/findStorePromoterList 返回的数据。 */
public class GetFindStorePromoterListModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int psStatus;
        private List<PerosnnelListBean> perosnnelList;

        public int getPsStatus() {
            return psStatus;
        }

        public List<PerosnnelListBean> getPerosnnelList() {
            return perosnnelList;
        }

        public static class PerosnnelListBean {
            private String name;
            private String phone;
            private String baseMoney;
            private String bonusMoney;
            private String fineMoney;
            /**
             * time is a long number, not formatted text, so any display must convert it. This
             * class does not fix its unit.
             */
            private long time;
            private int status;
            /**
             * psId is an int while consumerId is a long, so an id beyond the int range fits only
             * in consumerId.
             */
            private int psId;
            private long consumerId;

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getBaseMoney() {
                return baseMoney;
            }

            public String getBonusMoney() {
                return bonusMoney;
            }

            public String getFineMoney() {
                return fineMoney;
            }

            public long getTime() {
                return time;
            }

            public int getStatus() {
                return status;
            }

            public int getPsId() {
                return psId;
            }

            public long getConsumerId() {
                return consumerId;
            }
        }
    }
}
