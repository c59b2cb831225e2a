/*
 * Holds sales report SKU entries as a three-level tree, from DataBean to AssemListBean to
 * OptionAssemListBean, and lets that tree pass between Android components through Parcelable. Each
 * level writes its fields in writeToParcel and reads them back in a protected Parcel constructor.
 * Its static CREATOR calls that constructor, and each parent uses the child's CREATOR to rebuild
 * its list. Reads must follow writes field for field, so a new field must be added at the same
 * place in both methods. Inside the tree, only reportStatus and value have setters.
 */
package com.pelvinia.meikejob_common.model.imsv2;

import android.os.Parcel;
import android.os.Parcelable;
import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.ArrayList;
import java.util.List;

/** 接口 v2/supms/salesreport/findSalesReportSku 返回的数据。 */
public class GetfindSalesReportSkuModel extends BaseModel {
    /**
     * data is an ArrayList, not just a List. setData lets a caller replace the whole list, and
     * getData returns the stored list itself.
     */
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * Only DataBean and its nested types implement Parcelable; the outer model does not, so
     * parceling starts at a DataBean or a list of them.
     */
    public static class DataBean implements Parcelable {
        private int reportStatus;
        private String name;
        private String type;
        private List<AssemListBean> assemList;
        private long id;

        /**
         * This empty constructor lets code create a DataBean without a Parcel. Declaring the
         * Parcel constructor removes Java's default constructor, so without this one that would
         * not be possible.
         */
        public DataBean() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: int, string, string, typed list, long.
         * Swapping two reads of the same kind, such as name and type, would not fail but would
         * silently mix up the values.
         */
        protected DataBean(Parcel in) {
            reportStatus = in.readInt();
            name = in.readString();
            type = in.readString();
            // createTypedArrayList rebuilds each element through AssemListBean.CREATOR and returns
            // an ArrayList; if a null list was written, it returns null.
            assemList = in.createTypedArrayList(AssemListBean.CREATOR);
            id = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(reportStatus);
            dest.writeString(name);
            dest.writeString(type);
            // writeTypedList writes the count and then each AssemListBean through its own
            // writeToParcel, so the whole subtree is flattened here. A null list is written as a
            // marker that reads back as null.
            dest.writeTypedList(assemList);
            dest.writeLong(id);
        }

        @Override
        public int describeContents() {
            // 0 means the contents hold no file descriptors.
            return 0;
        }

        /**
         * Android looks up this field by the name CREATOR to rebuild DataBean objects from a
         * Parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /** 按内容输出，页面用它比较提报前后的数据是否有变化。 */
        @Override
        public String toString() {
            // assemList prints through each AssemListBean's toString, so a change deep inside an
            // option or a value shows up in this string.
            return "DataBean{" +
                    "reportStatus=" + reportStatus +
                    ", name='" + name + '\'' +
                    ", type='" + type + '\'' +
                    ", assemList=" + assemList +
                    ", id=" + id +
                    '}';
        }

        public int getReportStatus() {
            return reportStatus;
        }

        public void setReportStatus(int reportStatus) {
            this.reportStatus = reportStatus;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public List<AssemListBean> getAssemList() {
            return assemList;
        }

        public long getId() {
            return id;
        }

        public static class AssemListBean implements Parcelable {
            private int assemType;
            private String name;
            private List<OptionAssemListBean> optionAssemList;
            private String value;
            private int maxLangth;
            private String placeholder;
            private long id;

            public AssemListBean() {
            }

            /**
             * Matches the order of writeToParcel below: int, string, typed list, string, int,
             * string, long. Three strings are read, so a mix-up in the order of name, value and
             * placeholder would go unnoticed.
             */
            protected AssemListBean(Parcel in) {
                assemType = in.readInt();
                name = in.readString();
                // Options are rebuilt through OptionAssemListBean.CREATOR, so that class's read
                // and write orders must match too.
                optionAssemList = in.createTypedArrayList(OptionAssemListBean.CREATOR);
                value = in.readString();
                maxLangth = in.readInt();
                placeholder = in.readString();
                id = in.readLong();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(assemType);
                dest.writeString(name);
                dest.writeTypedList(optionAssemList);
                dest.writeString(value);
                dest.writeInt(maxLangth);
                dest.writeString(placeholder);
                dest.writeLong(id);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<AssemListBean> CREATOR = new Creator<AssemListBean>() {
                @Override
                public AssemListBean createFromParcel(Parcel source) {
                    return new AssemListBean(source);
                }

                @Override
                public AssemListBean[] newArray(int size) {
                    return new AssemListBean[size];
                }
            };

            /** 按内容输出，页面用它比较提报前后的数据是否有变化。 */
            @Override
            public String toString() {
                return "AssemListBean{" +
                        "assemType=" + assemType +
                        ", name='" + name + '\'' +
                        ", optionAssemList=" + optionAssemList +
                        ", value='" + value + '\'' +
                        ", maxLangth=" + maxLangth +
                        ", placeholder='" + placeholder + '\'' +
                        ", id=" + id +
                        '}';
            }

            public int getAssemType() {
                return assemType;
            }

            public String getName() {
                return name;
            }

            public List<OptionAssemListBean> getOptionAssemList() {
                return optionAssemList;
            }

            public String getValue() {
                return value;
            }

            /**
             * value is the only field here with a setter, so it is where an edited answer is kept
             * before the form is compared.
             */
            public void setValue(String value) {
                this.value = value;
            }

            public int getMaxLangth() {
                return maxLangth;
            }

            public String getPlaceholder() {
                return placeholder;
            }

            public long getId() {
                return id;
            }

            public static class OptionAssemListBean implements Parcelable {
                private String optionName;
                private int isDefault;
                private String optionValue;

                public OptionAssemListBean() {
                }

                protected OptionAssemListBean(Parcel in) {
                    optionName = in.readString();
                    isDefault = in.readInt();
                    optionValue = in.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(optionName);
                    dest.writeInt(isDefault);
                    dest.writeString(optionValue);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public static final Creator<OptionAssemListBean> CREATOR = new Creator<OptionAssemListBean>() {
                    @Override
                    public OptionAssemListBean createFromParcel(Parcel source) {
                        return new OptionAssemListBean(source);
                    }

                    @Override
                    public OptionAssemListBean[] newArray(int size) {
                        return new OptionAssemListBean[size];
                    }
                };

                /** 按内容输出，页面用它比较提报前后的数据是否有变化。 */
                @Override
                public String toString() {
                    return "OptionAssemListBean{" +
                            "optionName='" + optionName + '\'' +
                            ", isDefault=" + isDefault +
                            ", optionValue='" + optionValue + '\'' +
                            '}';
                }

                public String getOptionName() {
                    return optionName;
                }

                public int getIsDefault() {
                    return isDefault;
                }

                public String getOptionValue() {
                    return optionValue;
                }
            }
        }
    }
}
