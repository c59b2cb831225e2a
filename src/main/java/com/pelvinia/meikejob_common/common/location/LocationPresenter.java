/*
 * Turns AMap fixes from a GaoDeLocationHelper into LocationModel objects for a LocationContact
 * view. startLocation asks the helper for one fix, using recentTime as the replay window. On
 * success it builds a model from names, coordinates, a province-city-district string and ids from
 * the local city table, gives it to the view, and saves longitude and latitude to preferences.
 * startAppLocation first returns App.appLocation when it is set; otherwise it locates the same
 * way, then stores the new model there and saves it as JSON. startLocationBySecond repeats
 * startLocation on a Timer through a Handler, and detachView stops both.
 */
package com.pelvinia.meikejob_common.common.location;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.pelvinia.meikejob_common.App;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.model.FindProvinceCityDistrictListModel;
import com.pelvinia.meikejob_common.model.LocationModel;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.LogUtils;
import com.pelvinia.meikejob_common.util.helper.AddressDataHelper;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LocationPresenter extends AppPresenter<LocationContact.View> implements LocationContact.Presenter {


    /**
     * Created once and reused, so its client, stamped time and cached fix carry over from one call
     * to the next.
     */
    private GaoDeLocationHelper gaoDeLocationHelper;
    private ProgressDialog pDialog;
    private LocationModel locationModel;
    /**
     * Seconds handed to the helper as its replay window; each result callback sets it back to 0,
     * so it affects only the next request.
     */
    private int recentTime = 0;
    private boolean showDialog = true;

    public LocationPresenter() {
        gaoDeLocationHelper = new GaoDeLocationHelper();
    }

    /**
     * Holds only the timer from the most recent startLocationBySecond call; detachView cancels
     * that one.
     */
    private Timer mTimer;

    @Override
    public void startLocationBySecond(int second) {
        mTimer = new Timer();
        // Example: second = 10 gives a first tick at once and then one every 10000 ms.
        // Timer.schedule throws IllegalArgumentException when the period is 0 or less, so second
        // must be at least 1.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The Timer runs on its own thread, so each tick is posted as a message rather
                // than calling startLocation directly.
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        }, 0, second * 1000);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the presenter, and
     * startLocation runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                LogUtils.i("定位到的城市：", "........................");
                startLocation();
            }
        }
    };


    public void stopLocation() {
        // This stops updates but does not free the helper's client.
        if (gaoDeLocationHelper != null) {
            gaoDeLocationHelper.stopLocation();
        }
    }

    @Override
    public void detachView() {
        // The helper and timer are stopped before the base class detaches the view, because both
        // the ticks and the location callbacks go on to call getView().
        stopLocation();
        if (mTimer != null)
            mTimer.cancel();
        super.detachView();
    }

    public LocationPresenter setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
        return this;
    }

    @Override
    public void startLocation() {
        if (showDialog) {
        }
        // The replay window is passed in first, then a single fix is requested with the helper's
        // default option.
        gaoDeLocationHelper.setRecentResult(recentTime).startLocation(new GaoDeLocationHelper.ILocationResult() {
            @Override
            public void locationSuccess(AMapLocation aMapLocation) {
                dismissProgress();
                StringBuffer sb = new StringBuffer();
                // Only errorCode 0 produces a model; any other code only writes to the local
                // string.
                if (aMapLocation.getErrorCode() == 0) {
                    // The province is left out for names containing these four municipalities.
                    // Example: province 广东省, city 深圳市 and district 南山区 give 广东省深圳市南山区.
                    if (!(aMapLocation.getProvince().contains("北京")
                            || aMapLocation.getProvince().contains("天津") ||
                            aMapLocation.getProvince().contains("上海")
                            || aMapLocation.getProvince().contains("重庆"))) {
                        sb.append(aMapLocation.getProvince());
                    }
                    Log.d("定位---", aMapLocation.getBuildingId() + "----" + aMapLocation.getPoiName() + "----" + aMapLocation.getPoiName() + "----"
                            + aMapLocation.getProvince() + "----");
                    sb.append(aMapLocation.getCity());
                    sb.append(aMapLocation.getDistrict());
                    locationModel = new LocationModel();
                    locationModel.setProvinceName(aMapLocation.getProvince());
                    locationModel.setCityName(aMapLocation.getCity());
                    locationModel.setLon(aMapLocation.getLongitude());
                    locationModel.setLat(aMapLocation.getLatitude());
                    locationModel.setDetailAddress(aMapLocation.getAddress());
                    locationModel.setLatAndlon(new double[]{aMapLocation.getLatitude(), aMapLocation.getLongitude()});
                    // Needs the view's context, so the view must still be attached when the fix
                    // arrives.
                    locationModel.updateCityId(getView().getContext(), aMapLocation.getCity());
                    locationModel.setPCDStr(sb.toString());
                    // Looks up cities by name in the local table. The first match supplies the
                    // province id (cast to int) and the app city id; with no match, both stay
                    // unset.
                    List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean> cityListBeen
                            = AddressDataHelper.getCityListByNameFromOrm(aMapLocation.getCity());
                    if (cityListBeen.size() > 0) {
                        locationModel.setProvinceId((int) cityListBeen.get(0).getProvinceId());
                        locationModel.setAppCityId(cityListBeen.get(0).getId());
                    }
                    // The view is told before the coordinates are written to preferences.
                    getView().locationResult(locationModel);
                    AppSPUtils.saveUserLongitude(locationModel.getLon() + "");
                    AppSPUtils.saveUserLatitude(locationModel.getLat() + "");
                    LogUtils.i("定位到的城市：", locationModel.getCityName() + "  经度  "
                            + locationModel.getLon() + "   纬度  " + locationModel.getLat());
                } else {
                    sb.append("定位失败");
                }
                // Clears the replay window so later requests go live unless it is set again.
                recentTime = 0;
            }

            @Override
            public void locationFail(String msg) {
                dismissProgress();
                // The view gets both a bare failure signal and the helper's message.
                getView().locationFail();
                getView().fail(msg);
                recentTime = 0;
            }
        });
    }

    public void updateAppLocation(int cityID, String cityName) {
        // Assumes App.appLocation is already set; the changed object is saved again as JSON.
        App.appLocation.setAppCityId(cityID);
        App.appLocation.setCityName(cityName);
        saveLocationData();
    }

    public void startAppLocation() {
        // A stored app-wide location answers at once, without starting the helper or checking how
        // old it is.
        if (App.appLocation != null) {
            LogUtils.i("定位到的城市 已经：", App.appLocation.getCityName() + "  经度  "
                    + App.appLocation.getLon() + "   纬度  " + App.appLocation.getLat());
            getView().locationResult(App.appLocation);
            AppSPUtils.saveUserLongitude(App.appLocation.getLon() + "");
            AppSPUtils.saveUserLatitude(App.appLocation.getLat() + "");
        } else {
            if (showDialog) {
            }
            gaoDeLocationHelper.setRecentResult(recentTime).startLocation(new GaoDeLocationHelper.ILocationResult() {
                @Override
                public void locationSuccess(AMapLocation aMapLocation) {
                    dismissProgress();
                    StringBuffer sb = new StringBuffer();
                    if (aMapLocation.getErrorCode() == 0) {
                        if (!(aMapLocation.getProvince().contains("北京")
                                || aMapLocation.getProvince().contains("天津") ||
                                aMapLocation.getProvince().contains("上海")
                                || aMapLocation.getProvince().contains("重庆"))) {
                            sb.append(aMapLocation.getProvince());
                        }
                        sb.append(aMapLocation.getCity());
                        sb.append(aMapLocation.getDistrict());
                        locationModel = new LocationModel();
                        locationModel.setProvinceName(aMapLocation.getProvince());
                        locationModel.setCityName(aMapLocation.getCity());
                        locationModel.setLon(aMapLocation.getLongitude());
                        locationModel.setLat(aMapLocation.getLatitude());
                        locationModel.setDetailAddress(aMapLocation.getAddress());
                        locationModel.setLatAndlon(new double[]{aMapLocation.getLatitude(), aMapLocation.getLongitude()});
                        locationModel.updateCityId(getView().getContext(), aMapLocation.getCity());
                        locationModel.setPCDStr(sb.toString());
                        List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean> cityListBeen
                                = AddressDataHelper.getCityListByNameFromOrm(aMapLocation.getCity());
                        if (cityListBeen.size() > 0) {
                            locationModel.setProvinceId((int) cityListBeen.get(0).getProvinceId());
                            locationModel.setAppCityId(cityListBeen.get(0).getId());
                        }
                        // The new model becomes the app-wide location and is saved before the view
                        // hears of it, so later startAppLocation calls return it directly.
                        App.appLocation = locationModel;
                        saveLocationData();

                        getView().locationResult(locationModel);
                        AppSPUtils.saveUserLongitude(locationModel.getLon() + "");
                        AppSPUtils.saveUserLatitude(locationModel.getLat() + "");
                        LogUtils.i("定位到的城市：", locationModel.getCityName() + "  经度  "
                                + locationModel.getLon() + "   纬度  " + locationModel.getLat());
                    } else {
                        sb.append("定位失败");
                    }
                    recentTime = 0;
                }

                @Override
                public void locationFail(String msg) {
                    dismissProgress();
                    getView().locationFail();
                    getView().fail(msg);
                    recentTime = 0;
                }
            });
        }
    }


    public LocationPresenter setRecentTime(int recentTime) {
        // Takes effect for the next startLocation or startAppLocation only, since each result sets
        // it back to 0.
        this.recentTime = recentTime;
        return this;
    }


    public void showProgress(String content) {
        // A new dialog is built on each call and replaces the field, so dismissProgress closes
        // only the latest one.
        pDialog = new ProgressDialog(getView().getContext(), ProgressDialog.THEME_HOLO_LIGHT);
        pDialog.setCancelable(true);
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage(content);
        pDialog.show();
    }

    public void dismissProgress() {
        // pDialog stays null until showProgress runs, so the callbacks' dismissProgress calls do
        // nothing before that.
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }

    private void saveLocationData() {
        if (App.appLocation != null) {
            // Gson turns the whole model into JSON, which is kept through AppSPUtils.
            AppSPUtils.saveLocationJson(new Gson().toJson(App.appLocation));
        }
    }


    public LocationModel getLocalLocationData() {
        return AppSPUtils.getLocationData();
    }

    public ProgressDialog getDialog() {
        return pDialog;
    }
}
