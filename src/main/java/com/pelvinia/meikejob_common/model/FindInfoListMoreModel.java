/*
 * Groups entries under names: the top list holds named groups, and each group holds its own list
 * of entries with a creation time and content. No setters exist, so Java code can only read these
 * values.
 */
package com.pelvinia.meikejob_common.model;

import java.util.List;

/** 接口 v1/info/findInfoList 返回的数据。 */
public class FindInfoListMoreModel extends BaseModel {
    private List<InfoListAllBean> infoListAll;

    public List<InfoListAllBean> getInfoListAll() {
        return infoListAll;
    }

    public static class InfoListAllBean {
        private String name;
        private List<InfolistBean> infolist;

        public String getName() {
            return name;
        }

        public List<InfolistBean> getInfolist() {
            return infolist;
        }

        /**
         * Unlike FindInfoListModel.InfoListBean, these entries carry no id, so only their position
         * within the group tells them apart.
         */
        public static class InfolistBean {
            private long createTime;
            private String content;

            public long getCreateTime() {
                return createTime;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
