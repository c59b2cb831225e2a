package com.pelvinia.meikejob_common.model;

import java.util.List;

public class FindInfoListMoreModel extends BaseModel {
    private List<InfoListAllBean> infoListAll;

    public List<InfoListAllBean> getInfoListAll() {
        return infoListAll;
    }

    public void setInfoListAll(List<InfoListAllBean> infoListAll) {
        this.infoListAll = infoListAll;
    }

    public static class InfoListAllBean {
        private String name;
        private List<InfolistBean> infolist;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<InfolistBean> getInfolist() {
            return infolist;
        }

        public void setInfolist(List<InfolistBean> infolist) {
            this.infolist = infolist;
        }

        public static class InfolistBean {
            private long createTime;
            private String content;

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
