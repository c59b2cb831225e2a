/*
 * Response model that extends BaseModel with a list of stores. Each store is Parcelable and
 * carries a nested list of personnel that is also Parcelable, so a store can travel inside a
 * Parcel together with its staff. writeToParcel writes the store's scalar fields and then the
 * personnel list, where each person is written by its own writeToParcel. CREATOR rebuilds the
 * store through the protected Parcel constructor, which reads the personnel back through
 * ImsMsPersonnelBean.CREATOR. The outer response class itself is not Parcelable.
 */
package com.pelvinia.meikejob_common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 类描述:门店管理页面model
 */
public class StoreManagementListMode extends BaseModel {

    /**
     * Null until set; the getter returns the same list reference.
     */
    private List<ImsMsStoreListBean> imsMsStoreList;

    public List<ImsMsStoreListBean> getImsMsStoreList() {
        return imsMsStoreList;
    }

    public void setImsMsStoreList(List<ImsMsStoreListBean> imsMsStoreList) {
        this.imsMsStoreList = imsMsStoreList;
    }

    public static class ImsMsStoreListBean implements Parcelable {

        private int pid;
        /**
         * The long and the string forms of each time are separate fields. No setter derives one
         * from the other, so both have to be filled.
         */
        private long projectStoreStarttime;
        private String projectStoreStimeStr;
        /**
         * Spelled projcet in the field and its accessors; keep all three names in step.
         */
        private long projcetStoreEndtime;
        private String projectStoreEtimeStr;
        private int sid;
        private String storeName;
        private int storeStatus;
        private String storeStatusStr;
        /**
         * Independent of imsMsPersonnel: nothing here makes the count match the list size.
         */
        private int promotersCount;
        private List<ImsMsPersonnelBean> imsMsPersonnel;

        /**
         * Reads must mirror writeToParcel exactly in order and type: int, long, String, long,
         * String, int, String, int, String, int, typed list. Moving or retyping one field shifts
         * every value after it. imsMsPersonnel is read last and comes back null if written as null.
         * Declaring this constructor also leaves the class with no no-arg constructor.
         */
        protected ImsMsStoreListBean(Parcel in) {
            pid = in.readInt();
            projectStoreStarttime = in.readLong();
            projectStoreStimeStr = in.readString();
            projcetStoreEndtime = in.readLong();
            projectStoreEtimeStr = in.readString();
            sid = in.readInt();
            storeName = in.readString();
            storeStatus = in.readInt();
            storeStatusStr = in.readString();
            promotersCount = in.readInt();
            imsMsPersonnel = in.createTypedArrayList(ImsMsPersonnelBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(pid);
            dest.writeLong(projectStoreStarttime);
            dest.writeString(projectStoreStimeStr);
            dest.writeLong(projcetStoreEndtime);
            dest.writeString(projectStoreEtimeStr);
            dest.writeInt(sid);
            dest.writeString(storeName);
            dest.writeInt(storeStatus);
            dest.writeString(storeStatusStr);
            dest.writeInt(promotersCount);
            // Writes the list size and then each element through ImsMsPersonnelBean.writeToParcel.
            // No class name is written, so the reader must use ImsMsPersonnelBean.CREATOR; a store
            // with two people therefore ends with the size followed by two six-field records.
            dest.writeTypedList(imsMsPersonnel);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The Android Parcel machinery looks up a public static final field named CREATOR, so its
         * name and modifiers must stay. newArray supports reading arrays of this type.
         */
        public static final Creator<ImsMsStoreListBean> CREATOR = new Creator<ImsMsStoreListBean>() {
            @Override
            public ImsMsStoreListBean createFromParcel(Parcel in) {
                return new ImsMsStoreListBean(in);
            }

            @Override
            public ImsMsStoreListBean[] newArray(int size) {
                return new ImsMsStoreListBean[size];
            }
        };

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public long getProjectStoreStarttime() {
            return projectStoreStarttime;
        }

        public void setProjectStoreStarttime(long projectStoreStarttime) {
            this.projectStoreStarttime = projectStoreStarttime;
        }

        public String getProjectStoreStimeStr() {
            return projectStoreStimeStr;
        }

        public void setProjectStoreStimeStr(String projectStoreStimeStr) {
            this.projectStoreStimeStr = projectStoreStimeStr;
        }

        public long getProjcetStoreEndtime() {
            return projcetStoreEndtime;
        }

        public void setProjcetStoreEndtime(long projcetStoreEndtime) {
            this.projcetStoreEndtime = projcetStoreEndtime;
        }

        public String getProjectStoreEtimeStr() {
            return projectStoreEtimeStr;
        }

        public void setProjectStoreEtimeStr(String projectStoreEtimeStr) {
            this.projectStoreEtimeStr = projectStoreEtimeStr;
        }

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public int getStoreStatus() {
            return storeStatus;
        }

        public void setStoreStatus(int storeStatus) {
            this.storeStatus = storeStatus;
        }

        public String getStoreStatusStr() {
            return storeStatusStr;
        }

        public void setStoreStatusStr(String storeStatusStr) {
            this.storeStatusStr = storeStatusStr;
        }

        public int getPromotersCount() {
            return promotersCount;
        }

        public void setPromotersCount(int promotersCount) {
            this.promotersCount = promotersCount;
        }

        public List<ImsMsPersonnelBean> getImsMsPersonnel() {
            return imsMsPersonnel;
        }

        public void setImsMsPersonnel(List<ImsMsPersonnelBean> imsMsPersonnel) {
            this.imsMsPersonnel = imsMsPersonnel;
        }

        /**
         * Personnel entry nested in a store and parcelled as part of the store's typed list.
         */
        public static class ImsMsPersonnelBean implements Parcelable {
            public static final Creator<ImsMsPersonnelBean> CREATOR = new Creator<ImsMsPersonnelBean>() {
                @Override
                public ImsMsPersonnelBean createFromParcel(Parcel in) {
                    return new ImsMsPersonnelBean(in);
                }

                @Override
                public ImsMsPersonnelBean[] newArray(int size) {
                    return new ImsMsPersonnelBean[size];
                }
            };

            private int presonnelId;
            private String name;
            private String mobile;
            private int presonnelStatus;
            private int promotersId;
            private int consumerId;

            /**
             * Reads int, string, string, int, int, int in the same order writeToParcel writes
             * them. Reordering either side shifts every value after it. There is no no-arg
             * constructor.
             */
            protected ImsMsPersonnelBean(Parcel in) {
                presonnelId = in.readInt();
                name = in.readString();
                mobile = in.readString();
                presonnelStatus = in.readInt();
                promotersId = in.readInt();
                consumerId = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(presonnelId);
                dest.writeString(name);
                dest.writeString(mobile);
                dest.writeInt(presonnelStatus);
                dest.writeInt(promotersId);
                dest.writeInt(consumerId);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public int getPresonnelId() {
                return presonnelId;
            }

            public void setPresonnelId(int presonnelId) {
                this.presonnelId = presonnelId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public int getPresonnelStatus() {
                return presonnelStatus;
            }

            public void setPresonnelStatus(int presonnelStatus) {
                this.presonnelStatus = presonnelStatus;
            }

            public int getPromotersId() {
                return promotersId;
            }

            public void setPromotersId(int promotersId) {
                this.promotersId = promotersId;
            }

            public int getConsumerId() {
                return consumerId;
            }

            public void setConsumerId(int consumerId) {
                this.consumerId = consumerId;
            }
        }
    }
}
