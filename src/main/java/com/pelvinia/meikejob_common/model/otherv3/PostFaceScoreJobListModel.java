/*
 * Maps the face-score job list: data wraps a DataBean whose list holds ListBean jobs. Each job has
 * text fields for title, place, time and salary, a long id, and a tagList of TagListBean items.
 * TagListBean declares nothing itself, so each tag offers only what BaseSelectModel defines.
 */
package com.pelvinia.meikejob_common.model.otherv3;

import com.pelvinia.meikejob_common.base.BaseSelectModel;
import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

/** 接口 v3/faceRecruit/faceScoreJobList 返回的数据。 */
public class PostFaceScoreJobListModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String jobTitle;
            private String districtName;
            private String workTime;
            /**
             * Salary exists only as text here, with no numeric amount, so the display string is
             * used as given.
             */
            private String salaryCN;
            private String salaryType;
            private List<TagListBean> tagList;
            private long id;

            public String getJobTitle() {
                return jobTitle;
            }

            public String getDistrictName() {
                return districtName;
            }

            public String getWorkTime() {
                return workTime;
            }

            public String getSalaryCN() {
                return salaryCN;
            }

            public String getSalaryType() {
                return salaryType;
            }

            public List<TagListBean> getTagList() {
                return tagList;
            }

            public long getId() {
                return id;
            }

            public static class TagListBean extends BaseSelectModel {
            }
        }
    }
}
