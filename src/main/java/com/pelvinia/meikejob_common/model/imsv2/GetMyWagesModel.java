/*
 * Holds a wage summary: unpaidWages and allMoney as text, plus a list of rows, each with a type,
 * money, project, store and psId. All money stays as a String, so totals cannot be rebuilt from
 * the rows without parsing.
 */
package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

/** 接口 v2/supms/promoter/myWages 返回的数据。 */
public class GetMyWagesModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String unpaidWages;
        private String allMoney;
        /**
         * getList returns this list object itself. It may be null when the response has no list,
         * so callers must check before looping.
         */
        private List<ListBean> list;

        public String getUnpaidWages() {
            return unpaidWages;
        }

        public String getAllMoney() {
            return allMoney;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String type;
            private String money;
            private String projectName;
            private String storeName;
            private int psId;

            public String getType() {
                return type;
            }

            public String getMoney() {
                return money;
            }

            public String getProjectName() {
                return projectName;
            }

            public String getStoreName() {
                return storeName;
            }

            public int getPsId() {
                return psId;
            }
        }
    }
}
