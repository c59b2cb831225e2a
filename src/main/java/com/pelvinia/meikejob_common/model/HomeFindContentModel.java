/*
 * Models a list of content sections as a three-level plain object graph under a BaseModel
 * subclass; each section has display settings and its own list of content entries. Values go in
 * and out through setters and getters without checks or conversion. Each of the three classes
 * overrides toString, and the calls nest: the outer string includes the section list, whose
 * elements render through SectionListBean.toString, which in turn includes each
 * SectionContentListBean. Printing the outer model therefore dumps the whole tree. Many fields are
 * typed Object, so their runtime type is whatever the caller assigned.
 */
package com.pelvinia.meikejob_common.model;

import java.util.List;

public class HomeFindContentModel extends BaseModel {

    /**
     * Null until set, so getSectionList() returns null rather than an empty list, and iterating
     * over it without a check throws NullPointerException.
     */
    private List<SectionListBean> sectionList;

    public List<SectionListBean> getSectionList() {
        return sectionList;
    }

    /**
     * Stores the caller's list reference itself. Adding to or removing from that list later
     * changes what getSectionList and toString see.
     */
    public void setSectionList(List<SectionListBean> sectionList) {
        this.sectionList = sectionList;
    }

    /**
     * status, msg and runtime are not declared in this class, so they come from BaseModel. msg is
     * wrapped in single quotes, so a null msg prints as 'null', the same as the text null. A null
     * sectionList prints as sectionList=null. Otherwise, for standard lists such as ArrayList, it
     * prints as [a, b], using each element's toString.
     */
    @Override
    public String toString() {
        return "HomeFindContentModel{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", runtime=" + runtime +
                ", sectionList=" + sectionList +
                '}';
    }

    /**
     * Static nested, so it can be built without an outer instance. Some flags are ints
     * (subtitleChecked, suburlChecked, thumbChecked, descriptionChecked, addtimeChecked) and
     * others are Object (titleChecked, titleurlChecked, orderChecked), as are the min, max and
     * size values; only the declared type limits what each can hold.
     */
    public static class SectionListBean {
        private int sectionid;
        private int sectionCatid;
        private String sectionName;
        private Object rows;
        private int status;
        private Object titleChecked;
        private Object titleMin;
        private Object titleMax;
        private Object titleurlChecked;
        private Object titlecolor;
        private int subtitleChecked;
        private Object subtitleMin;
        private Object subtitleMax;
        private int suburlChecked;
        private int thumbChecked;
        private Object thumbWidth;
        private Object thumbHeight;
        private int descriptionChecked;
        private Object descriptionMin;
        private Object descriptionMax;
        private Object orderChecked;
        private int addtimeChecked;
        private long createdAt;
        private long updatedAt;
        private Object jsonext;
        /**
         * Separate from sectionContentList: setting one neither fills nor clears the other.
         */
        private Object sectionContentListVo;
        /**
         * Null until set. When this section is printed, each element renders through
         * SectionContentListBean.toString.
         */
        private List<SectionContentListBean> sectionContentList;

        public int getSectionid() {
            return sectionid;
        }

        public void setSectionid(int sectionid) {
            this.sectionid = sectionid;
        }

        public int getSectionCatid() {
            return sectionCatid;
        }

