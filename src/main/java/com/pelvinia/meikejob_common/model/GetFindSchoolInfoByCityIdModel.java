package com.pelvinia.meikejob_common.model;

import com.pelvinia.meikejob_common.view.wheelview.model.MultiSelectModel;
import com.pelvinia.meikejob_common.view.wheelview.model.SelectItemModel;
import java.util.List;

public class GetFindSchoolInfoByCityIdModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean extends MultiSelectModel {
        private List<SchoolInfoBean> schoolInfo;
        private String name;

        @Override
        public String getItemName() {
            return name;
        }

        @Override
        public List<SchoolInfoBean> getWheelItemModels() {
            return schoolInfo;
        }

        public List<SchoolInfoBean> getSchoolInfo() {
            return schoolInfo;
        }

        public void setSchoolInfo(List<SchoolInfoBean> schoolInfo) {
            this.schoolInfo = schoolInfo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public static class SchoolInfoBean extends SelectItemModel {
            private int schoolId;
            private String schoolName;

            @Override
            public long getItemId() {
                return schoolId;
            }

            @Override
            public String getItemName() {
                return schoolName;
            }

            public int getSchoolId() {
                return schoolId;
            }

            public void setSchoolId(int schoolId) {
                this.schoolId = schoolId;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public void setSchoolName(String schoolName) {
                this.schoolName = schoolName;
            }
        }
    }
}
