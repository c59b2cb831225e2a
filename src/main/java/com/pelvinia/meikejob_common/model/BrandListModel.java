/*
 * Reply for the brand list. Each brand implements Parcelable, so it can be placed in an Intent or
 * Bundle; it is written and read field by field.
 */
package com.pelvinia.meikejob_common.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/** 接口 v1/brandShow/findbrandList 返回的数据。 */
public class BrandListModel extends BaseModel {
    private List<BrandListBean> brandList;

    public List<BrandListBean> getBrandList() {
        return brandList;
    }

    public static class BrandListBean implements Parcelable {
        private String brandName;
        private int id;
        private String brandIcon;
        private String brandPic;
        private String details;
        private String brandDeclare;

        public BrandListBean() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them: name, id, icon, pic,
         * details, declare. Adding or reordering a field must change both methods, or values shift
         * into the wrong fields.
         */
        protected BrandListBean(Parcel in) {
            brandName = in.readString();
            id = in.readInt();
            brandIcon = in.readString();
            brandPic = in.readString();
            details = in.readString();
            brandDeclare = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(brandName);
            dest.writeInt(id);
            dest.writeString(brandIcon);
            dest.writeString(brandPic);
            dest.writeString(details);
            dest.writeString(brandDeclare);
        }

        @Override
        public int describeContents() {
            // 0 declares that the parcel holds no file descriptors.
            return 0;
        }

        /**
         * Android finds this public static field by the name CREATOR to rebuild brands, or arrays
         * of them, from a Parcel.
         */
        public static final Creator<BrandListBean> CREATOR = new Creator<BrandListBean>() {
            @Override
            public BrandListBean createFromParcel(Parcel source) {
                return new BrandListBean(source);
            }

            @Override
            public BrandListBean[] newArray(int size) {
                return new BrandListBean[size];
            }
        };

        public String getBrandName() {
            return brandName;
        }

        public int getId() {
            return id;
        }

        public String getBrandIcon() {
            return brandIcon;
        }

        public String getBrandPic() {
            return brandPic;
        }

        public String getDetails() {
            return details;
        }

        public String getBrandDeclare() {
            return brandDeclare;
        }
    }
}