        public void setSectionCatid(int sectionCatid) {
            this.sectionCatid = sectionCatid;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public Object getRows() {
            return rows;
        }

        public void setRows(Object rows) {
            this.rows = rows;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Object getTitleChecked() {
            return titleChecked;
        }

        public void setTitleChecked(Object titleChecked) {
            this.titleChecked = titleChecked;
        }

        public Object getTitleMin() {
            return titleMin;
        }

        public void setTitleMin(Object titleMin) {
            this.titleMin = titleMin;
        }

        public Object getTitleMax() {
            return titleMax;
        }

        public void setTitleMax(Object titleMax) {
            this.titleMax = titleMax;
        }

        public Object getTitleurlChecked() {
            return titleurlChecked;
        }

        public void setTitleurlChecked(Object titleurlChecked) {
            this.titleurlChecked = titleurlChecked;
        }

        public Object getTitlecolor() {
            return titlecolor;
        }

        public void setTitlecolor(Object titlecolor) {
            this.titlecolor = titlecolor;
        }

        public int getSubtitleChecked() {
            return subtitleChecked;
        }

        public void setSubtitleChecked(int subtitleChecked) {
            this.subtitleChecked = subtitleChecked;
        }

        public Object getSubtitleMin() {
            return subtitleMin;
        }

        public void setSubtitleMin(Object subtitleMin) {
            this.subtitleMin = subtitleMin;
        }

        public Object getSubtitleMax() {
            return subtitleMax;
        }

        public void setSubtitleMax(Object subtitleMax) {
            this.subtitleMax = subtitleMax;
        }

        public int getSuburlChecked() {
            return suburlChecked;
        }

        public void setSuburlChecked(int suburlChecked) {
            this.suburlChecked = suburlChecked;
        }

        public int getThumbChecked() {
            return thumbChecked;
        }

        public void setThumbChecked(int thumbChecked) {
            this.thumbChecked = thumbChecked;
        }

        public Object getThumbWidth() {
            return thumbWidth;
        }

        public void setThumbWidth(Object thumbWidth) {
            this.thumbWidth = thumbWidth;
        }

        public Object getThumbHeight() {
            return thumbHeight;
        }

        public void setThumbHeight(Object thumbHeight) {
            this.thumbHeight = thumbHeight;
        }

        public int getDescriptionChecked() {
            return descriptionChecked;
        }

        public void setDescriptionChecked(int descriptionChecked) {
            this.descriptionChecked = descriptionChecked;
        }

        public Object getDescriptionMin() {
            return descriptionMin;
        }

        public void setDescriptionMin(Object descriptionMin) {
            this.descriptionMin = descriptionMin;
        }

        public Object getDescriptionMax() {
            return descriptionMax;
        }

        public void setDescriptionMax(Object descriptionMax) {
            this.descriptionMax = descriptionMax;
        }

        public Object getOrderChecked() {
            return orderChecked;
        }

        public void setOrderChecked(Object orderChecked) {
            this.orderChecked = orderChecked;
        }

        public int getAddtimeChecked() {
            return addtimeChecked;
        }

        public void setAddtimeChecked(int addtimeChecked) {
            this.addtimeChecked = addtimeChecked;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
        }

        public long getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(long updatedAt) {
            this.updatedAt = updatedAt;
        }

        public Object getJsonext() {
            return jsonext;
        }

        public void setJsonext(Object jsonext) {
            this.jsonext = jsonext;
        }

        public Object getSectionContentListVo() {
            return sectionContentListVo;
        }

        public void setSectionContentListVo(Object sectionContentListVo) {
            this.sectionContentListVo = sectionContentListVo;
        }

        /**
         * Returns the stored list itself, so edits made through it change this section's contents.
         */
        public List<SectionContentListBean> getSectionContentList() {
            return sectionContentList;
        }

        public void setSectionContentList(List<SectionContentListBean> sectionContentList) {
            this.sectionContentList = sectionContentList;
        }

        /**
         * Lists the fields in declaration order, so a new field appears in the output only if it
         * is also added here. Strings are quoted; Object and numeric values are not. Example: with
         * sectionid 3, sectionName Hot and everything else unset, the result starts
         * SectionListBean{sectionid=3, sectionCatid=0, sectionName='Hot', rows=null, status=0 and
         * ends with sectionContentList=null}.
         */
        @Override
        public String toString() {
            return "SectionListBean{" +
                    "sectionid=" + sectionid +
                    ", sectionCatid=" + sectionCatid +
                    ", sectionName='" + sectionName + '\'' +
                    ", rows=" + rows +
                    ", status=" + status +
                    ", titleChecked=" + titleChecked +
                    ", titleMin=" + titleMin +
                    ", titleMax=" + titleMax +
                    ", titleurlChecked=" + titleurlChecked +
                    ", titlecolor=" + titlecolor +
                    ", subtitleChecked=" + subtitleChecked +
                    ", subtitleMin=" + subtitleMin +
                    ", subtitleMax=" + subtitleMax +
                    ", suburlChecked=" + suburlChecked +
                    ", thumbChecked=" + thumbChecked +
                    ", thumbWidth=" + thumbWidth +
                    ", thumbHeight=" + thumbHeight +
                    ", descriptionChecked=" + descriptionChecked +
                    ", descriptionMin=" + descriptionMin +
                    ", descriptionMax=" + descriptionMax +
                    ", orderChecked=" + orderChecked +
                    ", addtimeChecked=" + addtimeChecked +
                    ", createdAt=" + createdAt +
                    ", updatedAt=" + updatedAt +
                    ", jsonext=" + jsonext +
                    ", sectionContentListVo=" + sectionContentListVo +
                    ", sectionContentList=" + sectionContentList +
                    '}';
        }

        /**
         * One content entry inside a section. sectionId is its own int, and nothing here checks it
         * against the sectionid of the SectionListBean whose list holds this entry.
         */
        public static class SectionContentListBean {

            private int id;
            private int sectionId;
            private String title;
            private String titleurl;
            private Object color;
            private String subtitle;
            private String suburl;
            private String thumb;
            /**
             * order, addtime, color and status are typed Object. The enclosing section's status is
             * an int, so the two getStatus methods return different types.
             */
            private Object order;
            private Object addtime;
            private long createdAt;
            private long updatedAt;
            private String description;
            private Object jsonext;
            private Object status;
            /**
             * The four addtimestr fields are independent Strings. No code here derives them from
             * addtime, so each must be set on its own.
             */
            private String addtimestr1;
            private String addtimestr2;
            private String addtimestr3;
            private String addtimestr4;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getSectionId() {
                return sectionId;
            }

            public void setSectionId(int sectionId) {
                this.sectionId = sectionId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTitleurl() {
                return titleurl;
            }

            public void setTitleurl(String titleurl) {
                this.titleurl = titleurl;
            }

            public Object getColor() {
                return color;
            }

            public void setColor(Object color) {
                this.color = color;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public String getSuburl() {
                return suburl;
            }

            public void setSuburl(String suburl) {
                this.suburl = suburl;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public Object getOrder() {
                return order;
            }

            public void setOrder(Object order) {
                this.order = order;
            }

            public Object getAddtime() {
                return addtime;
            }

            public void setAddtime(Object addtime) {
                this.addtime = addtime;
            }

            public long getCreatedAt() {
                return createdAt;
            }

            public void setCreatedAt(long createdAt) {
                this.createdAt = createdAt;
            }

            public long getUpdatedAt() {
                return updatedAt;
            }

            public void setUpdatedAt(long updatedAt) {
                this.updatedAt = updatedAt;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public Object getJsonext() {
                return jsonext;
            }

            public void setJsonext(Object jsonext) {
                this.jsonext = jsonext;
            }

            public Object getStatus() {
                return status;
            }

            public void setStatus(Object status) {
                this.status = status;
            }

            public String getAddtimestr1() {
                return addtimestr1;
            }

            public void setAddtimestr1(String addtimestr1) {
                this.addtimestr1 = addtimestr1;
            }

            public String getAddtimestr2() {
                return addtimestr2;
            }

            public void setAddtimestr2(String addtimestr2) {
                this.addtimestr2 = addtimestr2;
            }

            public String getAddtimestr3() {
                return addtimestr3;
            }

            public void setAddtimestr3(String addtimestr3) {
                this.addtimestr3 = addtimestr3;
            }

            public String getAddtimestr4() {
                return addtimestr4;
            }

            public void setAddtimestr4(String addtimestr4) {
                this.addtimestr4 = addtimestr4;
            }

            /**
             * Quotes every String field and none of the Object ones. A null String therefore
             * prints as 'null' in quotes, which reads the same as the literal text null, while a
             * null Object field prints as a bare null.
             */
            @Override
            public String toString() {
                return "SectionContentListBean{" +
                        "id=" + id +
                        ", sectionId=" + sectionId +
                        ", title='" + title + '\'' +
                        ", titleurl='" + titleurl + '\'' +
                        ", color=" + color +
                        ", subtitle='" + subtitle + '\'' +
                        ", suburl='" + suburl + '\'' +
                        ", thumb='" + thumb + '\'' +
                        ", order=" + order +
                        ", addtime=" + addtime +
                        ", createdAt=" + createdAt +
                        ", updatedAt=" + updatedAt +
                        ", description='" + description + '\'' +
                        ", jsonext=" + jsonext +
                        ", status=" + status +
                        ", addtimestr1='" + addtimestr1 + '\'' +
                        ", addtimestr2='" + addtimestr2 + '\'' +
                        ", addtimestr3='" + addtimestr3 + '\'' +
                        ", addtimestr4='" + addtimestr4 + '\'' +
                        '}';
            }
        }
    }
}
