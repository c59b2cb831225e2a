/*
 * Wraps bank-card details under data and makes DataBean Parcelable, so one card's details can pass
 * between Android components. The Parcel constructor and writeToParcel move the same seven fields
 * in the same order, five strings then two ints. CREATOR is the hook Android uses to rebuild
 * instances. The setters let a caller edit the card before passing it on.
 */
package com.pelvinia.meikejob_common.model.imsv2;

import android.os.Parcel;
import android.os.Parcelable;
import com.pelvinia.meikejob_common.model.BaseModel;

/** 接口 v1/bank/findBankInfoByUid 返回的数据。 */
public class GetFindBankInfoByUidModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Parcelable {
        private int cityId;
        private String cardholderName;
        private String bankNo;
        private String bankName;
        private String bankCity;
        private String mobile;
        private int bankCardId;

        /**
         * No-arg constructor lets callers build an empty card and fill it with setters; it is
         * separate from the Parcel constructor.
         */
        public DataBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them (bankNo, bankName,
         * cardholderName, bankCity, mobile, bankCardId, cityId). That order differs from the
         * declaration order, and reordering either side alone would put values into the wrong
         * fields.
         */
        protected DataBean(Parcel in) {
            bankNo = in.readString();
            bankName = in.readString();
            cardholderName = in.readString();
            bankCity = in.readString();
            mobile = in.readString();
            bankCardId = in.readInt();
            cityId = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bankNo);
            dest.writeString(bankName);
            dest.writeString(cardholderName);
            dest.writeString(bankCity);
            dest.writeString(mobile);
            dest.writeInt(bankCardId);
            dest.writeInt(cityId);
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field is a file descriptor.
            return 0;
        }

        /**
         * Android requires a public static CREATOR on a Parcelable to unmarshal it; newArray only
         * allocates, leaving each slot null.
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

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public String getCardholderName() {
            return cardholderName;
        }

        public void setCardholderName(String cardholderName) {
            this.cardholderName = cardholderName;
        }

        public String getBankNo() {
            return bankNo;
        }

        public void setBankNo(String bankNo) {
            this.bankNo = bankNo;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankCity() {
            return bankCity;
        }

        public void setBankCity(String bankCity) {
            this.bankCity = bankCity;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getBankCardId() {
            return bankCardId;
        }

        public void setBankCardId(int bankCardId) {
            this.bankCardId = bankCardId;
        }
    }
}
