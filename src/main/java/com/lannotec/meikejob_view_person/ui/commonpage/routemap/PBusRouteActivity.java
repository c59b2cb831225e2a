/*
 * Shows a public-transit route between two points on an AMap map view. onCreate reads the start
 * and end coordinates, both addresses and the city name from the launch bundle. It then builds the
 * map, drops start and end markers and starts an asynchronous bus route search. onBusRouteSearched
 * later draws the first returned path and fills the two summary lines. The title-bar right text
 * opens PBusRouteListActivity with the whole result, and a path sent back through onActivityResult
 * replaces only the summary text, while the activity's lifecycle methods forward to the MapView.
 */
package com.lannotec.meikejob_view_person.ui.commonpage.routemap;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.lannotec.meikejob_view_person.R;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.util.GaodeToastUtil;
import com.pelvinia.meikejob_common.util.LogUtils;
import com.pelvinia.meikejob_common.util.map.AMapUtil;
import com.pelvinia.meikejob_common.util.map.overlay.BusRouteOverlay;

/**
 * 显示公交路线规划。
 */
public class PBusRouteActivity extends NormalStatusBarActivity implements
        AMap.OnMapClickListener, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener,
        AMap.InfoWindowAdapter, RouteSearch.OnRouteSearchListener, View.OnClickListener {
    /**
     * Map controller taken from mapView in init; it stays null until initMapData runs, so the
     * marker, search and callback code all depend on that call having happened first.
     */
    private AMap aMap;
    TextView tvStartAddress;
    TextView tvEndAddress;
    TextView firstline;
    TextView secondline;
    RelativeLayout bottomLayout;
    MapView mapView;
    /**
     * City passed to the bus query, which bus routing needs in addition to the two points.
     */
    private String mCurrentCityName;
    private ProgressDialog progDialog = null;// 搜索时进度条

    /**
     * Kept so the route-list screen can receive every path; it stays null until a search returns
     * at least one path.
     */
    private BusRouteResult mBusRouteResult;//公交路径规划结果

    private BusRouteOverlay mBusrouteOverlay;


    private String currentAddressLocation;
    /**
     * Start coordinates: index 0 is passed to LatLonPoint as latitude and index 1 as longitude.
     * The zero pair is what remains when no launch bundle is present.
     */
    private double[] currentLocationStr = {0.0, 0.0};

    private String getAddressLocation;
    /**
     * Destination coordinates in the same latitude, longitude order as currentLocationStr.
     */
    private double[] getLocationStr = {0.0, 0.0};
    private RouteSearch mRouteSearch;

    private LatLonPoint mStartPoint;
    private LatLonPoint mEndPoint;

    /**
     * The only route type for which searchRouteResult builds a query.
     */
    private final int ROUTE_TYPE_BUS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("地图路线");
        setRightContentName("路线方案", 28f, R.color.white);
        setRightTextOnclick(this);
        setTitleContentVisible(true);
        // Keys read here must match what the launching screen put in; missing keys leave the
        // fields unset or the zero defaults in place.
        Bundle data = getData();
        if (data != null) {
            mCurrentCityName = data.getString("currentCityName");
            currentAddressLocation = data.getString("currentAddress");
            currentLocationStr = data.getDoubleArray("currentLocation");
            getAddressLocation = data.getString("getAddress");
            getLocationStr = data.getDoubleArray("getLocation");
        }

        // The points are built before initMapData because both setfromandtoMarker and
        // searchRouteResult read them.
        mStartPoint = new LatLonPoint(currentLocationStr[0], currentLocationStr[1]);
        mEndPoint = new LatLonPoint(getLocationStr[0], getLocationStr[1]);
        LogUtils.e("TTT", "当前的  " + currentLocationStr[0] + " === " + currentLocationStr[1]);
        LogUtils.e("TTT", "服务器返回的  " + getLocationStr[0] + " === " + getLocationStr[1]);
        // initView must come first: mapView is only assigned from the layout there, and the next
        // line calls it.
        initView();
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        // Runs after mapView.onCreate so that getMap in init works on a created view.
        initMapData();
    }

    /**
     * Order matters: init creates aMap and mRouteSearch, which the marker and search steps then
     * use; mode 0 is passed as the bus query mode.
     */
    private void initMapData() {
        init();
        setfromandtoMarker();
        searchRouteResult(ROUTE_TYPE_BUS, 0);

    }


    private void initView() {
        tvStartAddress = (TextView) findViewById(R.id.tv_start_address);
        tvEndAddress = (TextView) findViewById(R.id.tv_end_address);
        firstline = (TextView) findViewById(R.id.firstline);
        secondline = (TextView) findViewById(R.id.secondline);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
        mapView = (MapView) findViewById(R.id.route_map);

        tvStartAddress.setText(currentAddressLocation);
        tvEndAddress.setText(getAddressLocation);
    }

    private void init() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.getUiSettings().setZoomPosition(1);
        registerListener();

        // This activity is the listener, so the search result arrives in onBusRouteSearched on
        // completion.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
    }

    /**
     * 注册监听
     */
    private void registerListener() {
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
    }

    /**
     * 添加起点和终点标记
     */
    private void setfromandtoMarker() {
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mStartPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.gd_start)));
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mEndPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.gd_end)));
    }


    /**
     * 开始搜索路径规划方案
     */
    public void searchRouteResult(int routeType, int mode) {
        // Builds a FromAndTo from the stored points and, for the bus type, issues an asynchronous
        // query in mCurrentCityName with night buses excluded; onBusRouteSearched later closes the
        // dialog opened here.
        if (mStartPoint == null) {
            return;
        }
        if (mEndPoint == null) {
        }
        showProgressDialog();
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);
        if (routeType == ROUTE_TYPE_BUS) {// 公交路径规划

            RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, mode,
                    mCurrentCityName, 0);// 第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模式，第三个参数表示公交查询城市，第四个参数表示是否计算夜班车，0表示不计算
            mRouteSearch.calculateBusRouteAsyn(query);// 异步路径规划公交模式查询
        }
    }

    /**
     * 显示进度框
     */
    private void showProgressDialog() {
        // One dialog is reused across searches; it is cancelable, so the user can dismiss it while
        // the query is still running.
        if (progDialog == null) {
            progDialog = new ProgressDialog(this);
        }
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(true);
        progDialog.setMessage("正在搜索");
        progDialog.show();
        if (progDialog.getProgress() >= 100) {
            mapView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏进度框
     */
    private void dissmissProgressDialog() {
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        // Closing the dialog and clearing the listener before destruction stops a late search
        // callback from reaching this activity.
        dissmissProgressDialog();
        if (mRouteSearch != null) {
            mRouteSearch.setRouteSearchListener(null);
        }
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * 公交路线查询回调
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
        // clear() also removes the markers added by setfromandtoMarker, so after a search only
        // what showMap draws stays on the map.
        dissmissProgressDialog();
        aMap.clear();// 清理地图上的所有覆盖物
        // Only error code 1000 takes the result branch; any other code shows an error toast and
        // leaves the bottom layout as it was.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                // With an empty path list the summary panel and the title-bar button are hidden,
                // since there is nothing to list.
                if (result.getPaths().size() > 0) {
                    mBusRouteResult = result;
                    showMap(result);
                    bottomLayout.setVisibility(View.VISIBLE);
                    // The summary describes path 0, the same path showMap draws.
                    firstline.setText(AMapUtil.getBusPathTitle(result.getPaths().get(0)));
                    secondline.setText(AMapUtil.getBusPathDesTmp(result.getPaths().get(0)));

                } else {
                    bottomLayout.setVisibility(View.GONE);
                    setRightContentVisibility(false);
                }
            } else {
                bottomLayout.setVisibility(View.GONE);
                setRightContentVisibility(false);
            }
        } else {
            GaodeToastUtil.showerror(this.getApplicationContext(), errorCode);
        }
    }

    /**
     * Draws path 0 between the result's start and target positions, then moves the camera to fit
     * it; clear() empties the map first, so only this overlay remains.
     */
    public void showMap(BusRouteResult busRouteResult) {
        mapView.setVisibility(View.VISIBLE);
        aMap.clear();// 清理地图上的所有覆盖物
        mBusrouteOverlay = new BusRouteOverlay(this, aMap, busRouteResult.getPaths().get(0),
                busRouteResult.getStartPos(), busRouteResult.getTargetPos());
        mBusrouteOverlay.removeFromMap();
        mBusrouteOverlay.addToMap();
        mBusrouteOverlay.zoomToSpan();

    }

    /**
     * 点击InfoWindow的提供此object的文本内容。
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * 点击InfoWindow提供的对此object的绘制。
     */
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    /**
     * 监听点击infowindow窗口事件回调
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
    }

    /**
     * 监听地图点击事件回调
     */
    @Override
    public void onMapClick(LatLng latLng) {
    }

    /**
     * 监听点击Marker事件回调
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves marker clicks to the map's default handling.
        return false;
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onClick(View view) {
        // Sends the stored result to the list screen; it is null if no search has succeeded yet.
        if (view.getId() == com.pelvinia.meikejob_common.R.id.tv_base_title_right) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("routeList", mBusRouteResult);
            goToActivityForResult(PBusRouteListActivity.class, bundle, 1001);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 1002 is handled; the chosen path replaces the summary text, but the map
        // keeps showing path 0.
        if (resultCode == 1002) {
            BusPath path = (BusPath) data.getParcelableExtra("bus_path");
            firstline.setText(AMapUtil.getBusPathTitle(path));
            secondline.setText(AMapUtil.getBusPathDesTmp(path));
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_p_bus_route;
    }

    @Override
    protected void registerBus() {

    }

    @Override
    protected void unregisterBus() {

    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }
}
