/*
 * Holds one clock record under a single field: its place names, a set of int fields and four
 * nested beans for a store, a project, a project-store pairing and the clock entry itself. Every
 * class here only keeps what its setters receive and returns it from its getters. Nothing is
 * computed, checked or kept in step, so the pid and sid values that repeat across the nested beans
 * can disagree. Unset int, long and double fields read as zero, and unset String or Object fields
 * read as null, so callers cannot tell a missing value from a real zero.
 */
package com.pelvinia.meikejob_common.model;

public class GetClockrecordByPromotersAndDayModel extends BaseModel {

    /**
     * Stays null until setColockRecordList runs. Every path to the nested beans starts here, so
     * callers must null-check it before chaining getters.
     */
    private ColockRecordListBean colockRecordList;

    /**
     * Stores the given reference without copying it, so later changes made through the caller's
     * reference show up in this model.
     */
    public void setColockRecordList(ColockRecordListBean colockRecordList) {
        this.colockRecordList = colockRecordList;
    }

    public ColockRecordListBean getColockRecordList() {
        return colockRecordList;
    }

    /**
     * Despite the List in its name, this static nested class holds a single record, not a
     * collection. Because it is static, it can be built without an outer model and attached later
     * through setColockRecordList.
     */
    public static class ColockRecordListBean {

        /**
         * The area, city, district and province names are free text. Nothing links them to the
         * numeric ids in the nested store bean, and setting one never updates the other.
         */
        private String areaName;
        private String cityName;
        private String districtName;
        /**
         * id, pid, sid, touid, uid and utype are plain ints with no range check. An unset one
         * reads 0, the same as an explicit 0.
         */
        private int id;
        /**
         * Each nested bean reference starts null and is independent of the ints on this record.
         * For example, the record can hold sid 5 while imsMsStore is null or carries an ssid or id
         * of its own.
         */
        private ImsMsStoreBean imsMsStore;
        private ImsProjectBean imsProject;
        private ImsProjectStoreBean imsProjectStore;
        private ImsPromotersClockrecordBean imsPromotersClockrecord;
        private int pid;
        private String provinceName;
        private int sid;
        /**
         * status is stored exactly as given. No set of allowed values is enforced, and zero is
         * also what an unset status reads.
         */
        private int status;
        private int touid;
        private int uid;
        private int utype;

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImsMsStore(ImsMsStoreBean imsMsStore) {
            this.imsMsStore = imsMsStore;
        }

        public void setImsProject(ImsProjectBean imsProject) {
            this.imsProject = imsProject;
        }

        public void setImsProjectStore(ImsProjectStoreBean imsProjectStore) {
            this.imsProjectStore = imsProjectStore;
        }

