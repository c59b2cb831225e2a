/*
 * Holds one city entry for the indexed city list, exposing its name and id and supplying the sort
 * and group text through getTarget.
 */
package com.lannotec.meikejob_view_person.ui.homepage.citypage.citylist;

import com.pelvinia.meikejob_common.view.indexbar.BaseIndexPinyinBean;

/**
 * 城市列表的一项：城市名和城市 ID（省份 ID 随城市给出，这里不用）；按服务器给的拼音（没有时按城市名）排序、分组。
 */
public class CityBean extends BaseIndexPinyinBean {

    private String city;
    private int id;
    private String pinyin;

    public CityBean(String city, int id, int provinceId, String pinyin) {
        this.city = city;
        this.id = id;
        this.pinyin = pinyin;
    }

    @Override
    public String getTarget() {
        // With a null or empty pinyin, the city name itself becomes the sort target.
        return pinyin == null || pinyin.isEmpty() ? city : pinyin;
    }

    public String getCity() {
        return city;
    }

    public int getId() {
        return id;
    }
}
