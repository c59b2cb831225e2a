package com.pelvinia.meikejob_common.model.newcomp;

import com.pelvinia.meikejob_common.base.BaseSelectModel;
import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

public class PostItemTradesDomainDateModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String superTitle;
        private List<ClassifyListBean> classifyList;

        public String getSuperTitle() {
            return superTitle;
        }

        public void setSuperTitle(String superTitle) {
            this.superTitle = superTitle;
        }

        public List<ClassifyListBean> getClassifyList() {
            return classifyList;
        }

        public void setClassifyList(List<ClassifyListBean> classifyList) {
            this.classifyList = classifyList;
        }

        public static class ClassifyListBean extends BaseSelectModel {
            private int subId;
            private String subTitle;

            public ClassifyListBean(int subId, String subTitle) {
                this.subId = subId;
                this.subTitle = subTitle;
            }

            @Override
            public long getItemId() {
                return subId;
            }

            @Override
            public String getItemName() {
                return subTitle;
            }

            public int getSubId() {
                return subId;
            }

            public void setSubId(int subId) {
                this.subId = subId;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }
        }
    }
}
