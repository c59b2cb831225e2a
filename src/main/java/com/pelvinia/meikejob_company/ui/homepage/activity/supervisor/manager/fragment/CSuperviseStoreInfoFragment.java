/*
 * Shows one store's details: project name, dates, sign-in time, rest time, sign-in range, address
 * and a fixed map preview of the store's location, for the store given by psId. The fragment
 * creates a StoreDetailPresenter in registerBus, detaches it in unregisterBus, and asks it for
 * details on every onResume. The presenter answers through getStoreDetailSuccessful, which caches
 * the model and time strings, then draws the map and fills the text views. Rows whose server flag
 * is non-zero get a right arrow and open EditStoreMessageActivity with a type code, while the
 * location link opens SetSignPointActivity. MapView lifecycle calls are forwarded from the
 * fragment's own callbacks.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.pelvinia.meikejob_common.model.imsv2.GetFindStoreDetailModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindStorePromoterListModel;
import com.pelvinia.meikejob_common.util.SizeUtils;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.activity.EditStoreMessageActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.activity.SetSignPointActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.contact.StoreDetailContact;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.present.StoreDetailPresenter;

/**
 * Company
 * desc: 商店信息界面
 *
 */
public class CSuperviseStoreInfoFragment extends BaseFragment implements StoreDetailContact.IView, View.OnClickListener {
    private TextView tv_project_name;
    private TextView tv_start_date;
    private TextView tv_end_date;
    private TextView tv_sign_time;
    private TextView tv_rest_time;
    private TextView tv_sign_range;
    private TextView tv_store_detail;
    private StoreDetailPresenter presenter;
    /**
     * Sign-in start and end strings kept from the last detail load so onClick can pass them to the
     * edit screen; null until the first load.
     */
    private String signStartTime;
    private String signEndTime;
    private String restStartTime;
    private String restEndTime;
    /**
     * Store id read from the arguments in initView and handed to the presenter through getPsId.
     */
    private int psId;
    /**
     * Last detail response; null until the first load, which onClick checks before opening the
     * sign-point screen.
     */
    private GetFindStoreDetailModel getFindStoreDetailModel;
    private TextView tv_location_revise;
    private MapView mapView;
    private AMap aMap;
    /**
     * Store coordinates from the last load; a 0 in either one means no marker is placed.
     */
    private double lat;
    private double lon;
    private static final String PSID = "psId";


    /**
     * Stores psId in the arguments bundle, where initView reads it back, so initView expects the
     * fragment to be built through this factory.
     */
    public static CSuperviseStoreInfoFragment newInstance(int psId) {
        Bundle args = new Bundle();
        args.putInt(PSID, psId);
        CSuperviseStoreInfoFragment fragment = new CSuperviseStoreInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        psId = getArguments().getInt(PSID);
        initWidgetView(view);
        // The map view must get onCreate with the saved state before it can draw; its other
        // lifecycle calls are forwarded in onResume, onPause and onDestroyView.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Reloading on every resume lets edits made in EditStoreMessageActivity or
        // SetSignPointActivity show when the user comes back.
        presenter.getFindStoreDetail();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed before the base class tears the view down.
        mapView.onDestroy();
        super.onDestroyView();
    }

    private void initWidgetView(View view) {
        tv_project_name = (TextView) view.findViewById(R.id.tv_project_name);
        tv_start_date = (TextView) view.findViewById(R.id.tv_start_date);
        tv_sign_time = (TextView) view.findViewById(R.id.tv_sign_time);
        tv_rest_time = (TextView) view.findViewById(R.id.tv_rest_time);
        tv_sign_range = (TextView) view.findViewById(R.id.tv_sign_range);
        tv_store_detail = (TextView) view.findViewById(R.id.tv_store_detail);
        tv_end_date = (TextView) view.findViewById(R.id.tv_end_date);
        mapView = (MapView) view.findViewById(R.id.mv_location_map);
        tv_location_revise = (TextView) view.findViewById(R.id.tv_location_revise);
        tv_location_revise.setOnClickListener(this);
    }

