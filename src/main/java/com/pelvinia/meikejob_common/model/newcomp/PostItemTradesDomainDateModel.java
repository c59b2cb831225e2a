/*
 * Maps a two-level dictionary response: data lists DataBean groups, each with a superTitle and a
 * classifyList of entries. The entries extend BaseSelectModel and expose subId and subTitle
 * through its getItemId and getItemName overrides. Code written against BaseSelectModel can read
 * them without knowing the concrete type.
 */
package com.pelvinia.meikejob_common.model.newcomp;

import com.pelvinia.meikejob_common.base.BaseSelectModel;
import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

/** 接口 /v3/dDictionary/enterprise/tradesDomain、/v3/dDictionary/enterprise/welfare 返回的数据。 */
public class PostItemTradesDomainDateModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String superTitle;
        private List<ClassifyListBean> classifyList;

        public String getSuperTitle() {
            return superTitle;
        }

        public List<ClassifyListBean> getClassifyList() {
            return classifyList;
        }

        public static class ClassifyListBean extends BaseSelectModel {
            private int subId;
            private String subTitle;

            /**
             * Declaring this constructor removes the implicit no-argument one, so every instance
             * is built with both values.
             */
            public ClassifyListBean(int subId, String subTitle) {
                this.subId = subId;
                this.subTitle = subTitle;
            }

            @Override
            public long getItemId() {
                // Widens the int subId to long, for example subId 12 yields 12L. getSubId returns
                // the same value as an int.
                return subId;
            }

            @Override
            public String getItemName() {
                return subTitle;
            }

            public int getSubId() {
                return subId;
            }
        }
    }
}