        public void setImsPromotersClockrecord(ImsPromotersClockrecordBean imsPromotersClockrecord) {
            this.imsPromotersClockrecord = imsPromotersClockrecord;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTouid(int touid) {
            this.touid = touid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUtype(int utype) {
            this.utype = utype;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getDistrictName() {
            return districtName;
        }

        public int getId() {
            return id;
        }

        /**
         * Returns null when setImsMsStore was never called. The other three nested-bean getters
         * behave the same way.
         */
        public ImsMsStoreBean getImsMsStore() {
            return imsMsStore;
        }

        public ImsProjectBean getImsProject() {
            return imsProject;
        }

        public ImsProjectStoreBean getImsProjectStore() {
            return imsProjectStore;
        }

        public ImsPromotersClockrecordBean getImsPromotersClockrecord() {
            return imsPromotersClockrecord;
        }

        public int getPid() {
            return pid;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public int getSid() {
            return sid;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Returns the int field boxed as an Integer but typed as Object, so the result is never
         * null and callers must cast before doing arithmetic. When touid is 7, this yields Integer
         * 7, while setTouid still takes a plain int.
         */
        public Object getTouid() {
            return touid;
        }

        public int getUid() {
            return uid;
        }

        public int getUtype() {
            return utype;
        }

        /**
         * Store data: ids, a name, a code, an address, a creation time and a coordinate pair, each
         * stored side by side with nothing derived from another.
         */
        public static class ImsMsStoreBean {

            private String address;
            private int cityId;
            private String code;
            /**
             * createtime is a long kept as given. No unit or time zone is applied or converted in
             * this class.
             */
            private long createtime;
            private int districtId;
            private int id;
            /**
             * latitude and longitude both default to 0.0. A store whose coordinates were never set
             * therefore reports the point 0,0 rather than an absence, so callers looking for a
             * missing location need some other signal.
             */
            private double latitude;
            private double longitude;
            private int msaid;
            private int mscid;
            private int mslaid;
            /**
             * provinceId, cityId and districtId are ints stored separately from the outer record's
             * province, city and district name strings. Nothing here checks that the two forms
             * agree.
             */
            private int provinceId;
            private int ssid;
            private int status;
            private String storename;

            public void setAddress(String address) {
                this.address = address;
            }

            public void setCityId(int cityId) {
                this.cityId = cityId;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }

            public void setDistrictId(int districtId) {
                this.districtId = districtId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public void setMsaid(int msaid) {
                this.msaid = msaid;
            }

            public void setMscid(int mscid) {
                this.mscid = mscid;
            }

            public void setMslaid(int mslaid) {
                this.mslaid = mslaid;
            }

            public void setProvinceId(int provinceId) {
                this.provinceId = provinceId;
            }

            public void setSsid(int ssid) {
                this.ssid = ssid;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setStorename(String storename) {
                this.storename = storename;
            }

            public String getAddress() {
                return address;
            }

            public int getCityId() {
                return cityId;
            }

            public String getCode() {
                return code;
            }

            public long getCreatetime() {
                return createtime;
            }

            public int getDistrictId() {
                return districtId;
            }

            public int getId() {
                return id;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public int getMsaid() {
                return msaid;
            }

            public int getMscid() {
                return mscid;
            }

            public int getMslaid() {
                return mslaid;
            }

            public int getProvinceId() {
                return provinceId;
            }

            public int getSsid() {
                return ssid;
            }

            public int getStatus() {
                return status;
            }

            public String getStorename() {
                return storename;
            }
        }

        /**
         * Project data: ids, contact strings, an icon string, a start and end time and two untyped
         * fields, each stored and returned unchanged.
         */
        public static class ImsProjectBean {

            private int brandid;
            private String contacts;
            private long createtime;
            /**
             * desc and ownerid are typed Object, so they keep whatever value was set, of any type
             * or null. Callers must check the runtime type before casting.
             */
            private Object desc;
            private String email;
            /**
             * endtime and starttime are separate longs. Nothing checks that endtime is not earlier
             * than starttime.
             */
            private long endtime;
            private String icon;
            private int id;
            /**
             * mobile, phone, email and contacts are plain strings accepted without any format
             * check.
             */
            private String mobile;
            private Object ownerid;
            private String phone;
            private String projectname;
            private long starttime;
            private int status;

            public void setBrandid(int brandid) {
                this.brandid = brandid;
            }

            public void setContacts(String contacts) {
                this.contacts = contacts;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }

            public void setDesc(Object desc) {
                this.desc = desc;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setEndtime(long endtime) {
                this.endtime = endtime;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setOwnerid(Object ownerid) {
                this.ownerid = ownerid;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setProjectname(String projectname) {
                this.projectname = projectname;
            }

            public void setStarttime(long starttime) {
                this.starttime = starttime;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getBrandid() {
                return brandid;
            }

            public String getContacts() {
                return contacts;
            }

            public long getCreatetime() {
                return createtime;
            }

            public Object getDesc() {
                return desc;
            }

            public String getEmail() {
                return email;
            }

            public long getEndtime() {
                return endtime;
            }

            public String getIcon() {
                return icon;
            }

            public int getId() {
                return id;
            }

            public String getMobile() {
                return mobile;
            }

            public Object getOwnerid() {
                return ownerid;
            }

            public String getPhone() {
                return phone;
            }

            public String getProjectname() {
                return projectname;
            }

            public long getStarttime() {
                return starttime;
            }

            public int getStatus() {
                return status;
            }
        }

        /**
         * Carries its own pid and sid, and nothing here compares them with the enclosing record's
         * pid and sid or with the clock entry's.
         */
        public static class ImsProjectStoreBean {

            /**
             * clockstarttime and clockendtime are Strings, while starttime and endtime are longs.
             * No parsing or conversion happens between the two forms, so the text comes back
             * exactly as stored.
             */
            private String clockendtime;
            private String clockstarttime;
            /**
             * days is typed Object, so its shape depends entirely on what the setter was given,
             * and it is null if never set.
             */
            private Object days;
            private long endtime;
            private int id;
            private int pid;
            /**
             * promotersnames and steeringnames are single strings. Any separators inside them are
             * not split here.
             */
            private String promotersnames;
            /**
             * range is a plain int stored without bounds. A value of 0 means either a real zero or
             * that it was never set.
             */
            private int range;
            private int sid;
            private long starttime;
            private String steeringnames;

            public void setClockendtime(String clockendtime) {
                this.clockendtime = clockendtime;
            }

            public void setClockstarttime(String clockstarttime) {
                this.clockstarttime = clockstarttime;
            }

            public void setDays(Object days) {
                this.days = days;
            }

            public void setEndtime(long endtime) {
                this.endtime = endtime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public void setPromotersnames(String promotersnames) {
                this.promotersnames = promotersnames;
            }

            public void setRange(int range) {
                this.range = range;
            }

            public void setSid(int sid) {
                this.sid = sid;
            }

            public void setStarttime(long starttime) {
                this.starttime = starttime;
            }

            public void setSteeringnames(String steeringnames) {
                this.steeringnames = steeringnames;
            }

            public String getClockendtime() {
                return clockendtime;
            }

            public String getClockstarttime() {
                return clockstarttime;
            }

            public Object getDays() {
                return days;
            }

            public long getEndtime() {
                return endtime;
            }

            public int getId() {
                return id;
            }

            public int getPid() {
                return pid;
            }

            public String getPromotersnames() {
                return promotersnames;
            }

            public int getRange() {
                return range;
            }

            public int getSid() {
                return sid;
            }

            public long getStarttime() {
                return starttime;
            }

            public String getSteeringnames() {
                return steeringnames;
            }
        }

        /**
         * One clock entry. It holds the unprefixed location, picture, remark and address fields
         * together with startstatus and starttime, alongside a parallel group of end-prefixed
         * fields. The groups are set independently, so an entry can carry start values while every
         * end field still reads zero or null.
         */
        public static class ImsPromotersClockrecordBean {

            private long createtime;
            private String endaddress;
            private double endlatitude;
            private double endlongitude;
            private String endpicurl;
            private String endremark;
            /**
             * endstatus and startstatus are raw ints with no allowed set enforced. An unset status
             * reads 0, just like an explicit 0.
             */
            private int endstatus;
            private long endtime;
            private int id;
            /**
             * Like the end coordinates, these doubles default to 0.0, so a missing position reads
             * as the point 0,0.
             */
            private double latitude;
            private double longitude;
            private String picurl;
            private int pid;
            /**
             * promotersid is stored separately from the outer record's uid and touid, and no code
             * here relates them.
             */
            private int promotersid;
            private String remark;
            private int sid;
            private String startaddress;
            private int startstatus;
            /**
             * starttime and endtime are longs with no ordering check. An entry whose end was never
             * set reports endtime 0.
             */
            private long starttime;

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }

            public void setEndaddress(String endaddress) {
                this.endaddress = endaddress;
            }

            public void setEndlatitude(double endlatitude) {
                this.endlatitude = endlatitude;
            }

            public void setEndlongitude(double endlongitude) {
                this.endlongitude = endlongitude;
            }

            public void setEndpicurl(String endpicurl) {
                this.endpicurl = endpicurl;
            }

            public void setEndremark(String endremark) {
                this.endremark = endremark;
            }

            public void setEndstatus(int endstatus) {
                this.endstatus = endstatus;
            }

            public void setEndtime(long endtime) {
                this.endtime = endtime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public void setPromotersid(int promotersid) {
                this.promotersid = promotersid;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setSid(int sid) {
                this.sid = sid;
            }

            public void setStartaddress(String startaddress) {
                this.startaddress = startaddress;
            }

            public void setStartstatus(int startstatus) {
                this.startstatus = startstatus;
            }

            public void setStarttime(long starttime) {
                this.starttime = starttime;
            }

            public long getCreatetime() {
                return createtime;
            }

            public String getEndaddress() {
                return endaddress;
            }

            public double getEndlatitude() {
                return endlatitude;
            }

            public double getEndlongitude() {
                return endlongitude;
            }

            public String getEndpicurl() {
                return endpicurl;
            }

            public String getEndremark() {
                return endremark;
            }

            public int getEndstatus() {
                return endstatus;
            }

            public long getEndtime() {
                return endtime;
            }

            public int getId() {
                return id;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public String getPicurl() {
                return picurl;
            }

            public int getPid() {
                return pid;
            }

            public int getPromotersid() {
                return promotersid;
            }

            public String getRemark() {
                return remark;
            }

            public int getSid() {
                return sid;
            }

            public String getStartaddress() {
                return startaddress;
            }

            public int getStartstatus() {
                return startstatus;
            }

            public long getStarttime() {
                return starttime;
            }
        }
    }
}
