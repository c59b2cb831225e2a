package com.pelvinia.meikejob_common.model.otherv3;

import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.view.indexbar.BaseIndexPinyinBean;
import java.util.List;

public class PostSchoolListModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int version;
        private List<SchoolInfoListBean> schoolInfoList;

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public List<SchoolInfoListBean> getSchoolInfoList() {
            return schoolInfoList;
        }

        public void setSchoolInfoList(List<SchoolInfoListBean> schoolInfoList) {
            this.schoolInfoList = schoolInfoList;
        }

        public static class SchoolInfoListBean extends BaseIndexPinyinBean {
            private String schoolName;
            private String schoolCode;

            @Override
            public String getTarget() {
                return schoolName;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public void setSchoolName(String schoolName) {
                this.schoolName = schoolName;
            }

            public String getSchoolCode() {
                return schoolCode;
            }

            public void setSchoolCode(String schoolCode) {
                this.schoolCode = schoolCode;
            }
        }
    }
}
