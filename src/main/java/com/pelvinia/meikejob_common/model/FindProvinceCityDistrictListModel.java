/*
 * Holds a three-level region tree: provinces hold cities, and cities hold districts. Only
 * districts act as selectable items through BaseSelectModel. Callers walk
 * getProvinceCityDistrictList(), then getCityList(), then getDistrictList(), and any of these
 * lists can be null.
 */
package com.pelvinia.meikejob_common.model;

import com.pelvinia.meikejob_common.base.BaseSelectModel;
import java.util.List;

/** 接口 v1/dict/findProvinceCityDistrictList 返回的数据。 */
public class FindProvinceCityDistrictListModel extends BaseModel {
    private List<ProvinceCityDistrictListBean> provinceCityDistrictList;

    public List<ProvinceCityDistrictListBean> getProvinceCityDistrictList() {
        return provinceCityDistrictList;
    }

    public static class ProvinceCityDistrictListBean {
        /**
         * The province's name is read from a field called cityname; the name field has that same
         * name at every level of the tree.
         */
        private String cityname;
        private List<CityListBean> cityList;
        private int id;

        public String getCityname() {
            return cityname;
        }

        public List<CityListBean> getCityList() {
            return cityList;
        }

        public int getId() {
            return id;
        }

        public static class CityListBean {
            private int id;
            /**
             * provinceId is a long while the province's own id is an int, so matching them widens
             * the int; for example province id 3 equals provinceId 3L.
             */
            private long provinceId;
            private String cityname;
            private List<DistrictListBean> districtList;

            public int getId() {
                return id;
            }

            public long getProvinceId() {
                return provinceId;
            }

            public String getCityname() {
                return cityname;
            }

            public List<DistrictListBean> getDistrictList() {
                return districtList;
            }

            public static class DistrictListBean extends BaseSelectModel {
                private String cityname;
                private int id;

                /**
                 * The item id is the int id widened to long, and the item name comes from
                 * cityname, so selection code sees the district's name.
                 */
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

                /**
                 * Setters exist only at the district level, so only these items can be changed
                 * after creation.
                 */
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
