/*
 * Holds a list of entries, each with an id, a creation time as a long and text content, all read
 * only through getters.
 */
package com.pelvinia.meikejob_common.model;

import java.util.List;

/** 接口 v1/info/findCompanyuserInfoList 返回的数据。 */
public class FindInfoListModel extends BaseModel {
    /**
     * With no initializer and no setter, this stays null until filled, so callers must check for
     * null as well as empty.
     */
    private List<InfoListBean> infoList;

    public List<InfoListBean> getInfoList() {
        return infoList;
    }

    public static class InfoListBean {
        private long id;
        private long createTime;
        private String content;

        public long getId() {
            return id;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }
    }
}
