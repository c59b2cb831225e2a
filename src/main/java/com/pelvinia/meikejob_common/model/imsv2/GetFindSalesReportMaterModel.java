/*
 * Holds a sales report form. Its data has a report status and a list of AssemListBean fields, each
 * with a type, a name, options, a current value, maxLangth, a placeholder and an id. All three
 * levels are Serializable, so the whole tree can be passed as one object. Each level's toString
 * prints its contents, and the parent reaches its children through the list's own toString. Only
 * reportStatus and each field's value have setters, so those are the parts a page can change.
 */
package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;
import java.io.Serializable;
import java.util.List;

/** 接口 v2/supms/salesreport/findSalesReportMater 返回的数据。 */
public class GetFindSalesReportMaterModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Java serialization needs every nested type to be Serializable as well. AssemListBean and
     * OptionAssemListBean both are, and the list objects must also be serializable at runtime.
     */
    public static class DataBean implements Serializable {
        private int reportStatus;
        private List<AssemListBean> assemList;


        /** 按内容输出，页面用它比较提报前后的数据是否有变化。 */
        @Override
        public String toString() {
            // assemList is printed through List.toString, which calls each AssemListBean's
            // toString, so a change to any field's value changes this string. A null list prints
            // as the word null.
            return "DataBean{" +
                    "reportStatus=" + reportStatus +
                    ", assemList=" + assemList +
                    '}';
        }

        public int getReportStatus() {
            return reportStatus;
        }

        public void setReportStatus(int reportStatus) {
            this.reportStatus = reportStatus;
        }

        public List<AssemListBean> getAssemList() {
            return assemList;
        }

        public static class AssemListBean implements Serializable {
            private int assemType;
            private String name;
            private List<OptionAssemListBean> optionAssemList;
            private String value;
            private int maxLangth;
            private String placeholder;
            private long id;


            /** 按内容输出，页面用它比较提报前后的数据是否有变化。 */
            @Override
            public String toString() {
                // Strings are wrapped in single quotes, so a null value prints as 'null', the same
                // as the literal text null. The two cannot be told apart in this output.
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

            public static class OptionAssemListBean implements Serializable {
                private String optionName;
                private int isDefault;
                private String optionValue;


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