    /**
     * Requires getFindStoreDetailModel to be set. Centres the camera at zoom 18 with no tilt or
     * bearing, then turns off gestures and zoom buttons so the map serves only as a preview.
     */
    private void initMapData() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        lat = getFindStoreDetailModel.getData().getLatitude();
        lon = getFindStoreDetailModel.getData().getLongitude();

        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(lat, lon), 18, 0, 0));
        aMap.moveCamera(mCameraUpdate);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setAllGesturesEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        // Clearing first keeps repeated loads, one per resume, from stacking markers.
        aMap.clear();
        // The camera has already moved even when no marker is added; for example, lat 31.2 with
        // lon 0 gives no marker.
        if (lat != 0 && lon != 0) {
            LatLng latLng = new LatLng(lat, lon);
            aMap.addMarker(new MarkerOptions().position(latLng).snippet(getFindStoreDetailModel.getData().getAddress()));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store_storeinfo;
    }

    @Override
    protected void registerBus() {
        presenter = new StoreDetailPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void getSalesSuccessful(GetFindStorePromoterListModel getFindStorePromoterListModel) {

    }

    @Override
    public void getStoreDetailSuccessful(GetFindStoreDetailModel getFindStoreDetailModel) {
        // The model must be stored before initMapData and setData run, because both read this
        // field rather than the argument.
        this.getFindStoreDetailModel = getFindStoreDetailModel;
        // Play times are the rest period and clock times the sign-in period; onClick sends each
        // pair to EditStoreMessageActivity.
        restStartTime = getFindStoreDetailModel.getData().getStartPlayTime();
        restEndTime = getFindStoreDetailModel.getData().getEndPlayTime();
        signStartTime = getFindStoreDetailModel.getData().getClockStartTime();
        signEndTime = getFindStoreDetailModel.getData().getClockEndTime();
        initMapData();//初始化地图
        setData();
    }

    @Override
    public void RemoveSuccesful() {

    }

    @Override
    public int getPsId() {
        return psId;
    }

    private void setData() {
        GetFindStoreDetailModel.DataBean bean = getFindStoreDetailModel.getData();
        tv_project_name.setText(bean.getProjectName());
        tv_start_date.setText(bean.getStartTime());
        tv_end_date.setText(bean.getEndTime());
        tv_sign_time.setText(bean.getClockTime());
        // The range gets a metre suffix, so 200 becomes "200m".
        tv_sign_range.setText(bean.getRange() + "m");
        tv_store_detail.setText(bean.getAddress());
        tv_rest_time.setText(bean.getPlayTime());
        Drawable nav_up = getResources().getDrawable(R.mipmap.icon_point_right);
        /// 这一步必须要做,否则不会显示.
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        // Each editable row follows one rule: flag 0 hides the arrow and clears the click handler,
        // and any other value shows the arrow with 7.5dp padding and routes taps to onClick. The
        // three rows share one drawable instance.
        tv_sign_time.setCompoundDrawables(null, null, bean.getClockTimeFlag() == 0 ? null : nav_up, null);
        tv_sign_time.setCompoundDrawablePadding(SizeUtils.dp2px(getContext(), 7.5f));
        tv_sign_time.setOnClickListener(bean.getClockTimeFlag() == 0 ? null : this);
        tv_rest_time.setCompoundDrawables(null, null, bean.getPlayTimeFlag() == 0 ? null : nav_up, null);
        tv_rest_time.setCompoundDrawablePadding(SizeUtils.dp2px(getContext(), 7.5f));
        tv_rest_time.setOnClickListener(bean.getPlayTimeFlag() == 0 ? null : this);
        tv_sign_range.setCompoundDrawables(null, null, bean.getRangFlag() == 0 ? null : nav_up, null);
        tv_sign_range.setCompoundDrawablePadding(SizeUtils.dp2px(getContext(), 7.5f));
        tv_sign_range.setOnClickListener(bean.getRangFlag() == 0 ? null : this);
    }


    @Override
    public void onClick(View v) {
        // The edit rows send type 1 for sign-in time, 2 for rest time and 3 for range, each with
        // psId, and only types 1 and 2 carry start and end times. These rows get this listener
        // only after data has loaded, so the cached times are set.
        int viewID = v.getId();
        if (viewID == R.id.tv_sign_time) {
            Bundle bundle = new Bundle();
            bundle.putString("startTime", signStartTime);
            bundle.putString("endTime", signEndTime);
            bundle.putInt("type", 1);
            bundle.putInt("psId", psId);
            goToActivity(EditStoreMessageActivity.class, bundle);
        } else if (viewID == R.id.tv_rest_time) {
            Bundle bundle = new Bundle();
            bundle.putString("startTime", restStartTime);
            bundle.putString("endTime", restEndTime);
            bundle.putInt("type", 2);
            bundle.putInt("psId", psId);
            goToActivity(EditStoreMessageActivity.class, bundle);
        } else if (viewID == R.id.tv_sign_range) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 3);
            bundle.putInt("psId", psId);
            goToActivity(EditStoreMessageActivity.class, bundle);
        } else if (viewID == R.id.tv_location_revise) {
            // The location link is clickable from the start, so it must wait for the first detail
            // load; until then a toast asks the user to wait.
            if (getFindStoreDetailModel != null) {
                Log.d(TAG, "onClick: " + getFindStoreDetailModel.getData().getSid());
                Bundle bundle = new Bundle();
                bundle.putInt("sid", getFindStoreDetailModel.getData().getSid());
                goToActivity(SetSignPointActivity.class, bundle);
            } else {
                showToast("数据正在获取中...，请稍后！");
            }
        }
    }
}
