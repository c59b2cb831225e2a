/*
 * Shows a map screen for a chat location message, in one of two modes chosen from the launching
 * intent. If a nonzero latitude is passed, it only shows a marker with the given address and
 * centres the map on it. Otherwise this activity becomes the map's location source, shows a
 * blocking progress dialog and runs one high-accuracy location fix. A successful fix is stored and
 * reveals the send button, whose click returns the coordinates and address to the caller.
 * Lifecycle callbacks are forwarded to the MapView, and unregisterBus tears down the map and
 * location client.
 */
package com.pelvinia.meikejob_common.chat.ease;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.util.ToastUtils;

public class ChatMapActivity extends NormalStatusBarActivity implements LocationSource, AMapLocationListener{
    private AMap aMap;
    private MapView gmapView;
    /**
     * Read from the intent in onCreate. A latitude of exactly 0 means no location was given, so
     * even latitude 0 with longitude 116 selects locate mode in init.
     */
    double latitude;
    double longtitude;
    private String address;
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private ProgressDialog progressDialog;
    /**
     * Null until a callback with error code 0 arrives. The send click handler reads it to build
     * the result.
     */
    private AMapLocation aMapLocation;// 定位结果

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("位置信息", 28f, R.color.white);
        setRightContentName("发送", 25f, R.color.white);

        gmapView = (MapView) findViewById(R.id.gmapView);
        // The MapView must receive onCreate with the saved state before getMap is called in init.
        // The pause, resume and save overrides below forward the remaining lifecycle calls.
        gmapView.onCreate(savedInstanceState);

        // Hidden until onLocationChanged gets a successful fix. In display mode it is never shown.
        setRightContentVisibility(false);
        setRightTextOnclick(new SendLocationOnclick());

        Intent intent = getIntent();
        // A missing extra defaults to 0, which sends init into locate mode.
        latitude = intent.getDoubleExtra("latitude", 0);
        longtitude = intent.getDoubleExtra("longitude", 0);
        address = intent.getStringExtra("address");

        init();
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected void registerBus() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.em_activity_gaodemap;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (gmapView != null) {
            gmapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (gmapView != null) {
            gmapView.onResume();
        }
    }

    @Override
    protected void unregisterBus() {
        // Used here as the teardown hook, destroying the map view and, if one was created, the
        // location client.
        gmapView.onDestroy();
        if (mlocationClient != null){
            mlocationClient.onDestroy();// 销毁定位客户端，同时销毁本地定位服务。
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (gmapView != null) {
            gmapView.onSaveInstanceState(outState);
        }
    }

    public Bitmap mark;
    private MyLocationStyle myLocationStyle;
    /**
     * 初始化定位。
     */
    private void init() {
        if (aMap == null) {
            aMap = gmapView.getMap();
        }

        if (latitude != 0) {
            LatLng cameraPosition = new LatLng(latitude, longtitude);
            aMap.addMarker(new MarkerOptions()
                    .position(cameraPosition).title("具体位置：").snippet(address));
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(cameraPosition));
            // First recentres on the point, then sets zoom level 12 as a separate camera update.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
        } else {
            UiSettings settings = aMap.getUiSettings();
            // Registering this activity and enabling the my-location layer makes the map call
            // activate, which starts the actual fix.
            aMap.setLocationSource(this);
            // 是否显示定位按钮
            settings.setMyLocationButtonEnabled(true);
            aMap.setMyLocationEnabled(true);
            configLocation();
        }
    }

    //定位配置
    public void configLocation(){
        myLocationStyle = new MyLocationStyle();
        mark = BitmapFactory.decodeResource(getResources(), R.drawable.ease_icon_marka);

        BitmapDescriptor myLocationIcon = BitmapDescriptorFactory
                .fromBitmap(mark);
        myLocationStyle.myLocationIcon(myLocationIcon);

        // Anchor (0, 1) pins the icon's bottom-left corner to the located point instead of its
        // centre.
        myLocationStyle.anchor(0, 1);

        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.setMyLocationStyle(myLocationStyle);

        progressDialog = new ProgressDialog(this);
        // Outside touches cannot cancel, but the back key can, and the cancel listener then closes
        // the whole activity.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog
                .setMessage("正在获取您的位置...");
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface arg0) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Logger.d("map", "cancel retrieve location");
                finish();
            }
        });
        progressDialog.show();
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // The listener is kept so a fix can be forwarded to draw the position dot. A new client is
        // built only when none exists, so repeated activate calls start no second request.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);//初始化定位
            mLocationOption = new AMapLocationClientOption();//初始化Option对象
            mlocationClient.setLocationListener(this);//设置定位回调监听
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置是否返回地址信息（默认返回地址信息）
            mLocationOption.setNeedAddress(true);
            //设置是否只定位一次,默认为false
            mLocationOption.setOnceLocation(true);
            mlocationClient.setLocationOption(mLocationOption);
            // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
            mlocationClient.startLocation();//启动定位
        }
    }
    //停止定位
    @Override
    public void deactivate() {
        // Clearing the listener makes onLocationChanged ignore late callbacks. Nulling the client
        // lets a later activate build a fresh one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Dismissed on every callback, success or failure, so the user is not left blocked.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Does nothing after deactivate, because mListener is null then.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                ToastUtils.showShortToast(context,"定位成功："+aMapLocation.getAddress());
                // Only a fix with error code 0 is stored, so a failed retry keeps any earlier good
                // fix.
                this.aMapLocation = aMapLocation;
                setRightContentVisibility(true);
                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                String errText = "定位失败," + aMapLocation.getErrorCode()+ ": " + aMapLocation.getErrorInfo();
                ToastUtils.showShortToast(context,"定位失败，请重试。");
                Logger.e(errText);
            }
        }
    }

    private class SendLocationOnclick implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            Logger.d("发送地图");
            // Null means no successful fix has arrived yet, so nothing is returned.
            if(aMapLocation == null){
                ToastUtils.showShortToast(context,"定位失败，请重试。");
                Logger.d("定位失败");
            } else {
                // Reuses the launching intent, so the result carries its other extras, with these
                // three keys overwritten.
                Intent intent = getIntent();
                intent.putExtra("latitude", aMapLocation.getLatitude());
                intent.putExtra("longitude", aMapLocation.getLongitude());
                intent.putExtra("address", aMapLocation.getAddress());
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(R.anim.ease_slide_in_from_left, R.anim.ease_slide_out_to_right);
            }
        }
    }
}
