/*
 * Holds a list of record beans and lets each record, with its nested job, job-extension, province,
 * city and district beans, be flattened into an Android Parcel and rebuilt from one.
 * FindMyDeliveryModel only stores the list; each DeliveryRecordListBean writes its fields in a
 * fixed sequence in writeToParcel and reads them back in that same sequence in its Parcel
 * constructor, which its static CREATOR calls. The five nested beans go through writeParcelable
 * and readParcelable, so each nested class repeats the same write-then-read-in-matching-order
 * pattern on its own fields. Apart from getSalaryRemark in JobsBean, every getter and setter
 * returns or stores a field unchanged.
 */
package com.pelvinia.meikejob_common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvinia.meikejob_common.util.EmptyUtils;

import java.util.List;

/**
 * Wrapper whose only own state is the record list; anything else comes from BaseModel. Only the
 * element type implements Parcelable here, so the list is sent per element, not as this object.
 */
public class FindMyDeliveryModel extends BaseModel {

    /**
     * Stays null until setDeliveryRecordList is called, since nothing in this class gives it a
     * default; callers should check for null before iterating.
     */
    private List<DeliveryRecordListBean> deliveryRecordList;

    /**
     * Returns the stored reference itself, so changes a caller makes to the returned list are seen
     * by every other holder of this model.
     */
    public List<DeliveryRecordListBean> getDeliveryRecordList() {
        return deliveryRecordList;
    }

    /**
     * Keeps the caller's List object as is, with no copy and no null check, so later changes to
     * that list show through this model.
     */
    public void setDeliveryRecordList(List<DeliveryRecordListBean> deliveryRecordList) {
        this.deliveryRecordList = deliveryRecordList;
    }

    /**
     * One record with flat fields plus five nested beans. It implements Parcelable by hand:
     * writeToParcel and the protected Parcel constructor must list the same fields with the same
     * types in the same order, or every value read after the first mismatch lands in the wrong
     * field.
     */
    public static class DeliveryRecordListBean implements Parcelable {
        /**
         * Numeric key kept as a long and written with writeLong, so it must be read with readLong
         * to keep the byte positions of later fields in line.
         */
        private long id;
        /**
         * Kept as a raw long next to the separate createTimeStr text; neither value is derived
         * from the other anywhere in this class, so both must be set.
         */
        private long createTime;
        private String createUser;
        private long modifyTime;
        private String modifyUser;
        /**
         * Plain int with no range check; an unset record parcels and reads back as 0.
         */
        private int status;
        private int version;
        /**
         * This and the next three status fields are ints, not booleans, so any value the setter
         * receives is kept and parcelled unchanged.
         */
        private int compIsComment;//企业评论状态
        private int compiscomplaints;//企业投诉
        private int conIsComment;//用户评论状态
        private int coniscomplaints;//用户投诉状态
        /**
         * Stored as a long; an unset value travels through the parcel as 0, not null.
         */
        private long consumerId;
        /**
         * An int here, while JobsBean keeps a field of the same name as a String, so a value
         * cannot be copied between the two beans without converting it.
         */
        private int deliveryStatus;
        /**
         * Raw long; 0 means it was never set, since primitives cannot hold null.
         */
        private long hiredTime;//雇佣时间
        /**
         * Long numeric id of the job, separate from the String jobId further down; the two are
         * never checked against each other.
         */
        private long jobsId;
        private long readTime;//阅读时间
        private String createTimeStr;
        /**
         * Held as text, unlike the long time fields, and written with writeString so a null value
         * survives the round trip as null.
         */
        private String coniscomplaintsTime;//投诉时间
        /**
         * Int flag; any integer is kept, not only 0 or 1.
         */
        private int ispush;
        /**
         * Held as a String despite holding a count, so no arithmetic is possible without parsing
         * it first.
         */
        private String signCount;//报名人数
        private long resumeId;
        /**
         * Name spelled as it stands; renaming the field would change its getter and setter names
         * for every caller.
         */
        private String discrictName;
        private String jobsName;
        /**
         * Double written with writeDouble; the String jobssalary and the nested JobsBean salary
         * are separate copies that this class never reconciles.
         */
        private double salary;
        private String classType;
        private String jobssalary;
        private String jobsTitle;
        /**
         * A String here, while JobsBean stores salaryType as an int; salaryTypeName at the end of
         * the field list is another separate text field.
         */
        private String salaryType;
        private String title;
        /**
         * Text id, distinct from the long jobsId above.
         */
        private String jobId;
        private String modifyDescription;
        private String remark;
        private String message;
        private String avatarUrl;
        private String resume;
        /**
         * The five nested beans may be null; writeParcelable writes a null marker for a null bean
         * and readParcelable then returns null, so the record survives the round trip with missing
         * parts.
         */
        private JobsBean jobs;
        private JobsextBean jobsext;
        private ProvinceBean province;
        private CityBean city;
        private DistrictBean district;
        /**
         * Last field in both writeToParcel and the Parcel constructor, placed after the five
         * nested beans; a new field added after it must be added after it in both methods.
         */
        private String salaryTypeName;

        /**
         * Accessors from here on only get or set one field each, with no validation, conversion or
         * defaulting.
         */
        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * May return null, both when never set and after a round trip in which null was written.
         */
        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }

