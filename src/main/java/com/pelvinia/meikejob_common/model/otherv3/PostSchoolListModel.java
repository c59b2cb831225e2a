/*
 * Response model for the school dictionary: each DataBean holds a version number and a list of
 * schools, and each school extends BaseIndexPinyinBean so the list can be used with the index bar
 * code.
 */
package com.pelvinia.meikejob_common.model.otherv3;

import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.view.indexbar.BaseIndexPinyinBean;
import java.util.List;

/** 接口 v3/dDictionary/school 返回的数据。 */
public class PostSchoolListModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int version;
        private List<SchoolInfoListBean> schoolInfoList;

        public int getVersion() {
            return version;
        }

        public List<SchoolInfoListBean> getSchoolInfoList() {
            return schoolInfoList;
        }

        public static class SchoolInfoListBean extends BaseIndexPinyinBean {
            private String schoolName;
            private String schoolCode;

            /**
             * The base class works from getTarget; returning schoolName makes the school name the
             * text it sees. A null schoolName passes through unchanged.
             */
            @Override
            public String getTarget() {
                return schoolName;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public String getSchoolCode() {
                return schoolCode;
            }
        }
    }
}
