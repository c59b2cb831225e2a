/*
 * Static lookups through the local database singleton for provinces, cities, districts and salary
 * types. The lookups by id take the first matching row and return its nested list. When no row
 * matches or that list is null, they return a new empty list. The other queries return whatever
 * the database returns.
 */
package com.pelvinia.meikejob_common.util.helper;

import com.pelvinia.meikejob_common.model.FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean;
import com.pelvinia.meikejob_common.model.FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean;
import com.pelvinia.meikejob_common.model.FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean.DistrictListBean;
import com.pelvinia.meikejob_common.model.SalaryTypeModel;
import com.pelvinia.meikejob_common.orm.mkOrm;

import java.util.ArrayList;
import java.util.List;

/**
 * 从本地数据库读取省市区与薪资类型。找不到时返回空列表。
 */
public class AddressDataHelper {

    private AddressDataHelper() {
    }

    public static List<ProvinceCityDistrictListBean> getProvinceListFromOrm() {
        return mkOrm.INSTANCE.queryAll(ProvinceCityDistrictListBean.class);
    }

    /**
     * 某省的城市。
     */
    public static List<CityListBean> getCityListByIdFromOrm(int provinceId) {
        // Only the first match is used, so if ids were duplicated the cities of the first matching
        // row would be returned.
        List<ProvinceCityDistrictListBean> provinces = mkOrm.INSTANCE.queryByKey(ProvinceCityDistrictListBean.class, "id", provinceId);
        return provinces.isEmpty() || provinces.get(0).getCityList() == null
                ? new ArrayList<CityListBean>() : provinces.get(0).getCityList();
    }

    /**
     * 某市的区县。
     */
    public static List<DistrictListBean> getDistrictListByIdFromOrm(int cityId) {
        List<CityListBean> cities = mkOrm.INSTANCE.queryByKey(CityListBean.class, "id", cityId);
        return cities.isEmpty() || cities.get(0).getDistrictList() == null
                ? new ArrayList<DistrictListBean>() : cities.get(0).getDistrictList();
    }

    /**
     * 按城市名查城市。
     */
    public static List<CityListBean> getCityListByNameFromOrm(String cityName) {
        // Looks up the "cityname" column, and the result can hold more than one city.
        return mkOrm.INSTANCE.queryByKey(CityListBean.class, "cityname", cityName);
    }

    public static List<SalaryTypeModel.ListBean> getSalaryTypeFromOrm() {
        return mkOrm.INSTANCE.queryAll(SalaryTypeModel.ListBean.class);
    }
}
