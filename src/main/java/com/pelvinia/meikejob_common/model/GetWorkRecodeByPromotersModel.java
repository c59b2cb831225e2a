/*
 * Holds one project assignment record as a plain object graph. The outer model extends BaseModel
 * and wraps a single ImsProjectListBean. That bean carries its own numeric fields plus four nested
 * beans, for a brand, a project, a project-store pairing and a store. Data enters only through
 * setters and leaves through getters: no method validates, converts or derives anything, and no
 * class here overrides equals, hashCode or toString. Every reference field starts as null and
 * every numeric field as zero until a setter runs, so readers must check each level before
 * chaining calls down the graph.
 */
package com.pelvinia.meikejob_common.model;

/**
 * Only one ImsProjectListBean can be held here; calling the setter again replaces the previous
 * reference rather than adding to it.
 */
public class GetWorkRecodeByPromotersModel extends BaseModel {

    /**
     * Null on a fresh instance, so getImsProjectList().getId() throws NullPointerException until
     * the setter has been called.
     */
    private ImsProjectListBean imsProjectList;


    /**
     * Stores the given reference as is, null included. No copy is taken, so later changes made
     * through the caller's reference are visible through the getter.
     */
    public void setImsProjectList(ImsProjectListBean imsProjectList) {
        this.imsProjectList = imsProjectList;
    }


    /**
     * Returns the stored reference, not a copy, so setters called on the returned bean change this
     * model's own data.
     */
    public ImsProjectListBean getImsProjectList() {
        return imsProjectList;
    }


    /**
     * Static nested, so it can be created and passed around without an outer instance. Its
     * primitive fields cannot express absence: an id of 0 reads the same whether 0 was set or
     * nothing was.
     */
    public static class ImsProjectListBean {

        /**
         * id, pid, sid and uid are plain ints with no range or uniqueness check. The pid and sid
         * here are separate from the pid and sid in ImsProjectStoreBean, and nothing keeps the two
         * pairs equal.
         */
        private int id;
        private int pid;
        private int sid;
        private int uid;
        private int utype;
        private int status;
        /**
         * A long, unlike the String clock times in ImsProjectStoreBean. No unit or conversion is
         * applied; the getter returns exactly the value that was set.
         */
        private long timestamp;
        /**
         * Typed Object, so any value can be assigned and the getter hands it back uncast; callers
         * must test its runtime type before using it.
         */
        private Object touid;
        private ImsMsBrandBean imsMsBrand;
        private ImsMsProjectBean imsMsProject;
        private ImsProjectStoreBean imsProjectStore;
        private ImsMsStoreBean imsMsStore;
        /**
         * An int rather than a boolean, so any integer is accepted and stored unchanged, including
         * negatives.
         */
        private int isClock;

