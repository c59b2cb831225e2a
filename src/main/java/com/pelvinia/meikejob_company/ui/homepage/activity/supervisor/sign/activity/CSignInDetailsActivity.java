/*
 * Shows one supervisor clock-in or clock-out record. onCreate reads recordId from the passed
 * bundle, shows a loading image and asks CSuperviseSignDetailPresenter for the record. setDatail
 * later receives the result, stores its DataBean, then fills a fixed map preview and the text and
 * image fields. The presenter is created and attached in registerBus and detached in
 * unregisterBus, and onCreate calls it without a null check. MapView lifecycle calls are forwarded
 * from the matching activity callbacks.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.sign.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.model.imsv2.GetFindSupervisorPunchTheClockRecordDetailModel;
import com.pelvinia.meikejob_common.util.CommonUtils;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.sign.iml.contact.CSuperviseSignDetailContact;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.sign.iml.present.CSuperviseSignDetailPresenter;

import java.text.SimpleDateFormat;

public class CSignInDetailsActivity extends NormalStatusBarActivity implements CSuperviseSignDetailContact.View {

    private ImageView tv_promotion_lable;
    private TextView tv_promotion_name;
    private TextView tv_sign_msg;
    private TextView tv_project_name;
    private TextView tv_sign_story;
    private TextView tv_real_address;
    private TextView tv_remark_content;
    private ImageView iv_image_sign;
    /**
     * Bundle.getInt returns 0 for a missing key, and recordId also stays 0 with no bundle; that 0
     * is still sent to the presenter.
     */
    private int recordId;
    private CSuperviseSignDetailPresenter presenter;
    private MapView mapView;
    private double lat;
    private double lon;
    private AMap aMap;
    /**
     * Set only in setDatail; initMapData and initPageData read this field, so they must run after
     * it is assigned.
     */
    private GetFindSupervisorPunchTheClockRecordDetailModel.DataBean dataBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_c_sign_in_submit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // MapView receives the saved state here; getMap is only called later, in initMapData.
        mapView.onCreate(savedInstanceState);
        Bundle bundle = getData();
        if (bundle != null) {
            recordId = bundle.getInt("recordId");
        }
        showLoadingDataImg(R.mipmap.empty_no_data_signin);
        presenter.getFindSupervisorPunchTheClockRecordDetail(recordId);
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    private void initView() {
        tv_promotion_lable = (ImageView) findViewById(R.id.tv_promotion_lable);
        tv_promotion_name = (TextView) findViewById(R.id.tv_promotion_name);
        tv_sign_msg = (TextView) findViewById(R.id.tv_sign_msg);
        tv_project_name = (TextView) findViewById(R.id.tv_project_name);
        tv_sign_story = (TextView) findViewById(R.id.tv_sign_story);
        tv_real_address = (TextView) findViewById(R.id.tv_real_address);
        tv_remark_content = (TextView) findViewById(R.id.tv_remark_content);
        iv_image_sign = (ImageView) findViewById(R.id.iv_image_sign);

        mapView = (MapView) findViewById(R.id.mv_route_map);
    }

    @Override
    public void setDatail(GetFindSupervisorPunchTheClockRecordDetailModel model) {
        // The bean is stored before the init calls because both methods read the field rather than
        // take a parameter.
        dataBean = model.getData();
        hideLoadingDataImg();
        initMapData();
        initPageData();
    }

    private void initPageData() {

        if (!EmptyUtils.isEmpty(dataBean.getUserIcon())) {

            AppImageLoad.getInstance()
                    .asUserHead()
                    .loadImageByCircle(getContext(), dataBean.getUserIcon(), tv_promotion_lable, CacheType.NONE);
        }
        tv_promotion_name.setText(dataBean.getUserName());


        // The pattern has two spaces between date and time, and the type text below starts with
        // two spaces as well, so the message line reads as time, gap, type.
        String time = new SimpleDateFormat("yyyy-MM-dd  HH:mm").format(dataBean.getTime());
        String s;
        // Type 1 is labelled sign-in and any other value sign-out; the same label builds both the
        // title and the message line.
        if (dataBean.getType() == 1) {
            s = "  签到";
        } else {
            s = "  签离";
        }
        setTitleName(s+"明细");
        tv_sign_msg.setText(time + s);
        tv_sign_story.setText("签到卖场： " + dataBean.getStoreName());
        tv_real_address.setText("实际坐标： " + dataBean.getAddress());
        tv_remark_content.setText("备注： " + CommonUtils.getNoEmptyStr(dataBean.getRemark()));
        AppImageLoad.getInstance()
                .setUnLoadSuccessImage(R.mipmap.default_image)
                .loadUserScalTypeImage(context, dataBean.getPicurl(), iv_image_sign, CacheType.NONE, ImageView.ScaleType.FIT_CENTER);


    }

    private void initMapData() {
        // The map object is fetched once and reused if setDatail runs again.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        lat = dataBean.getLatitude();
        lon = dataBean.getLongitude();
        // The camera is centred on the record's point at zoom 18 with zero tilt and bearing before
        // the zero check, so a record stored as 0,0 is centred there but gets no marker.
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(lat, lon), 18, 0, 0));
        aMap.moveCamera(mCameraUpdate);
        UiSettings uiSettings = aMap.getUiSettings();
        // Gestures and zoom controls are disabled, so the map is a static preview of the location.
        uiSettings.setAllGesturesEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        // A marker is added only when both coordinates are non-zero; a point with latitude or
        // longitude exactly 0 gets none.
        if (lat != 0 && lon != 0) {
            LatLng latLng = new LatLng(lat, lon);
            aMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .snippet(dataBean.getAddress())
                    .draggable(false));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each lifecycle callback passes on to mapView after the superclass call, which MapView
        // needs to render, save state and release resources.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void registerBus() {
        // 初始化presenter
        presenter = new CSuperviseSignDetailPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        // presenter is null here only if registerBus never ran.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