        public String getModifyUser() {
            return modifyUser;
        }

        public void setModifyUser(String modifyUser) {
            this.modifyUser = modifyUser;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public int getCompIsComment() {
            return compIsComment;
        }

        public void setCompIsComment(int compIsComment) {
            this.compIsComment = compIsComment;
        }

        public int getCompiscomplaints() {
            return compiscomplaints;
        }

        public void setCompiscomplaints(int compiscomplaints) {
            this.compiscomplaints = compiscomplaints;
        }

        public int getConIsComment() {
            return conIsComment;
        }

        public void setConIsComment(int conIsComment) {
            this.conIsComment = conIsComment;
        }

        public int getConiscomplaints() {
            return coniscomplaints;
        }

        public void setConiscomplaints(int coniscomplaints) {
            this.coniscomplaints = coniscomplaints;
        }

        public long getConsumerId() {
            return consumerId;
        }

        public void setConsumerId(long consumerId) {
            this.consumerId = consumerId;
        }

        public int getDeliveryStatus() {
            return deliveryStatus;
        }

        public void setDeliveryStatus(int deliveryStatus) {
            this.deliveryStatus = deliveryStatus;
        }

        public long getHiredTime() {
            return hiredTime;
        }

        public void setHiredTime(long hiredTime) {
            this.hiredTime = hiredTime;
        }

        public long getJobsId() {
            return jobsId;
        }

        public void setJobsId(long jobsId) {
            this.jobsId = jobsId;
        }

        public long getReadTime() {
            return readTime;
        }

        public void setReadTime(long readTime) {
            this.readTime = readTime;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }

        public String getConiscomplaintsTime() {
            return coniscomplaintsTime;
        }

        public void setConiscomplaintsTime(String coniscomplaintsTime) {
            this.coniscomplaintsTime = coniscomplaintsTime;
        }

        public int getIspush() {
            return ispush;
        }

        public void setIspush(int ispush) {
            this.ispush = ispush;
        }

        public String getSignCount() {
            return signCount;
        }

        public void setSignCount(String signCount) {
            this.signCount = signCount;
        }

        /**
         * Primitive long, so an absent value reads as 0 rather than null.
         */
        public long getResumeId() {
            return resumeId;
        }

        public void setResumeId(long resumeId) {
            this.resumeId = resumeId;
        }

        public String getDiscrictName() {
            return discrictName;
        }

        public void setDiscrictName(String discrictName) {
            this.discrictName = discrictName;
        }

        public String getJobsName() {
            return jobsName;
        }

        public void setJobsName(String jobsName) {
            this.jobsName = jobsName;
        }

        /**
         * Returns 0.0 when never set; the field cannot tell "unset" apart from a real zero salary.
         */
        public double getSalary() {
            return salary;
        }

        public void setSalary(double salary) {
            this.salary = salary;
        }

        public String getClassType() {
            return classType;
        }

        public void setClassType(String classType) {
            this.classType = classType;
        }

        public String getJobssalary() {
            return jobssalary;
        }

        public void setJobssalary(String jobssalary) {
            this.jobssalary = jobssalary;
        }

        public String getJobsTitle() {
            return jobsTitle;
        }

        public void setJobsTitle(String jobsTitle) {
            this.jobsTitle = jobsTitle;
        }

        public String getSalaryType() {
            return salaryType;
        }

        public void setSalaryType(String salaryType) {
            this.salaryType = salaryType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getJobId() {
            return jobId;
        }

        public void setJobId(String jobId) {
            this.jobId = jobId;
        }

        public String getModifyDescription() {
            return modifyDescription;
        }

        public void setModifyDescription(String modifyDescription) {
            this.modifyDescription = modifyDescription;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getResume() {
            return resume;
        }

        public void setResume(String resume) {
            this.resume = resume;
        }

        /**
         * Returns the same JobsBean object stored here, not a copy, so edits through it change
         * this record.
         */
        public JobsBean getJobs() {
            return jobs;
        }

        public void setJobs(JobsBean jobs) {
            this.jobs = jobs;
        }

        /**
         * Same reference behaviour as getJobs; null when the record has no extension bean.
         */
        public JobsextBean getJobsext() {
            return jobsext;
        }

        public void setJobsext(JobsextBean jobsext) {
            this.jobsext = jobsext;
        }

        /**
         * Province, city and district are held as independent beans; nothing here checks that
         * their id and parent-id fields agree.
         */
        public ProvinceBean getProvince() {
            return province;
        }

        public void setProvince(ProvinceBean province) {
            this.province = province;
        }

        public CityBean getCity() {
            return city;
        }

        public void setCity(CityBean city) {
            this.city = city;
        }

        public DistrictBean getDistrict() {
            return district;
        }

        public void setDistrict(DistrictBean district) {
            this.district = district;
        }

        public String getSalaryTypeName() {
            return salaryTypeName;
        }

        public void setSalaryTypeName(String salaryTypeName) {
            this.salaryTypeName = salaryTypeName;
        }

        /**
         * Returns 0 because no field is a file descriptor; every field is a primitive, a String or
         * another Parcelable bean.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in one fixed order that the Parcel constructor mirrors step by step.
         * If two steps are swapped on one side only, say status is written before version but
         * version is read first, a record with status 2 and version 5 comes back as status 5 and
         * version 2; if the types differ, every later read is shifted as well.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeLong matches readLong as the first read in the Parcel constructor; the pairing
            // of method types has to line up for every field that follows.
            dest.writeLong(this.id);
            dest.writeLong(this.createTime);
            // writeString takes null and writes a marker that makes readString return null, so
            // unset text fields need no guard.
            dest.writeString(this.createUser);
            dest.writeLong(this.modifyTime);
            dest.writeString(this.modifyUser);
            dest.writeInt(this.status);
            dest.writeInt(this.version);
            dest.writeInt(this.compIsComment);
            dest.writeInt(this.compiscomplaints);
            dest.writeInt(this.conIsComment);
            dest.writeInt(this.coniscomplaints);
            // Long pair for consumerId; replacing it with writeInt here would shift every later
            // field, since the reader would still take a long.
            dest.writeLong(this.consumerId);
            dest.writeInt(this.deliveryStatus);
            dest.writeLong(this.hiredTime);
            dest.writeLong(this.jobsId);
            dest.writeLong(this.readTime);
            // The text and numeric creation times are written separately; createTimeStr goes here,
            // well after createTime.
            dest.writeString(this.createTimeStr);
            dest.writeString(this.coniscomplaintsTime);
            dest.writeInt(this.ispush);
            dest.writeString(this.signCount);
            dest.writeLong(this.resumeId);
            dest.writeString(this.discrictName);
            dest.writeString(this.jobsName);
            // Only double in this bean; it must stay paired with readDouble at the same position.
            dest.writeDouble(this.salary);
            dest.writeString(this.classType);
            dest.writeString(this.jobssalary);
            dest.writeString(this.jobsTitle);
            dest.writeString(this.salaryType);
            dest.writeString(this.title);
            dest.writeString(this.jobId);
            dest.writeString(this.modifyDescription);
            dest.writeString(this.remark);
            dest.writeString(this.message);
            dest.writeString(this.avatarUrl);
            dest.writeString(this.resume);
            // writeParcelable writes the bean's class name and then calls the nested bean's own
            // writeToParcel with the same flags, so the nested field order is controlled by that
            // nested class.
            dest.writeParcelable(this.jobs, flags);
            dest.writeParcelable(this.jobsext, flags);
            dest.writeParcelable(this.province, flags);
            dest.writeParcelable(this.city, flags);
            // District is the last nested bean; the final string is written after it, so the
            // reader must take all five nested beans before reading that string.
            dest.writeParcelable(this.district, flags);
            // Trailing field; changing its position means changing the constructor's last read
            // too.
            dest.writeString(this.salaryTypeName);
        }

        /**
         * Empty constructor leaves every primitive at 0 and every reference at null, for code that
         * builds a record and fills it through setters.
         */
        public DeliveryRecordListBean() {
        }

        /**
         * Rebuilds a record by reading fields in exactly the order writeToParcel wrote them; it
         * reads by position only and does not check field names or count. Protected, so outside
         * code goes through CREATOR.
         */
        protected DeliveryRecordListBean(Parcel in) {
            // First read pairs with the first writeLong; reading any other type here would
            // misplace every following value.
            this.id = in.readLong();
            this.createTime = in.readLong();
            this.createUser = in.readString();
            this.modifyTime = in.readLong();
            this.modifyUser = in.readString();
            this.status = in.readInt();
            this.version = in.readInt();
            this.compIsComment = in.readInt();
            this.compiscomplaints = in.readInt();
            this.conIsComment = in.readInt();
            this.coniscomplaints = in.readInt();
            this.consumerId = in.readLong();
            this.deliveryStatus = in.readInt();
            this.hiredTime = in.readLong();
            this.jobsId = in.readLong();
            this.readTime = in.readLong();
            this.createTimeStr = in.readString();
            this.coniscomplaintsTime = in.readString();
            this.ispush = in.readInt();
            this.signCount = in.readString();
            this.resumeId = in.readLong();
            this.discrictName = in.readString();
            this.jobsName = in.readString();
            // readDouble at the same position where writeDouble was called for salary.
            this.salary = in.readDouble();
            this.classType = in.readString();
            this.jobssalary = in.readString();
            this.jobsTitle = in.readString();
            this.salaryType = in.readString();
            this.title = in.readString();
            this.jobId = in.readString();
            this.modifyDescription = in.readString();
            this.remark = in.readString();
            this.message = in.readString();
            this.avatarUrl = in.readString();
            this.resume = in.readString();
            // readParcelable reads the class name written by writeParcelable and needs a class
            // loader that can find the nested class; using each bean's own class loader lets it
            // resolve that name.
            this.jobs = in.readParcelable(JobsBean.class.getClassLoader());
            this.jobsext = in.readParcelable(JobsextBean.class.getClassLoader());
            this.province = in.readParcelable(ProvinceBean.class.getClassLoader());
            this.city = in.readParcelable(CityBean.class.getClassLoader());
            // Returns null when a null district was written, because writeParcelable put a null
            // marker in its place.
            this.district = in.readParcelable(DistrictBean.class.getClassLoader());
            // Read last, matching the final writeString, after all five nested beans have been
            // consumed.
            this.salaryTypeName = in.readString();
        }

        /**
         * Android finds this public static final field named CREATOR by reflection when
         * unparcelling, so renaming it or making it non-static stops records from being rebuilt.
         */
        public static final Parcelable.Creator<DeliveryRecordListBean> CREATOR = new Parcelable
                .Creator<DeliveryRecordListBean>() {
            @Override
            public DeliveryRecordListBean createFromParcel(Parcel source) {
                // Passes the parcel to the protected constructor, which consumes exactly the
                // fields this bean wrote.
                return new DeliveryRecordListBean(source);
            }

            @Override
            public DeliveryRecordListBean[] newArray(int size) {
                // Returns an array of the requested size with every slot null, for the framework
                // to fill when an array of records is unparcelled.
                return new DeliveryRecordListBean[size];
            }
        };

        /**
         * Job bean nested inside a record, parcelled on its own by the same rule: writeToParcel
         * and the Parcel constructor handle all 51 fields in matching order and type.
         */
        public static class JobsBean implements Parcelable {
            private long id;
            private long createTime;
            private String createUser;
            private long modifyTime;
            /**
             * An int in this bean, while the outer record keeps modifyUser as a String; the two
             * cannot be assigned to each other directly.
             */
            private int modifyUser;
            private int status;
            private int version;
            private int applyUserCount;
            /**
             * Int, while the other location ids in this bean are Strings and CityBean and
             * DistrictBean hold their ids as longs.
             */
            private int areaId;
            /**
             * Kept as text; CityBean.id is a long, so comparing the two needs a conversion.
             */
            private String cityId;
            private String classType;
            private long companyUserId;
            private String districtId;
            private String endTime;
            private String name;
            private int offerUserCount;
            private String perSalaryTime;
            private String provinceId;
            private int readCount;
            private double salary;
            /**
             * The one field whose getter changes state; see getSalaryRemark.
             */
            private String salaryRemark;
            /**
             * Int here, unlike the String salaryType of the outer record.
             */
            private int salaryType;
            private String startTime;
            private String title;
            private int userCount;
            private String workAddress;
            private String workTime;
            /**
             * Latitude and longitude are plain doubles with no range check, and an unset pair
             * reads as 0.0, 0.0.
             */
            private double walatitude;
            private double walongitude;
            private String createTimeStr;
            private String jobsTimeType;
            private String activityDays;
            private String activityType;
            /**
             * Names such as concatEmail and concatUser are kept as spelled; they feed getter and
             * setter names.
             */
            private String concatEmail;
            private String concatUser;
            private String gender;
            private String mobile;
            private String phone;
            private String registrationByEmail;
            private String registrationByNote;
            private String registrationByPhone;
            private int statusType;
            private String type;
            private int jobTypeId;
            private String auditStatus;
            /**
             * A String here, while the outer record holds deliveryStatus as an int.
             */
            private String deliveryStatus;
            private String modifyDescription;
            private String jobDescription;
            private String workDay;
            /**
             * Declared last together with highSalary, and both are also the last two values
             * written and read.
             */
            private int priceTypes;
            private double highSalary;

            /**
             * Accessors for the two last-declared fields come first in the class; declaration and
             * method order have no effect on the parcel, which follows only writeToParcel and the
             * constructor.
             */
            public double getHighSalary() {
                return highSalary;
            }

            public void setHighSalary(double highSalary) {
                this.highSalary = highSalary;
            }

            public int getPriceTypes() {
                return priceTypes;
            }

            public void setPriceTypes(int priceTypes) {
                this.priceTypes = priceTypes;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getCreateUser() {
                return createUser;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public long getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(long modifyTime) {
                this.modifyTime = modifyTime;
            }

            /**
             * Returns the int copy of modifyUser, not the outer record's String one.
             */
            public int getModifyUser() {
                return modifyUser;
            }

            public void setModifyUser(int modifyUser) {
                this.modifyUser = modifyUser;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getVersion() {
                return version;
            }

            public void setVersion(int version) {
                this.version = version;
            }

            public int getApplyUserCount() {
                return applyUserCount;
            }

            public void setApplyUserCount(int applyUserCount) {
                this.applyUserCount = applyUserCount;
            }

            public int getAreaId() {
                return areaId;
            }

            public void setAreaId(int areaId) {
                this.areaId = areaId;
            }

            public String getCityId() {
                return cityId;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
            }

            public String getClassType() {
                return classType;
            }

            public void setClassType(String classType) {
                this.classType = classType;
            }

            /**
             * Primitive long; 0 when never set.
             */
            public long getCompanyUserId() {
                return companyUserId;
            }

            public void setCompanyUserId(long companyUserId) {
                this.companyUserId = companyUserId;
            }

            public String getDistrictId() {
                return districtId;
            }

            public void setDistrictId(String districtId) {
                this.districtId = districtId;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getOfferUserCount() {
                return offerUserCount;
            }

            public void setOfferUserCount(int offerUserCount) {
                this.offerUserCount = offerUserCount;
            }

            public String getPerSalaryTime() {
                return perSalaryTime;
            }

            public void setPerSalaryTime(String perSalaryTime) {
                this.perSalaryTime = perSalaryTime;
            }

            public String getProvinceId() {
                return provinceId;
            }

            public void setProvinceId(String provinceId) {
                this.provinceId = provinceId;
            }

            public int getReadCount() {
                return readCount;
            }

            public void setReadCount(int readCount) {
                this.readCount = readCount;
            }

            /**
             * Returns 0.0 when unset; highSalary is a separate double that nothing here compares
             * with this one.
             */
            public double getSalary() {
                return salary;
            }

            public void setSalary(double salary) {
                this.salary = salary;
            }

            /**
             * Reads can write: when EmptyUtils.isEmpty reports salaryRemark empty, the field
             * itself is overwritten with the fixed text 面议 (negotiable) before it is returned. For
             * example, after setSalaryRemark(null) the first call stores and returns 面议, and a
             * later writeToParcel then sends 面议 instead of null; if the getter was never called,
             * null is written and readString returns null on the other side.
             */
            public String getSalaryRemark() {
                if (EmptyUtils.isEmpty(salaryRemark)) {
                    salaryRemark = "面议";
                }
                return salaryRemark;
            }

            /**
             * Stores the value as given, including null or empty; the next getSalaryRemark call
             * replaces an empty value with the placeholder again.
             */
            public void setSalaryRemark(String salaryRemark) {
                this.salaryRemark = salaryRemark;
            }

            public int getSalaryType() {
                return salaryType;
            }

            public void setSalaryType(int salaryType) {
                this.salaryType = salaryType;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getUserCount() {
                return userCount;
            }

            public void setUserCount(int userCount) {
                this.userCount = userCount;
            }

            public String getWorkAddress() {
                return workAddress;
            }

            public void setWorkAddress(String workAddress) {
                this.workAddress = workAddress;
            }

            public String getWorkTime() {
                return workTime;
            }

            public void setWorkTime(String workTime) {
                this.workTime = workTime;
            }

            /**
             * Raw double with no conversion; the pair is written and read as two consecutive
             * doubles.
             */
            public double getWalatitude() {
                return walatitude;
            }

            public void setWalatitude(double walatitude) {
                this.walatitude = walatitude;
            }

            public double getWalongitude() {
                return walongitude;
            }

            public void setWalongitude(double walongitude) {
                this.walongitude = walongitude;
            }

            public String getCreateTimeStr() {
                return createTimeStr;
            }

            public void setCreateTimeStr(String createTimeStr) {
                this.createTimeStr = createTimeStr;
            }

            public String getJobsTimeType() {
                return jobsTimeType;
            }

            public void setJobsTimeType(String jobsTimeType) {
                this.jobsTimeType = jobsTimeType;
            }

            public String getActivityDays() {
                return activityDays;
            }

            public void setActivityDays(String activityDays) {
                this.activityDays = activityDays;
            }

            public String getActivityType() {
                return activityType;
            }

            public void setActivityType(String activityType) {
                this.activityType = activityType;
            }

            public String getConcatEmail() {
                return concatEmail;
            }

            public void setConcatEmail(String concatEmail) {
                this.concatEmail = concatEmail;
            }

            public String getConcatUser() {
                return concatUser;
            }

            public void setConcatUser(String concatUser) {
                this.concatUser = concatUser;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getRegistrationByEmail() {
                return registrationByEmail;
            }

            public void setRegistrationByEmail(String registrationByEmail) {
                this.registrationByEmail = registrationByEmail;
            }

            public String getRegistrationByNote() {
                return registrationByNote;
            }

            public void setRegistrationByNote(String registrationByNote) {
                this.registrationByNote = registrationByNote;
            }

            public String getRegistrationByPhone() {
                return registrationByPhone;
            }

            public void setRegistrationByPhone(String registrationByPhone) {
                this.registrationByPhone = registrationByPhone;
            }

            /**
             * Int status next to the String auditStatus and deliveryStatus fields; the three are
             * independent.
             */
            public int getStatusType() {
                return statusType;
            }

            public void setStatusType(int statusType) {
                this.statusType = statusType;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Int, so an unset job type reads as 0.
             */
            public int getJobTypeId() {
                return jobTypeId;
            }

            public void setJobTypeId(int jobTypeId) {
                this.jobTypeId = jobTypeId;
            }

            public String getAuditStatus() {
                return auditStatus;
            }

            public void setAuditStatus(String auditStatus) {
                this.auditStatus = auditStatus;
            }

            public String getDeliveryStatus() {
                return deliveryStatus;
            }

            public void setDeliveryStatus(String deliveryStatus) {
                this.deliveryStatus = deliveryStatus;
            }

            public String getModifyDescription() {
                return modifyDescription;
            }

            public void setModifyDescription(String modifyDescription) {
                this.modifyDescription = modifyDescription;
            }

            public String getJobDescription() {
                return jobDescription;
            }

            public void setJobDescription(String jobDescription) {
                this.jobDescription = jobDescription;
            }

            public String getWorkDay() {
                return workDay;
            }

            public void setWorkDay(String workDay) {
                this.workDay = workDay;
            }

            /**
             * Returns 0 because no field holds a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes all 51 fields in the same order and with the same type as the Parcel
             * constructor reads them; adding a field means adding one write here and one read at
             * the matching position there.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(this.id);
                dest.writeLong(this.createTime);
                dest.writeString(this.createUser);
                dest.writeLong(this.modifyTime);
                // writeInt, because modifyUser is an int in this bean; the outer bean writes its
                // modifyUser with writeString.
                dest.writeInt(this.modifyUser);
                dest.writeInt(this.status);
                dest.writeInt(this.version);
                dest.writeInt(this.applyUserCount);
                dest.writeInt(this.areaId);
                dest.writeString(this.cityId);
                dest.writeString(this.classType);
                dest.writeLong(this.companyUserId);
                dest.writeString(this.districtId);
                dest.writeString(this.endTime);
                dest.writeString(this.name);
                dest.writeInt(this.offerUserCount);
                dest.writeString(this.perSalaryTime);
                dest.writeString(this.provinceId);
                dest.writeInt(this.readCount);
                dest.writeDouble(this.salary);
                // Writes the raw field, not getSalaryRemark, so the placeholder is sent only if
                // the getter already stored it.
                dest.writeString(this.salaryRemark);
                dest.writeInt(this.salaryType);
                dest.writeString(this.startTime);
                dest.writeString(this.title);
                dest.writeInt(this.userCount);
                dest.writeString(this.workAddress);
                dest.writeString(this.workTime);
                // Latitude is written before longitude; reading them back in the other order would
                // swap the coordinates with no error.
                dest.writeDouble(this.walatitude);
                dest.writeDouble(this.walongitude);
                dest.writeString(this.createTimeStr);
                dest.writeString(this.jobsTimeType);
                dest.writeString(this.activityDays);
                dest.writeString(this.activityType);
                dest.writeString(this.concatEmail);
                dest.writeString(this.concatUser);
                dest.writeString(this.gender);
                dest.writeString(this.mobile);
                dest.writeString(this.phone);
                dest.writeString(this.registrationByEmail);
                dest.writeString(this.registrationByNote);
                dest.writeString(this.registrationByPhone);
                dest.writeInt(this.statusType);
                dest.writeString(this.type);
                dest.writeInt(this.jobTypeId);
                dest.writeString(this.auditStatus);
                dest.writeString(this.deliveryStatus);
                dest.writeString(this.modifyDescription);
                dest.writeString(this.jobDescription);
                dest.writeString(this.workDay);
                // The last two values match the last two reads, readInt then readDouble.
                dest.writeInt(this.priceTypes);
                dest.writeDouble(this.highSalary);
            }

            /**
             * Empty constructor leaves numbers at 0 and Strings, including salaryRemark, at null
             * until set.
             */
            public JobsBean() {
            }

            /**
             * Mirrors writeToParcel read by read; a read of the wrong type, such as readString
             * where an int was written, throws off every value after it.
             */
            protected JobsBean(Parcel in) {
                this.id = in.readLong();
                this.createTime = in.readLong();
                this.createUser = in.readString();
                this.modifyTime = in.readLong();
                // readInt, matching the writeInt used for modifyUser in this bean.
                this.modifyUser = in.readInt();
                this.status = in.readInt();
                this.version = in.readInt();
                this.applyUserCount = in.readInt();
                this.areaId = in.readInt();
                this.cityId = in.readString();
                this.classType = in.readString();
                this.companyUserId = in.readLong();
                this.districtId = in.readString();
                this.endTime = in.readString();
                this.name = in.readString();
                this.offerUserCount = in.readInt();
                this.perSalaryTime = in.readString();
                this.provinceId = in.readString();
                this.readCount = in.readInt();
                this.salary = in.readDouble();
                // Restores whatever text was written, including the placeholder if the getter had
                // run before writing.
                this.salaryRemark = in.readString();
                this.salaryType = in.readInt();
                this.startTime = in.readString();
                this.title = in.readString();
                this.userCount = in.readInt();
                this.workAddress = in.readString();
                this.workTime = in.readString();
                // Latitude first, then longitude, matching the write order.
                this.walatitude = in.readDouble();
                this.walongitude = in.readDouble();
                this.createTimeStr = in.readString();
                this.jobsTimeType = in.readString();
                this.activityDays = in.readString();
                this.activityType = in.readString();
                this.concatEmail = in.readString();
                this.concatUser = in.readString();
                this.gender = in.readString();
                this.mobile = in.readString();
                this.phone = in.readString();
                this.registrationByEmail = in.readString();
                this.registrationByNote = in.readString();
                this.registrationByPhone = in.readString();
                this.statusType = in.readInt();
                this.type = in.readString();
                this.jobTypeId = in.readInt();
                this.auditStatus = in.readString();
                this.deliveryStatus = in.readString();
                this.modifyDescription = in.readString();
                this.jobDescription = in.readString();
                this.workDay = in.readString();
                // Second-last read, pairing with writeInt(priceTypes); highSalary follows as a
                // double.
                this.priceTypes = in.readInt();
                this.highSalary = in.readDouble();
            }

            /**
             * Required by Android under this exact name and modifiers; the outer record's
             * readParcelable uses it to rebuild the jobs bean.
             */
            public static final Parcelable.Creator<JobsBean> CREATOR = new Parcelable
                    .Creator<JobsBean>() {
                @Override
                public JobsBean createFromParcel(Parcel source) {
                    return new JobsBean(source);
                }

                @Override
                public JobsBean[] newArray(int size) {
                    // Returns an array of nulls of the given size for the framework to fill.
                    return new JobsBean[size];
                }
            };
        }

        /**
         * Extension bean attached to a record: 13 fields written in writeToParcel and read back in
         * the same order in the Parcel constructor.
         */
        public static class JobsextBean implements Parcelable {
            private long id;
            /**
             * Long id held apart from id; nothing checks it against the outer record's jobsId or
             * jobId.
             */
            private long jobid;
            /**
             * Int with no unit or range check.
             */
            private int height;
            /**
             * Kept as text, like its numbered variants validitytime1 and validitytime2 below.
             */
            private String validitytime;
            private String contacts;
            /**
             * Int, not boolean, so values other than 0 and 1 are kept as received.
             */
            private int isrecommend;
            private String recommendreason;
            private String mobile;
            /**
             * Three loosely named text slots carried through unchanged; no code here gives them a
             * meaning.
             */
            private String ext1;
            private String ext2;
            private String ext3;
            private String validitytime1;
            private String validitytime2;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public long getJobid() {
                return jobid;
            }

            public void setJobid(long jobid) {
                this.jobid = jobid;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public String getValiditytime() {
                return validitytime;
            }

            public void setValiditytime(String validitytime) {
                this.validitytime = validitytime;
            }

            public String getContacts() {
                return contacts;
            }

            public void setContacts(String contacts) {
                this.contacts = contacts;
            }

            public int getIsrecommend() {
                return isrecommend;
            }

            public void setIsrecommend(int isrecommend) {
                this.isrecommend = isrecommend;
            }

            public String getRecommendreason() {
                return recommendreason;
            }

            public void setRecommendreason(String recommendreason) {
                this.recommendreason = recommendreason;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getExt1() {
                return ext1;
            }

            public void setExt1(String ext1) {
                this.ext1 = ext1;
            }

            public String getExt2() {
                return ext2;
            }

            public void setExt2(String ext2) {
                this.ext2 = ext2;
            }

            public String getExt3() {
                return ext3;
            }

            public void setExt3(String ext3) {
                this.ext3 = ext3;
            }

            public String getValiditytime1() {
                return validitytime1;
            }

            public void setValiditytime1(String validitytime1) {
                this.validitytime1 = validitytime1;
            }

            public String getValiditytime2() {
                return validitytime2;
            }

            public void setValiditytime2(String validitytime2) {
                this.validitytime2 = validitytime2;
            }

            /**
             * Returns 0 because no field is a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the 13 fields in declaration order; the constructor reads them in that same
             * order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(this.id);
                dest.writeLong(this.jobid);
                dest.writeInt(this.height);
                dest.writeString(this.validitytime);
                dest.writeString(this.contacts);
                dest.writeInt(this.isrecommend);
                dest.writeString(this.recommendreason);
                dest.writeString(this.mobile);
                dest.writeString(this.ext1);
                dest.writeString(this.ext2);
                dest.writeString(this.ext3);
                dest.writeString(this.validitytime1);
                dest.writeString(this.validitytime2);
            }

            /**
             * Empty constructor for building an instance through setters; numbers start at 0, text
             * at null.
             */
            public JobsextBean() {
            }

            /**
             * Reads by position only, starting with the two longs and then the int height,
             * matching writeToParcel.
             */
            protected JobsextBean(Parcel in) {
                this.id = in.readLong();
                this.jobid = in.readLong();
                this.height = in.readInt();
                this.validitytime = in.readString();
                this.contacts = in.readString();
                this.isrecommend = in.readInt();
                this.recommendreason = in.readString();
                this.mobile = in.readString();
                this.ext1 = in.readString();
                this.ext2 = in.readString();
                this.ext3 = in.readString();
                this.validitytime1 = in.readString();
                this.validitytime2 = in.readString();
            }

            /**
             * CREATOR used when the outer record calls readParcelable for its jobsext field.
             */
            public static final Parcelable.Creator<JobsextBean> CREATOR = new Parcelable
                    .Creator<JobsextBean>() {
                @Override
                public JobsextBean createFromParcel(Parcel source) {
                    return new JobsextBean(source);
                }

                @Override
                public JobsextBean[] newArray(int size) {
                    return new JobsextBean[size];
                }
            };
        }

        /**
         * Province bean nested in a record, with five fields parcelled in a fixed order.
         */
        public static class ProvinceBean implements Parcelable {
            private long id;
            private String name;
            /**
             * An int here, while CityBean keeps orderBy as a String.
             */
            private int orderBy;
            /**
             * Kept as text; any amount in it must be parsed by the caller.
             */
            private String expressCharge;
            private int areaId;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getOrderBy() {
                return orderBy;
            }

            public void setOrderBy(int orderBy) {
                this.orderBy = orderBy;
            }

            public String getExpressCharge() {
                return expressCharge;
            }

            public void setExpressCharge(String expressCharge) {
                this.expressCharge = expressCharge;
            }

            public int getAreaId() {
                return areaId;
            }

            public void setAreaId(int areaId) {
                this.areaId = areaId;
            }

            /**
             * Returns 0 because no field is a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Two ints and a long sit between the strings, so each write method must stay paired
             * with its read method at the same position.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(this.id);
                dest.writeString(this.name);
                dest.writeInt(this.orderBy);
                dest.writeString(this.expressCharge);
                dest.writeInt(this.areaId);
            }

            public ProvinceBean() {
            }

            /**
             * Reads the five fields back in write order; a null name or expressCharge written
             * earlier comes back as null.
             */
            protected ProvinceBean(Parcel in) {
                this.id = in.readLong();
                this.name = in.readString();
                this.orderBy = in.readInt();
                this.expressCharge = in.readString();
                this.areaId = in.readInt();
            }

            /**
             * CREATOR that readParcelable uses for the outer record's province field.
             */
            public static final Parcelable.Creator<ProvinceBean> CREATOR = new Parcelable
                    .Creator<ProvinceBean>() {
                @Override
                public ProvinceBean createFromParcel(Parcel source) {
                    return new ProvinceBean(source);
                }

                @Override
                public ProvinceBean[] newArray(int size) {
                    return new ProvinceBean[size];
                }
            };
        }

        /**
         * City bean nested in a record, with eight fields parcelled in declaration order.
         */
        public static class CityBean implements Parcelable {
            private long id;
            /**
             * Long, the same type as ProvinceBean.id; nothing here checks that they refer to each
             * other.
             */
            private long provinceId;
            private String name;
            private String areaCode;
            /**
             * A String here, unlike ProvinceBean's int orderBy, so sorting by it compares text
             * rather than numbers.
             */
            private String orderBy;
            /**
             * Three text fields carried through unchanged; no code here derives them from name.
             */
            private String pinyin;
            private String pinyinCode;
            private String pinyinArea;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public long getProvinceId() {
                return provinceId;
            }

            public void setProvinceId(long provinceId) {
                this.provinceId = provinceId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAreaCode() {
                return areaCode;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }

            public String getOrderBy() {
                return orderBy;
            }

            public void setOrderBy(String orderBy) {
                this.orderBy = orderBy;
            }

            public String getPinyin() {
                return pinyin;
            }

            public void setPinyin(String pinyin) {
                this.pinyin = pinyin;
            }

            public String getPinyinCode() {
                return pinyinCode;
            }

            public void setPinyinCode(String pinyinCode) {
                this.pinyinCode = pinyinCode;
            }

            public String getPinyinArea() {
                return pinyinArea;
            }

            public void setPinyinArea(String pinyinArea) {
                this.pinyinArea = pinyinArea;
            }

            /**
             * Returns 0 because no field is a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Two longs first, then six strings, mirrored read by read in the constructor.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(this.id);
                dest.writeLong(this.provinceId);
                dest.writeString(this.name);
                dest.writeString(this.areaCode);
                dest.writeString(this.orderBy);
                dest.writeString(this.pinyin);
                dest.writeString(this.pinyinCode);
                dest.writeString(this.pinyinArea);
            }

            public CityBean() {
            }

            /**
             * Reads id and provinceId as longs before the six strings, matching writeToParcel.
             */
            protected CityBean(Parcel in) {
                this.id = in.readLong();
                this.provinceId = in.readLong();
                this.name = in.readString();
                this.areaCode = in.readString();
                this.orderBy = in.readString();
                this.pinyin = in.readString();
                this.pinyinCode = in.readString();
                this.pinyinArea = in.readString();
            }

            /**
             * CREATOR that readParcelable uses for the outer record's city field.
             */
            public static final Parcelable.Creator<CityBean> CREATOR = new Parcelable
                    .Creator<CityBean>() {
                @Override
                public CityBean createFromParcel(Parcel source) {
                    return new CityBean(source);
                }

                @Override
                public CityBean[] newArray(int size) {
                    return new CityBean[size];
                }
            };
        }

        /**
         * District bean nested in a record, with four fields parcelled in declaration order.
         */
        public static class DistrictBean implements Parcelable {
            private long id;
            /**
             * Long, the same type as CityBean.id; nothing here checks that they match.
             */
            private long cityId;
            private String name;
            /**
             * Kept as text, so any leading zeros in a code survive unchanged.
             */
            private String postCode;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public long getCityId() {
                return cityId;
            }

            public void setCityId(long cityId) {
                this.cityId = cityId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPostCode() {
                return postCode;
            }

            public void setPostCode(String postCode) {
                this.postCode = postCode;
            }

            /**
             * Returns 0 because no field is a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes id and cityId as longs, then name and postCode as strings; the constructor
             * reads the same four in the same order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(this.id);
                dest.writeLong(this.cityId);
                dest.writeString(this.name);
                dest.writeString(this.postCode);
            }

            public DistrictBean() {
            }

            /**
             * Rebuilds the district read by read; a null postCode written earlier comes back as
             * null.
             */
            protected DistrictBean(Parcel in) {
                this.id = in.readLong();
                this.cityId = in.readLong();
                this.name = in.readString();
                this.postCode = in.readString();
            }

            /**
             * CREATOR that readParcelable uses for the outer record's district field; without it
             * that field could not be rebuilt.
             */
            public static final Parcelable.Creator<DistrictBean> CREATOR = new Parcelable
                    .Creator<DistrictBean>() {
                @Override
                public DistrictBean createFromParcel(Parcel source) {
                    return new DistrictBean(source);
                }

                @Override
                public DistrictBean[] newArray(int size) {
                    // Returns an array of nulls of the requested size.
                    return new DistrictBean[size];
                }
            };
        }
    }
}
