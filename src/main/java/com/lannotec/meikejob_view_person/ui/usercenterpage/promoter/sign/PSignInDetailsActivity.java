/*
 * Shows the details of one promoter punch-clock record as a static map preview plus text and
 * photo. When the network check succeeds, netConnectSuccess binds the views, reads the record id
 * from the launch bundle and asks the presenter for the record. The presenter answers through
 * setDetail, which stores the record, then centres the map and fills the page. The presenter is
 * created in registerBus and detached in unregisterBus. Every lifecycle callback is also forwarded
 * to the MapView, which the map SDK needs in order to render and release the map.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.sign;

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
import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.contact.PromoterSignDetailContact;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.presenter.PromoterSignDetailPresenter;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.INetPage;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.manager.UrlManager;
import com.pelvinia.meikejob_common.model.imsv2.GetFindPunchTheClockRecordModel;
import com.pelvinia.meikejob_common.util.CommonUtils;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.util.glide.CacheType;

public class PSignInDetailsActivity extends NormalStatusBarActivity implements PromoterSignDetailContact.View, INetPage {
    private PromoterSignDetailPresenter promoterSignDetailPresenter;
    private int recordId;
    /**
     * Holds the record from the last setDetail call; the map, page and share code all read it, so
     * none of them may run before a response arrives.
     */
    private GetFindPunchTheClockRecordModel.DataBean dataBean;
    private ImageView tv_promotion_lable, iv_image_sign;
    private TextView tv_promotion_name, tv_sign_msg, tv_project_name, tv_sign_story, tv_real_address, tv_remark_content;

    private MapView mapView;
    private AMap aMap;
    private double lat, lon;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_p_sign_in_submit;
    }

    @Override
    public void netConnectSuccess() {
        // Views are bound here, before the request goes out, so that setDetail can fill them as
        // soon as the response arrives.
        initView();
        Bundle bundle = getData();
        if (bundle != null) {
            // getInt returns 0 when the key is missing, and so does a null bundle, which leaves
            // the field at 0; the request below is still sent with id 0.
            recordId = bundle.getInt("recordId");
        }

        showLoadingDataImg(R.mipmap.empty_no_data_signin);
        // The presenter must already exist from registerBus, or this call throws a
        // NullPointerException.
        promoterSignDetailPresenter.getFindPunchTheClockRecord(recordId);
    }

    @Override
    public void netConnectFail() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("打卡明细");
        mapView = (MapView) findViewById(R.id.mv_route_map);
        // The MapView must receive onCreate with the saved state before getMap is called in
        // initMapData.
        mapView.onCreate(savedInstanceState);
        checkNetWork(this);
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
    }

    @Override
    public void setDetail(GetFindPunchTheClockRecordModel getFindPunchTheClockRecordModel) {
        // The response is not checked, so a null payload fails inside initMapData at the first
        // getter.
        dataBean = getFindPunchTheClockRecordModel.getData();
        hideLoadingDataImg();
        // The map is set up before the text, but both read only dataBean, so their order does not
        // matter.
        initMapData();
        initPageData();
    }

    //初始化分享消息
    private void initShareData() {
        setShareVisible(true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built at click time from dataBean, so the shared text always matches the record
                // currently shown.
                String title = "来自" + dataBean.getStoreName() + "的" + dataBean.getUserName() + "的打卡记录";
                String titleUrl = UrlManager.getConsumerSignDetailUrl(recordId, dataBean.getType());
                String text = "卖场：" + dataBean.getStoreName() +
                        " 促销员：" + dataBean.getUserName()
                        + "的" + (dataBean.getType() == 1 ? "上班" : "下班") + "打卡详情";
                String imageUrl = "http://cdn.example/share_logo/logo_180.png";
                showAppShare(title, titleUrl, text, imageUrl);
            }
        });
    }

    //初始化页面所有数据
    private void initPageData() {
        // The avatar is loaded only when an icon value exists, while the sign-in photo below is
        // always requested and falls back to default_image.
        if (!EmptyUtils.isEmpty(dataBean.getUserIcon())) {
            AppImageLoad.getInstance().asUserHead().loadImageByCircle(getContext(), dataBean.getUserIcon(), tv_promotion_lable, CacheType.NONE);
        }
        tv_promotion_name.setText(dataBean.getUserName());
        tv_sign_msg.setText(dataBean.getClockTime() + "  " + dataBean.getTypeStr());
        tv_project_name.setText("项目： " + dataBean.getProjectName());
        tv_sign_story.setText("签到卖场： " + dataBean.getStoreName());
        tv_real_address.setText("实际坐标： " + dataBean.getAddress());
        tv_remark_content.setText("备注： " + CommonUtils.getNoEmptyStr(dataBean.getRemark()));
        AppImageLoad.getInstance().setUnLoadSuccessImage(R.mipmap.default_image).loadUserScalTypeImage(getContext(), dataBean.getPicurl(), iv_image_sign, CacheType.NONE, ImageView.ScaleType.FIT_CENTER);
    }

    private void initMapData() {
        // The AMap object is fetched once and reused if setDetail runs again.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        lat = dataBean.getLatitude();
        lon = dataBean.getLongitude();
        //设置地图的缩放的级别
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(
                new CameraPosition(
                        new LatLng(lat, lon), 18, 0, 0));
        aMap.moveCamera(mCameraUpdate);

        UiSettings uiSettings = aMap.getUiSettings();
        //设置全部手势事件关闭/开启(默认开启)
        uiSettings.setAllGesturesEnabled(false);
        //设置缩放控件开启/关闭
        uiSettings.setZoomControlsEnabled(false);
        // A marker needs both coordinates to be nonzero; for example lat 0 and lon 121.5 moves the
        // camera but adds no marker.
        if (lat != 0 && lon != 0) {
            LatLng latLng = new LatLng(lat, lon);
            aMap.addMarker(new MarkerOptions().
                    position(latLng).snippet(dataBean.getAddress()).draggable(false));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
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
        promoterSignDetailPresenter = new PromoterSignDetailPresenter();
        promoterSignDetailPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        if (promoterSignDetailPresenter != null) {
            promoterSignDetailPresenter.detachView();
        }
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
