package com.pelvinia.meikejob_common.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class BrandListModel extends BaseModel {
    private List<BrandListBean> brandList;

    public List<BrandListBean> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<BrandListBean> brandList) {
        this.brandList = brandList;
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
            return 0;
        }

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

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBrandIcon() {
            return brandIcon;
        }

        public void setBrandIcon(String brandIcon) {
            this.brandIcon = brandIcon;
        }

        public String getBrandPic() {
            return brandPic;
        }

        public void setBrandPic(String brandPic) {
            this.brandPic = brandPic;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getBrandDeclare() {
            return brandDeclare;
        }

        public void setBrandDeclare(String brandDeclare) {
            this.brandDeclare = brandDeclare;
        }
    }
}
