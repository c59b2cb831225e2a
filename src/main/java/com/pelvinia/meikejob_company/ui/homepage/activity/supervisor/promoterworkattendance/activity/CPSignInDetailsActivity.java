/*
 * Shows one punch-clock record by id on a map and in text and image views. onCreate reads the
 * record id, binds the views, starts the MapView and asks the presenter for the record. The
 * presenter answers through setDetail, which stores the record and then fills the map and the
 * page. The presenter is created and attached in registerBus and detached in unregisterBus. The
 * MapView receives the activity's resume, pause, save-state and destroy calls.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.promoterworkattendance.activity;

import android.os.Bundle;
import android.view.View;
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
import com.pelvinia.meikejob_common.model.imsv2.GetFindPunchTheClockRecordModel;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.promoterworkattendance.contact.CPromoterSignDetailContact;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.promoterworkattendance.presenter.CPromoterSignDetailPresenter;

/**
 * 签到详情
 */
public class CPSignInDetailsActivity extends NormalStatusBarActivity implements CPromoterSignDetailContact.View{

    /**
     * Id of the record to show, read from the incoming data in onCreate and sent to the presenter.
     */
    private int recordId;

    private ImageView tv_promotion_lable,iv_image_sign;
    private TextView tv_promotion_name;
    private TextView tv_sign_msg;
    private TextView tv_project_name;
    private TextView tv_sign_story;
    private TextView tv_real_address;
    private TextView  tv_remark_content;

    /**
     * 高德地图
     */
    private MapView mapView;
    private AMap aMap;
    /**
     * Copied from the record in initMapData. A value of 0 in either coordinate suppresses the
     * marker.
     */
    private double lat,lon;
    /**
     * Set only in setDetail. initMapData and initPageData both dereference it, so neither may run
     * before a record has arrived.
     */
    private GetFindPunchTheClockRecordModel.DataBean dataBean;

    private CPromoterSignDetailPresenter cPromoterSignDetailPresenter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cp_sign_in_submit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("打卡明细");
        // Reads "recordId" from the bundle returned by getData().
        recordId = getData().getInt("recordId");
        initView();
        // initView must run first, because mapView is only assigned there.
        mapView.onCreate(savedInstanceState);
        // Requested last, so every view field is bound before setDetail can arrive. This uses the
        // presenter created in registerBus, which must already have run.
        cPromoterSignDetailPresenter.getFindPunchTheClockRecord(recordId);
    }



    /********************初始化控件********************/
    private void initView(){
        tv_promotion_lable = (ImageView) findViewById(R.id.tv_promotion_lable);
        tv_promotion_name = (TextView) findViewById(R.id.tv_promotion_name);
        tv_sign_msg = (TextView) findViewById(R.id.tv_sign_msg);
        tv_project_name = (TextView) findViewById(R.id.tv_project_name);
        tv_sign_story = (TextView) findViewById(R.id.tv_sign_story);
        tv_real_address = (TextView) findViewById(R.id.tv_real_address);
        tv_remark_content = (TextView) findViewById(R.id.tv_remark_content);
        iv_image_sign = (ImageView) findViewById(R.id.iv_image_sign);
        mapView = (MapView)findViewById(R.id.mv_route_map);
    }

    /******************初始化数据******************/
    private void initPageData(){
        // Falls back to "游客" when the record has no user name.
        String userName = "游客";
        if(!EmptyUtils.isEmpty(dataBean.getUserName())){
             userName = dataBean.getUserName();
        }
        // An empty icon gets the default head image instead of a network load.
        if(EmptyUtils.isEmpty(dataBean.getUserIcon())){
            tv_promotion_lable.setImageResource(R.mipmap.ic_default_head);
        }else{
            AppImageLoad.getInstance().asUserHead()
                    .loadImageByCircle(getContext(), dataBean.getUserIcon(),
                            tv_promotion_lable, CacheType.NONE);
        }
        tv_promotion_name.setText(userName);
        tv_sign_msg.setText(dataBean.getClockTime()+"  "+dataBean.getTypeStr());

        tv_project_name.setText("项目： "+dataBean.getProjectName());
        tv_sign_story.setText("签到卖场： "+dataBean.getStoreName());
        tv_real_address.setText("实际坐标： "+dataBean.getAddress());

        // The "备注" text is written only for a non-empty remark, and the next line hides the view
        // otherwise.
        if(!EmptyUtils.isEmpty(dataBean.getRemark())){
            tv_remark_content.setText("备注： "+dataBean.getRemark());
        }
        tv_remark_content.setVisibility(!EmptyUtils.isEmpty(dataBean.getRemark())?View.VISIBLE:View.GONE);

        //加载头像
        AppImageLoad.getInstance().asUserHead().loadImageByCircle(getContext(), dataBean.getUserIcon(), tv_promotion_lable, CacheType.NONE);
        //加载图片
        AppImageLoad.getInstance()
                .setUnLoadSuccessImage(R.mipmap.default_image)
                .loadUserScalTypeImage(context, dataBean.getPicurl(), iv_image_sign, CacheType.NONE, ImageView.ScaleType.FIT_CENTER);
    }

    /******************初始化地图******************/

    private void initMapData() {
        //获取地图对象
        if (aMap == null) {
            // Fetched once and reused if initMapData runs again.
            aMap = mapView.getMap();
        }
        //添加Marker标记
        lat = dataBean.getLatitude();
        lon = dataBean.getLongitude();

        // Centres on the record's coordinates at zoom level 18, with no tilt or rotation.
        CameraUpdate mCameraUpdate = CameraUpdateFactory
                .newCameraPosition(new CameraPosition(
                        new LatLng(lat, lon),//目标位置
                        18,//缩放级别
                        0,//倾斜角角度
                        0));//水平旋转角度
        aMap.moveCamera(mCameraUpdate);
        UiSettings uiSettings = aMap.getUiSettings();
        // With all gestures and zoom controls off, the map is a fixed view of the clock-in spot.
        uiSettings.setAllGesturesEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        // The marker is added only when both coordinates are non-zero. With a latitude of 0, the
        // camera still moves but no marker appears.
        if(lat != 0 && lon != 0){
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
        // Each lifecycle call is forwarded to the MapView, which needs them for its rendering and
        // state.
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
        // The presenter is created here and bound to this view. unregisterBus detaches it.
        cPromoterSignDetailPresenter = new CPromoterSignDetailPresenter();
        cPromoterSignDetailPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        cPromoterSignDetailPresenter.detachView();
    }

    /**
     * The activity hosts no fragments, so it returns null for the first fragment and 0 for the
     * container id.
     */
    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void setDetail(GetFindPunchTheClockRecordModel getFindPunchTheClockRecordModel) {
        // The record is stored before the map and page are filled, because both read dataBean.
        dataBean = getFindPunchTheClockRecordModel.getData();
        //地图数据
        initMapData();
        //页面数据刷新
        initPageData();
    }
}
