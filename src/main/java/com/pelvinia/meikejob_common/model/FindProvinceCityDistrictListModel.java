package com.pelvinia.meikejob_common.model;

import com.pelvinia.meikejob_common.base.BaseSelectModel;
import java.util.List;

public class FindProvinceCityDistrictListModel extends BaseModel {
    private List<ProvinceCityDistrictListBean> provinceCityDistrictList;

    public List<ProvinceCityDistrictListBean> getProvinceCityDistrictList() {
        return provinceCityDistrictList;
    }

    public void setProvinceCityDistrictList(List<ProvinceCityDistrictListBean> provinceCityDistrictList) {
        this.provinceCityDistrictList = provinceCityDistrictList;
    }

    public static class ProvinceCityDistrictListBean {
        private String cityname;
        private List<CityListBean> cityList;
        private int id;

        public String getCityname() {
            return cityname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public List<CityListBean> getCityList() {
            return cityList;
        }

        public void setCityList(List<CityListBean> cityList) {
            this.cityList = cityList;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public static class CityListBean {
            private int id;
            private long provinceId;
            private String cityname;
            private List<DistrictListBean> districtList;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public long getProvinceId() {
                return provinceId;
            }

            public void setProvinceId(long provinceId) {
                this.provinceId = provinceId;
            }

            public String getCityname() {
                return cityname;
            }

            public void setCityname(String cityname) {
                this.cityname = cityname;
            }

            public List<DistrictListBean> getDistrictList() {
                return districtList;
            }

            public void setDistrictList(List<DistrictListBean> districtList) {
                this.districtList = districtList;
            }

            public static class DistrictListBean extends BaseSelectModel {
                private String cityname;
                private int id;

                @Override
                public long getItemId() {
                    return id;
                }

                @Override
                public String getItemName() {
                    return cityname;
                }

                public String getCityname() {
                    return cityname;
                }

                public void setCityname(String cityname) {
                    this.cityname = cityname;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }
            }
        }
    }
}
