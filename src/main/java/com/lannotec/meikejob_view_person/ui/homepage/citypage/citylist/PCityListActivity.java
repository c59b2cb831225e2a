/*
 * Lets the user pick a city for the caller: the located city, a hot city or a city from an
 * alphabetically indexed list. onCreate starts a location request and asks PCityListPresenter for
 * the letter list. setCityListData then fills the hot-city chips and the indexed RecyclerView, and
 * locationResult maps the located name to a city id. Each way of choosing sets result code 1 with
 * the extras "cityid" and "cityname", and tapping the refresh icon or the re-locate text spins the
 * icon until a location callback stops it.
 */
package com.lannotec.meikejob_view_person.ui.homepage.citypage.citylist;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.citypage.citylist.impl.ICityListView;
import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.location.LocationContact;
import com.pelvinia.meikejob_common.model.FindProvinceCityDistrictListModel;
import com.pelvinia.meikejob_common.model.LetterCityListModel;
import com.pelvinia.meikejob_common.model.LocationModel;
import com.pelvinia.meikejob_common.util.helper.AddressDataHelper;
import com.pelvinia.meikejob_common.view.HotSearchlowLayout;
import com.pelvinia.meikejob_common.view.indexbar.DividerItemDecoration;
import com.pelvinia.meikejob_common.view.indexbar.HeaderRecyclerAndFooterWrapperAdapter;
import com.pelvinia.meikejob_common.view.indexbar.IndexBar;
import com.pelvinia.meikejob_common.view.indexbar.SuspensionDecoration;
import com.pelvinia.meikejob_common.view.indexbar.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市
 */

