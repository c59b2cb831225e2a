/*
 * Describes a result made of a day count and a list of entries, each nesting a promoter clock
 * record, a store and a project, plus one more value typed as plain Object. Every type is a field
 * bag with paired setters and getters and no logic. Nothing checks ranges, links ids between
 * levels or keeps the count equal to the list size. The nested types declare Serializable
 * themselves, while the top-level class declares only its BaseModel parent.
 */
package com.pelvinia.meikejob_common.model;

import java.io.Serializable;
import java.util.List;

public class GetClockrecordByImsuidModel extends BaseModel {

    /**
     * Held independently of the list below: setting one never updates the other, so a caller that
     * needs them to agree must set both.
     */
    private int clockRecordDayCount;
    /**
     * Null until setImsClockRecordByDayeList runs.
     */
    private List<ImsClockRecordByDayeListBean> imsClockRecordByDayeList;

    /**
     * Overwrites the count only; the list keeps whatever it held.
     */
    public void setClockRecordDayCount(int clockRecordDayCount) {
        this.clockRecordDayCount = clockRecordDayCount;
    }

    /**
     * Stores the passed list reference without copying it, so later changes the caller makes to
     * that list are visible through the getter.
     */
    public void setImsClockRecordByDayeList(List<ImsClockRecordByDayeListBean> imsClockRecordByDayeList) {
        this.imsClockRecordByDayeList = imsClockRecordByDayeList;
    }

    public int getClockRecordDayCount() {
        return clockRecordDayCount;
    }

    /**
     * Returns the stored reference itself, which may be null or empty, so callers iterating it
     * should allow for both.
     */
    public List<ImsClockRecordByDayeListBean> getImsClockRecordByDayeList() {
        return imsClockRecordByDayeList;
    }

    /**
     * One list entry. The inner bean types are static and nested inside this one, so outside code
     * names them through it, e.g.
     * GetClockrecordByImsuidModel.ImsClockRecordByDayeListBean.ImsMsStoreBean.
     */
    public static class ImsClockRecordByDayeListBean implements Serializable {

        /**
         * The ids pid, sid, uid and touid and the ints utype and status are opaque numbers here;
         * nothing in this class ties them to the nested records' own id, pid or sid fields.
         */
        private int id;
        private int pid;
        private int sid;
        private int uid;
        private int utype;
        private int status;
        private int touid;
        private String name;
        private String picurl;
        /**
         * Each of the three typed nested records may be null when unset, independently of the
         * others.
         */
        private ImsPromotersClockrecordBean imsPromotersClockrecord;
        /**
         * Typed as Object, so the compiler gives readers no structure, and the runtime type must
         * be checked before casting.
         */
        private Object imsSteeringClockrecord;
        private ImsMsStoreBean imsMsStore;
        private ImsMsProjectBean imsMsProject;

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