        public void setId(int id) {
            this.id = id;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUtype(int utype) {
            this.utype = utype;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTouid(Object touid) {
            this.touid = touid;
        }

        public void setImsMsBrand(ImsMsBrandBean imsMsBrand) {
            this.imsMsBrand = imsMsBrand;
        }

        public void setImsMsProject(ImsMsProjectBean imsMsProject) {
            this.imsMsProject = imsMsProject;
        }

        public void setImsProjectStore(ImsProjectStoreBean imsProjectStore) {
            this.imsProjectStore = imsProjectStore;
        }

        public void setImsMsStore(ImsMsStoreBean imsMsStore) {
            this.imsMsStore = imsMsStore;
        }

        public void setIsClock(int isClock) {
            this.isClock = isClock;
        }

        public int getId() {
            return id;
        }

        public int getPid() {
            return pid;
        }

        public int getSid() {
            return sid;
        }

        public int getUid() {
            return uid;
        }

        public int getUtype() {
            return utype;
        }

        public int getStatus() {
            return status;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public Object getTouid() {
            return touid;
        }

        public ImsMsBrandBean getImsMsBrand() {
            return imsMsBrand;
        }

        public ImsMsProjectBean getImsMsProject() {
            return imsMsProject;
        }

        public ImsProjectStoreBean getImsProjectStore() {
            return imsProjectStore;
        }

        /**
         * Returns null when no store was set, in which case getImsMsStore().getLatitude() throws
         * NullPointerException; the same holds for the other three nested beans.
         */
        public ImsMsStoreBean getImsMsStore() {
            return imsMsStore;
        }

        public int getIsClock() {
            return isClock;
        }

        /**
         * Brand details stored exactly as given. Each String field may be null on its own, and
         * createtime and status stay 0 unless set.
         */
        public static class ImsMsBrandBean {

            private int id;
            private String brandname;
            private String mobile;
            private String icon;
            private String phone;
            private String contacts;
            private String email;
            private long createtime;
            private int status;

            public void setId(int id) {
                this.id = id;
            }

            public void setBrandname(String brandname) {
                this.brandname = brandname;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setContacts(String contacts) {
                this.contacts = contacts;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getId() {
                return id;
            }

            public String getBrandname() {
                return brandname;
            }

            public String getMobile() {
                return mobile;
            }

            public String getIcon() {
                return icon;
            }

            public String getPhone() {
                return phone;
            }

            public String getContacts() {
                return contacts;
            }

            public String getEmail() {
                return email;
            }

            public long getCreatetime() {
                return createtime;
            }

            public int getStatus() {
                return status;
            }
        }

        /**
         * Project details. brandid is only a number: nothing here looks up or attaches the
         * matching ImsMsBrandBean, which the outer bean holds separately in imsMsBrand, so the two
         * can disagree.
         */
        public static class ImsMsProjectBean {

            private int id;
            private String projectname;
            private String mobile;
            private String contacts;
            private String icon;
            private String phone;
            private String email;
            private long createtime;
            private int status;
            /**
             * Typed Object like touid, so the stored value keeps whatever runtime type it was
             * given and needs a type check before use.
             */
            private Object desc;
            private int brandid;
            /**
             * starttime and endtime are independent longs, and nothing checks that starttime is
             * not after endtime.
             */
            private long starttime;
            private long endtime;
            private int ownerid;

            public void setId(int id) {
                this.id = id;
            }

            public void setProjectname(String projectname) {
                this.projectname = projectname;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setContacts(String contacts) {
                this.contacts = contacts;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setDesc(Object desc) {
                this.desc = desc;
            }

            public void setBrandid(int brandid) {
                this.brandid = brandid;
            }

            public void setStarttime(long starttime) {
                this.starttime = starttime;
            }

            public void setEndtime(long endtime) {
                this.endtime = endtime;
            }

            public void setOwnerid(int ownerid) {
                this.ownerid = ownerid;
            }

            public int getId() {
                return id;
            }

            public String getProjectname() {
                return projectname;
            }

            public String getMobile() {
                return mobile;
            }

            public String getContacts() {
                return contacts;
            }

            public String getIcon() {
                return icon;
            }

            public String getPhone() {
                return phone;
            }

            public String getEmail() {
                return email;
            }

            public long getCreatetime() {
                return createtime;
            }

            public int getStatus() {
                return status;
            }

            public Object getDesc() {
                return desc;
            }

            public int getBrandid() {
                return brandid;
            }

            public long getStarttime() {
                return starttime;
            }

            public long getEndtime() {
                return endtime;
            }

            public int getOwnerid() {
                return ownerid;
            }
        }

        /**
         * Carries its own pid and sid alongside range, days and start and end values. The setters
         * accept any input, for example an endtime smaller than starttime or a negative days.
         */
        public static class ImsProjectStoreBean {

            private int id;
            private int pid;
            private int sid;
            private String promotersnames;
            private String steeringnames;
            private long starttime;
            private long endtime;
            /**
             * range is an int with no unit or bounds applied here.
             */
            private int range;
            /**
             * The clock times are Strings, not longs, so no format is enforced. Comparing them
             * with starttime or endtime requires parsing them first.
             */
            private String clockstarttime;
            private String clockendtime;
            private int days;

            public void setId(int id) {
                this.id = id;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public void setSid(int sid) {
                this.sid = sid;
            }

            public void setPromotersnames(String promotersnames) {
                this.promotersnames = promotersnames;
            }

            public void setSteeringnames(String steeringnames) {
                this.steeringnames = steeringnames;
            }

            public void setStarttime(long starttime) {
                this.starttime = starttime;
            }

            public void setEndtime(long endtime) {
                this.endtime = endtime;
            }

            public void setRange(int range) {
                this.range = range;
            }

            public void setClockstarttime(String clockstarttime) {
                this.clockstarttime = clockstarttime;
            }

            public void setClockendtime(String clockendtime) {
                this.clockendtime = clockendtime;
            }

            public void setDays(int days) {
                this.days = days;
            }

            public int getId() {
                return id;
            }

            public int getPid() {
                return pid;
            }

            public int getSid() {
                return sid;
            }

            public String getPromotersnames() {
                return promotersnames;
            }

            public String getSteeringnames() {
                return steeringnames;
            }

            public long getStarttime() {
                return starttime;
            }

            public long getEndtime() {
                return endtime;
            }

            public int getRange() {
                return range;
            }

            public String getClockstarttime() {
                return clockstarttime;
            }

            public String getClockendtime() {
                return clockendtime;
            }

            public int getDays() {
                return days;
            }
        }

        /**
         * Store details, with coordinates, several numeric ids and a free-text address, each
         * stored without checks.
         */
        public static class ImsMsStoreBean {

            private int id;
            private String storename;
            private long createtime;
            private int status;
            private String code;
            /**
             * latitude and longitude default to 0.0, so an unset coordinate reads as the point 0,0
             * and cannot be told apart from a real one by its value alone.
             */
            private double latitude;
            private double longitude;
            /**
             * mslaid, msaid, mscid and ssid are stored as given. provinceId, cityId and districtId
             * are likewise plain ints, with no cross-check against each other or against address.
             */
            private int mslaid;
            private int msaid;
            private int mscid;
            private int provinceId;
            private int cityId;
            private int districtId;
            private String address;
            private int ssid;

            public void setId(int id) {
                this.id = id;
            }

            public void setStorename(String storename) {
                this.storename = storename;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public void setMslaid(int mslaid) {
                this.mslaid = mslaid;
            }

            public void setMsaid(int msaid) {
                this.msaid = msaid;
            }

            public void setMscid(int mscid) {
                this.mscid = mscid;
            }

            public void setProvinceId(int provinceId) {
                this.provinceId = provinceId;
            }

            public void setCityId(int cityId) {
                this.cityId = cityId;
            }

            public void setDistrictId(int districtId) {
                this.districtId = districtId;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setSsid(int ssid) {
                this.ssid = ssid;
            }

            public int getId() {
                return id;
            }

            public String getStorename() {
                return storename;
            }

            public long getCreatetime() {
                return createtime;
            }

            public int getStatus() {
                return status;
            }

            public String getCode() {
                return code;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public int getMslaid() {
                return mslaid;
            }

            public int getMsaid() {
                return msaid;
            }

            public int getMscid() {
                return mscid;
            }

            public int getProvinceId() {
                return provinceId;
            }

            public int getCityId() {
                return cityId;
            }

            public int getDistrictId() {
                return districtId;
            }

            public String getAddress() {
                return address;
            }

            public int getSsid() {
                return ssid;
            }
        }
    }
}
