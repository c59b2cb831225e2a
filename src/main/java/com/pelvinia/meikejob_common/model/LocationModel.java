/*
 * Holds one location: province and city names, province id, longitude and latitude, a separate
 * coordinate array, a detail address, a full province-city-district string and an app city id.
 * Plain setters fill it. Apart from toString, only updateCityId does any work: it turns a city
 * name into appCityId using the first match from AddressDataHelper, then passes that id to
 * AppSPUtils.saveCityId. A new instance starts with cityName 上海市 and appCityId 73, so callers get
 * those values until something sets them.
 */
package com.pelvinia.meikejob_common.model;

import android.content.Context;

import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.LogUtils;
import com.pelvinia.meikejob_common.util.helper.AddressDataHelper;

import java.util.Arrays;
import java.util.List;

/**
* 项目名称：MeiKeJob
* 类描述: 位置信息
*/
public class LocationModel {
    private String provinceName;

    /**
     * Default used until setCityName is called; updateCityId does not change it, even when it
     * finds a different city.
     */
    private String cityName = "上海市";

    private String detailAddress;

    private double lon;
    private double lat;
    private int provinceId;

    /**
     * Kept apart from lon and lat: setLat and setLon never touch this array. The setter stores the
     * caller's array reference, so later writes to that array show up here.
     */
    private double[] latAndlon;
    /**
     * Starts at 73 and is not tied to cityName; updateCityId overwrites it with either a found id
     * or -1.
     */
    private int appCityId = 73;
    /**
     * 保存完整省市区字符串
     */
    private String PCDStr;

    public LocationModel() {
    }

    /**
     * Parameter order is longitude, then latitude; every other field keeps its default, including
     * cityName and appCityId.
     */
    public LocationModel(double lon, double lat, String detail) {
        this.lon = lon;
        this.lat = lat;
        detailAddress = detail;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public double[] getLatAndlon() {
        return latAndlon;
    }

    public void setLatAndlon(double[] latAndlon) {
        this.latAndlon = latAndlon;
    }

    public int getAppCityId() {
        return appCityId;
    }

    public void setAppCityId(int appCityId) {
        this.appCityId = appCityId;
    }

    public String getPCDStr() {
        return PCDStr;
    }

    public void setPCDStr(String PCDStr) {
        this.PCDStr = PCDStr;
    }

    /**
* 根据选择城市名 获取cityid
*/
    public void updateCityId(Context context,String cName) {
        LogUtils.d("cid", "城市名：" + cName);
        // Reset to -1 first so a name with no match leaves -1 instead of the previous city's id.
        // For example, with appCityId 73 and a name that finds nothing, the field becomes -1 and
        // saveCityId is not called.
        appCityId = -1;
        List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean> cityListBeen = AddressDataHelper
                .getCityListByNameFromOrm(cName);
        // When several cities share the name, only the first one returned is used.
        if (cityListBeen.size() > 0) {
            appCityId = cityListBeen.get(0).getId();
            AppSPUtils.saveCityId(appCityId);
            LogUtils.d("cid", "" + appCityId);
        }
    }

    @Override
    public String toString() {
        // provinceName and provinceId are left out of this text.
        return "LocationModel{" + "lon=" + lon + ", lat=" + lat + ", cityName='" + cityName + '\''
                + ", detailAddress='" + detailAddress + '\'' + ", latAndlon=" + Arrays
                .toString(latAndlon) + ", appCityId=" + appCityId + ", PCDStr='" + PCDStr + '\''
                + '}';
    }
}
