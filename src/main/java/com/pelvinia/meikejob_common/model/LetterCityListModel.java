/*
 * Holds a city index in two parts: a hot-city list and a list of letter groups, each holding
 * cities with an id, a province id, a name and a pinyin field. The two parts use different field
 * names for the same kind of data.
 */
package com.pelvinia.meikejob_common.model;

import java.util.List;

/** 接口 v1/dict/letterCityList 返回的数据。 */
public class LetterCityListModel extends BaseModel {
    private LetterCityListBean letterCityList;

    public LetterCityListBean getLetterCityList() {
        return letterCityList;
    }

    public static class LetterCityListBean {
        private List<HotCityListBean> hotCityList;
        private List<LetterListBean> letterList;

        public List<HotCityListBean> getHotCityList() {
            return hotCityList;
        }

        public List<LetterListBean> getLetterList() {
            return letterList;
        }

        public static class LetterListBean {
            /**
             * A letter group holds only its cities; it has no field of its own for the letter.
             */
            private List<CityBean> city;

            public List<CityBean> getCity() {
                return city;
            }

            public static class CityBean {
                private String name;
                private int id;
                /**
                 * provinceId is an int here, while FindProvinceCityDistrictListModel keeps it as a
                 * long.
                 */
                private int provinceId;
                private String pinyinArea;

                public String getName() {
                    return name;
                }

                public int getId() {
                    return id;
                }

                public int getProvinceId() {
                    return provinceId;
                }

                public String getPinyinArea() {
                    return pinyinArea;
                }
            }
        }

        public static class HotCityListBean {
            /**
             * The snake-case names city_name and city_id differ from CityBean's name and id, so
             * code that merges both lists must map the fields by hand.
             */
            private String city_name;
            private int city_id;

            public String getCity_name() {
                return city_name;
            }

            public int getCity_id() {
                return city_id;
            }
        }
    }
}
