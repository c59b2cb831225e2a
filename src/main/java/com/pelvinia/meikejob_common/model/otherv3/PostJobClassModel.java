/*
 * Response model for the job classification dictionary: each DataBean is a titled group holding a
 * version number and a list of selectable items. Unlike the other response models here, the group
 * has setters and items can also be built locally through their constructor, so the lists can be
 * edited or extended after loading.
 */
package com.pelvinia.meikejob_common.model.otherv3;

import com.pelvinia.meikejob_common.base.BaseSelectModel;
import com.pelvinia.meikejob_common.model.BaseModel;
import java.io.Serializable;
import java.util.List;

/** 接口 v3/dDictionary/jobClass 返回的数据。 */
public class PostJobClassModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable lets a whole group be written with Java serialization; that only succeeds if
     * every list element is serializable too.
     */
    public static class DataBean implements Serializable {
        private String title;
        private List<JobClassIficationListBean> jobClassIficationList;
        private int version;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<JobClassIficationListBean> getJobClassIficationList() {
            return jobClassIficationList;
        }

        public void setJobClassIficationList(List<JobClassIficationListBean> jobClassIficationList) {
            this.jobClassIficationList = jobClassIficationList;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public static class JobClassIficationListBean extends BaseSelectModel {
            /**
             * The only item field with a setter, so it is the one item value that changes after
             * the item is created.
             */
            private boolean selected;
            private long id;
            private String name;

            /** 本地加的选项（如"全部"、结算方式）；sort 和 version 不保存。 */
            public JobClassIficationListBean(long id, int sort, String name, int version, boolean selected) {
                this.id = id;
                this.name = name;
                this.selected = selected;
            }

            /**
             * getItemId and getItemName answer the BaseSelectModel contract with this item's own
             * id and name.
             */
            @Override
            public long getItemId() {
                return id;
            }

            @Override
            public String getItemName() {
                return name;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public long getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