        public void setTouid(int touid) {
            this.touid = touid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public void setImsPromotersClockrecord(ImsPromotersClockrecordBean imsPromotersClockrecord) {
            this.imsPromotersClockrecord = imsPromotersClockrecord;
        }

        /**
         * Accepts any object; no type check is made here.
         */
        public void setImsSteeringClockrecord(Object imsSteeringClockrecord) {
            this.imsSteeringClockrecord = imsSteeringClockrecord;
        }

        public void setImsMsStore(ImsMsStoreBean imsMsStore) {
            this.imsMsStore = imsMsStore;
        }

        public void setImsMsProject(ImsMsProjectBean imsMsProject) {
            this.imsMsProject = imsMsProject;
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

        public int getTouid() {
            return touid;
        }

        public String getName() {
            return name;
        }

        public String getPicurl() {
            return picurl;
        }

        public ImsPromotersClockrecordBean getImsPromotersClockrecord() {
            return imsPromotersClockrecord;
        }

        public Object getImsSteeringClockrecord() {
            return imsSteeringClockrecord;
        }

        public ImsMsStoreBean getImsMsStore() {
            return imsMsStore;
        }

        public ImsMsProjectBean getImsMsProject() {
            return imsMsProject;
        }

        /**
         * Holds both ends of a clock record. The start side uses unprefixed names (latitude,
         * longitude, picurl, remark, startstatus, startaddress, plus starttime), and each has an
         * end-prefixed counterpart. Code reading the start side must therefore use the unprefixed
         * getters.
         */
        public static class ImsPromotersClockrecordBean implements Serializable {

            /**
             * promotersid, pid and sid sit beside ids of the same names on the enclosing entry but
             * are stored separately, so changing the entry does not change them.
             */
            private int id;
            private int promotersid;
            /**
             * Times are kept as longs. This class fixes no unit, so compare them only with values
             * from the same source.
             */
            private long createtime;
            /**
             * Coordinates are doubles with no range check. An unset pair reads as 0.0, 0.0, which
             * cannot be told apart from a real point at that spot without other fields.
             */
            private double latitude;
            private double longitude;
            private int pid;
            private int sid;
            private long starttime;
            private long endtime;
            private String picurl;
            private String remark;
            /**
             * startstatus and endstatus are plain ints whose allowed values are not enforced here;
             * unset, both read 0.
             */
            private int startstatus;
            private int endstatus;
            /**
             * The end coordinates mirror latitude and longitude above and default to 0.0 the same
             * way when the end side was never filled.
             */
            private double endlatitude;
            private double endlongitude;
            private String endpicurl;
            private String endremark;
            private String startaddress;
            private String endaddress;

            public void setId(int id) {
                this.id = id;
            }

            public void setPromotersid(int promotersid) {
                this.promotersid = promotersid;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public void setSid(int sid) {
                this.sid = sid;
            }

            public void setStarttime(long starttime) {
                this.starttime = starttime;
            }

            public void setEndtime(long endtime) {
                this.endtime = endtime;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setStartstatus(int startstatus) {
                this.startstatus = startstatus;
            }

            public void setEndstatus(int endstatus) {
                this.endstatus = endstatus;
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

            public void setStartaddress(String startaddress) {
                this.startaddress = startaddress;
            }

            public void setEndaddress(String endaddress) {
                this.endaddress = endaddress;
            }

            public int getId() {
                return id;
            }

            public int getPromotersid() {
                return promotersid;
            }

            public long getCreatetime() {
                return createtime;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public int getPid() {
                return pid;
            }

            public int getSid() {
                return sid;
            }

            public long getStarttime() {
                return starttime;
            }

            public long getEndtime() {
                return endtime;
            }

            public String getPicurl() {
                return picurl;
            }

            public String getRemark() {
                return remark;
            }

            public int getStartstatus() {
                return startstatus;
            }

            public int getEndstatus() {
                return endstatus;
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

            public String getStartaddress() {
                return startaddress;
            }

            public String getEndaddress() {
                return endaddress;
            }
        }

        /**
         * Store record nested in each entry, holding a name and code, coordinates, several opaque
         * int ids, and a region triple of province, city and district ids alongside a free-text
         * address.
         */
        public static class ImsMsStoreBean implements Serializable {

            private int id;
            private String storename;
            /**
             * createtime appears on the store, the project and the promoter record alike, each
             * held and set separately.
             */
            private long createtime;
            private int status;
            private String code;
            /**
             * Store coordinates are separate from the promoter record's coordinates; this class
             * neither compares them nor computes any distance.
             */
            private double latitude;
            private double longitude;
            private int mslaid;
            private int msaid;
            private int mscid;
            /**
             * The region ids and the address string are set independently, so they are never
             * checked against each other.
             */
            private int provinceId;
            private int cityId;
            private int districtId;
            private String address;
            /**
             * ssid, like mslaid, msaid and mscid, is only stored and returned; unset it reads as
             * 0.
             */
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

        /**
         * Project record nested in each entry, with contact strings (mobile, phone, email,
         * contacts), an icon string, a brand id, an owner id and a start/end time pair.
         */
        public static class ImsMsProjectBean implements Serializable {

            private int id;
            private String projectname;
            private long createtime;
            private int status;
            /**
             * desc is typed Object, so its content has no declared shape; getDesc returns whatever
             * was set, possibly null.
             */
            private Object desc;
            private String mobile;
            private String contacts;
            private String icon;
            private String phone;
            private String email;
            private int brandid;
            /**
             * starttime and endtime are independent longs; nothing here keeps endtime after
             * starttime.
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

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setDesc(Object desc) {
                this.desc = desc;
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

            public long getCreatetime() {
                return createtime;
            }

            public int getStatus() {
                return status;
            }

            public Object getDesc() {
                return desc;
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
    }


}