public class PCityListActivity extends NormalStatusBarActivity implements ICityListView, View.OnClickListener, LocationContact.View {
    private ImageView mImgvRefreshPosition;
    private TextView mTvLocationName;
    private HotSearchlowLayout mHotCity;
    private TextView mTvSideBarHint;
    private AutoCompleteTextView mActv;
    private RecyclerView mLvCitylist;
    private LinearLayoutManager mManager;
    private IndexBar mIndexbar;
    private PCityListPresenter mPCityListPresenter;
    /**
     * Name used for the id lookup; it starts as the default city shown before any location result
     * and is replaced by the located name.
     */
    private String locationCity = "上海市";
    private String cityname;
    /**
     * -1 means no id is known yet; a tap on the location name uses this to choose between
     * returning a result and asking for location again.
     */
    private int cityid = -1;
    private ObjectAnimator animator;
    /**
     * Cities from all letter groups in one flat list, shared by the list adapter, the search
     * adapter, the index bar and the sticky-header decoration.
     */
    private List<CityBean> mDatas;
    private SuspensionDecoration mDecoration;
    private TextView mTvReLocation;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    private CoolCommonRecycleviewAdapter<CityBean> recycleviewAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_city_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come before initAnimate, initData and initClick, since all three use the
        // views it looks up.
        initBase();
        initView();
        initAnimate();
        initData();
        initClick();


    }

    private void initBase() {
        setTitleName("选择城市");
        setTitleContentVisible(true);
        setBackVisible(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().finishActivity();
            }
        });
    }

    private void initView() {
        mImgvRefreshPosition = ((ImageView) findViewById(R.id.imgv_refresh_position));
        mTvLocationName = ((TextView) findViewById(R.id.tv_location_name));
        mHotCity = ((HotSearchlowLayout) findViewById(R.id.hot_city));
        mLvCitylist = ((RecyclerView) findViewById(R.id.lv_citylist));
        mIndexbar = ((IndexBar) findViewById(R.id.indexbar));
        mTvSideBarHint = ((TextView) findViewById(R.id.tvSideBarHint));
        mTvReLocation = ((TextView) findViewById(R.id.tv_re_location));
        mActv = ((AutoCompleteTextView) findViewById(R.id.actv));
    }

    @SuppressLint("WrongConstant")
    private void initAnimate() {
        // One full turn per second, repeated until cancelled by isAnimationRefresh(false) or
        // onDestroy.
        animator = ObjectAnimator.ofFloat(mImgvRefreshPosition, "rotation", 0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setStartDelay(0);
    }

    /**
     * 旋转动画刷新定位
     */
    private void isAnimationRefresh(boolean isRefresh) {
        // Started on a user-triggered location request and cancelled by both location callbacks.
        if (isRefresh) {
            animator.start();
        } else {
            if (animator != null) {
                animator.cancel();
            }
        }
    }

    private void initClick() {
        mImgvRefreshPosition.setOnClickListener(this);
        mTvLocationName.setOnClickListener(this);
        mTvReLocation.setOnClickListener(this);
    }

    private void initData() {
        // Location is requested first; its answer comes back through locationResult or
        // locationFail.
        locationPresenter.startLocation();
        mPCityListPresenter = new PCityListPresenter(this);
        // The view is attached before the city-list request is made.
        mPCityListPresenter.attachView(this);
        mPCityListPresenter.chekViewAttached();
        mPCityListPresenter.getletterCityList();
        // The layout manager is kept in mManager because it is later handed to the index bar.
        mLvCitylist.setLayoutManager(mManager = new LinearLayoutManager(this));
        // Shows the default city name until a location result replaces it.
        mTvLocationName.setText(locationCity);
    }

    /**
     * 给定位城市赋ID
     */
    public void initLocationData() {
        // Looks the name up in the local address data. An empty result falls back to the default
        // name and its fixed id; otherwise the first match's id is used. For example, a located
        // city missing from the data shows the fallback name instead of the located one.
        List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean> cityListBeen = AddressDataHelper.getCityListByNameFromOrm(locationCity);
        if (cityListBeen.size()==0){
            cityname = "上海市";
            cityid=73;
        }else {
            cityname = locationCity;
            cityid = cityListBeen.get(0).getId();
        }
        mTvLocationName.setText(cityname);

    }

    /**
     * 定位城市回调ID
     */
    public void setCityID(int cityid, String cityname) {
        // Only records the choice and sets the result; each caller decides how the screen closes.
        this.cityid = cityid;
        this.cityname = cityname;
        Intent intent = new Intent();
        intent.putExtra("cityid", cityid);
        intent.putExtra("cityname", cityname);
        setResult(1, intent);
    }

    @Override
    protected void registerBus() {

    }

    @Override
    protected void unregisterBus() {
        // Detaches the presenter so it no longer holds this view.
        if (mPCityListPresenter != null) {
            mPCityListPresenter.detachView();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both the icon and the re-locate text restart location with the spinner; a tap on the
        // location name with no id yet restarts it without the spinner.
        if (id == R.id.imgv_refresh_position || id == R.id.tv_re_location) {
            isAnimationRefresh(true);
            locationPresenter.startLocation();
        }
        if (id == R.id.tv_location_name) {
            Logger.d("......" + cityid + "      " + cityname);
            // This path sets the located city as the result before finishing.
            if (cityid != -1 && cityname != null) {
                setCityID(cityid, cityname);
                finish();
            } else {
                locationPresenter.startLocation();
            }
        }
    }

    @Override
    public void success(String data) {

    }

    /**
     * 请求失败
     */
    @Override
    public void faild(String msg) {
        showToast(msg);
    }

    /**
     * 设置城市信息
     */
    @Override
    public void setCityListData(final LetterCityListModel letterCityListModel) {
        // Hot cities and the letter list come from the same model; each fills its own section.
        List<LetterCityListModel.LetterCityListBean.HotCityListBean> hotCityList = letterCityListModel.getLetterCityList().getHotCityList();
        setHotCity(hotCityList);
        List<LetterCityListModel.LetterCityListBean.LetterListBean> letterList = letterCityListModel.getLetterCityList().getLetterList();
        setLetter(letterList);

    }

    private void setLetter(List<LetterCityListModel.LetterCityListBean.LetterListBean> letterList) {
        // Each call builds a new list and keeps the server's letter and city order, flattening
        // groups one after another.
        mDatas = new ArrayList<>();
        for (int i = 0; i < letterList.size(); i++) {
            int size = letterList.get(i).getCity().size();
            for (int j = 0; j < size; j++) {
                String name = letterList.get(i).getCity().get(j).getName();
                int id = letterList.get(i).getCity().get(j).getId();
                int provinceId = letterList.get(i).getCity().get(j).getProvinceId();
                mDatas.add(new CityBean(name, id, provinceId, letterList.get(i).getCity().get(j).getPinyinArea()));
            }
        }

        recycleviewAdapter = new CoolCommonRecycleviewAdapter<CityBean>(mDatas, context, R.layout.text_h30_wm_30) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                // Tapping a row returns that city's id and name through setCityID.
                final CityBean cityBean = mDatas.get(position);
                holder.setText(R.id.tv_text, cityBean.getCity());
                holder.setOnClickListener(R.id.tv_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setCityID(cityBean.getId(), cityBean.getCity());
                        ActivityManager.getInstance().finishActivity();
                    }
                });
            }
        };

        mActv.setAdapter(new CitySearchAdapter(mDatas, context));
        // Wraps the city adapter to support header rows; a header's text is the bound object cast
        // to String.
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(recycleviewAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                holder.setText(R.id.item_city_name, (String) o);
            }
        };
        mLvCitylist.setAdapter(mHeaderAdapter);

        // The decoration and the index bar both receive mDatas and the header count of the wrapper
        // adapter.
        mLvCitylist.addItemDecoration(mDecoration = new SuspensionDecoration(this, mDatas)
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount()));
        mLvCitylist.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        mIndexbar.setmPressedShowTextView(mTvSideBarHint)
                .setNeedRealIndex(true)
                .setmLayoutManager(mManager);

        mIndexbar.setmSourceDatas(mDatas)
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount())
                .invalidate();
        // The wrapper is refreshed only after the index bar has its data, and the decoration is
        // given the same list again.
        mHeaderAdapter.notifyDataSetChanged();
        mDecoration.setmDatas(mDatas);

    }

    /**
     * 设置热点城市
     */
    private void setHotCity(final List<LetterCityListModel.LetterCityListBean.HotCityListBean> hotCityList) {
        // One params object is shared by every chip: wrap-content width, a 60 px height, a 20 px
        // left margin and a 30 px top margin.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                60);
        layoutParams.setMargins(20, 30, 0, 0);
        for (int i = 0; i < hotCityList.size(); i++) {
            final TextView textView = new TextView(context);
            // The tag holds the chip's index, so the click handler reads the city from hotCityList
            // at the tapped position.
            textView.setTag(i);
            textView.setTextSize(14);
            textView.setText(hotCityList.get(i).getCity_name());
            textView.setPadding(30, 0, 30, 0);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(getResources().getColor(R.color.text_six_seven));
            textView.setBackgroundResource(R.drawable.edit_background_search_fa_4px);
            mHotCity.addView(textView, layoutParams);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = hotCityList.get((Integer) textView.getTag()).getCity_id();
                    String name = hotCityList.get((Integer) textView.getTag()).getCity_name();
                    Intent intent = new Intent();
                    intent.putExtra("cityid", id);
                    intent.putExtra("cityname", name);
                    // A hot-city pick sets the same result code and extras as setCityID but leaves
                    // cityid and cityname unchanged.
                    setResult(1, intent);
                    finish();
                }
            });
        }
    }

    @Override
    public Context getcontext() {
        return context;
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        // Cancels the endless rotation so it does not keep running after the screen is gone.
        super.onDestroy();
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * 定位成功回调
     */
    @Override
    public void locationResult(LocationModel locationModel) {
        // The spinner stops only after the id lookup, and initLocationData may replace the
        // displayed name with the fallback city.
        showToast("您已成功定位到" + locationModel.getCityName());
        // The name is updated here, and initLocationData maps locationCity to an id.
        locationCity = locationModel.getCityName();
        mTvLocationName.setText(locationModel.getCityName());
        initLocationData();
        isAnimationRefresh(false);
    }

    @Override
    public void locationFail() {
        // cityid keeps its previous value here, so a later tap on the location name can still
        // return an earlier city.
        showToast("获取定位信息失败");
        isAnimationRefresh(false);
        mTvLocationName.setText("定位失败");
    }
}
