package com.pelvinia.meikejob_common.model;

import java.util.List;

public class LetterCityListModel extends BaseModel {
    private LetterCityListBean letterCityList;

    public LetterCityListBean getLetterCityList() {
        return letterCityList;
    }

    public void setLetterCityList(LetterCityListBean letterCityList) {
        this.letterCityList = letterCityList;
    }

    public static class LetterCityListBean {
        private List<HotCityListBean> hotCityList;
        private List<LetterListBean> letterList;

        public List<HotCityListBean> getHotCityList() {
            return hotCityList;
        }

        public void setHotCityList(List<HotCityListBean> hotCityList) {
            this.hotCityList = hotCityList;
        }

        public List<LetterListBean> getLetterList() {
            return letterList;
        }

        public void setLetterList(List<LetterListBean> letterList) {
            this.letterList = letterList;
        }

        public static class LetterListBean {
            private List<CityBean> city;

            public List<CityBean> getCity() {
                return city;
            }

            public void setCity(List<CityBean> city) {
                this.city = city;
            }

            public static class CityBean {
                private String name;
                private int id;
                private int provinceId;
                private String pinyinArea;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getProvinceId() {
                    return provinceId;
                }

                public void setProvinceId(int provinceId) {
                    this.provinceId = provinceId;
                }

                public String getPinyinArea() {
                    return pinyinArea;
                }

                public void setPinyinArea(String pinyinArea) {
                    this.pinyinArea = pinyinArea;
                }
            }
        }

        public static class HotCityListBean {
            private String city_name;
            private int city_id;

            public String getCity_name() {
                return city_name;
            }

            public void setCity_name(String city_name) {
                this.city_name = city_name;
            }

            public int getCity_id() {
                return city_id;
            }

            public void setCity_id(int city_id) {
                this.city_id = city_id;
            }
        }
    }
}
