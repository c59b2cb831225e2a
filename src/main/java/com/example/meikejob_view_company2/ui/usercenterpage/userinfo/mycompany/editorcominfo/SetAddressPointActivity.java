/*
 * Lets the user pick a company address on an AMap map and hands it back to the caller. When
 * locationResult fires, the coordinates and road passed in through the launch data become the
 * store point, and a nearby POI search is centred on it. The user can instead type a keyword to
 * search within a wide circle around the same point, then tap a result to re-centre the nearby
 * list on it. Both searches report to the single onPoiSearched callback, which tells them apart by
 * comparing the result's query with queryNear and queryKeyword. Shared fields (storePoint, the
 * page counters, mPoiItem, currenPoiItem) carry state between the click handlers, the searches and
 * the map drawing.
 */
package com.example.meikejob_view_company2.ui.usercenterpage.userinfo.mycompany.editorcominfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.example.meikejob_view_company2.R;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.adapter.OnItemClickListener;
import com.pelvinia.meikejob_common.adapter.SingleSelectAdapter;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.location.LocationContact;
import com.pelvinia.meikejob_common.model.LocationModel;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.LogUtils;
import com.pelvinia.meikejob_common.util.map.AMapUtil;
import com.pelvinia.meikejob_common.view.KeyboardChangeListener;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;
import com.pelvinia.meikejob_common.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * description :定位查询,设置位置
 */

public class SetAddressPointActivity extends NormalStatusBarActivity implements View.OnClickListener, AMap.OnMapClickListener, AMap.InfoWindowAdapter, AMap.OnMarkerClickListener, PoiSearch.OnPoiSearchListener, LocationContact.View, TextWatcher {
    private MapView mv_my_location;
    private AMap mAMap;
    private TextView tv_cancle_search;
    private XRecyclerView xrv_near_list;
    private AppRecyclerView xrv_keyword_list;
    private View v_half_transparent;
    private EditText et_keyword;
    /**
     * Starts as the near adapter's backing list, but onPoiSearched reassigns it to each returned
     * page, so afterwards it holds only the latest page of results.
     */
    private List<PoiItem> poiItemsNear;
    private PoiResult poiResultNear;
    private PoiSearch poiSearchNear;
    private PoiSearch.Query queryNear;
    private CoolCommonRecycleviewAdapter<PoiItem> poiLocationKeyWordAdapter;
    private SingleSelectAdapter<PoiItem> poiLocationNearAdapter;//附近地址适配器
    private List<PoiItem> poiItemsKeyword;//关键字查询到的地址
    private PoiResult poiResultKeyWord;//关键字查询结果
    private PoiSearch poiSearchKeyword;
    private PoiSearch.Query queryKeyword;
    private KeyboardChangeListener keyboardChangeListener;
    private LinearLayout ll_please_input;
    private LinearLayout ll_input_key;
    /**
     * Page counters are zero-based: load more increments them before searching, a failed search
     * steps them back, and a fresh search resets them to 0.
     */
    private int pageNear = 0;
    private int pageSizeNear = 10;
    private int pageKeyWord = 0;
    private int pageSizeKeyWord = 20;
    private String keyWord = "";
    private LocationModel locationModel;
    private LatLonPoint lp_real;
    /**
     * Centre of every keyword search and of page 0 of the nearby search; set first from the launch
     * coordinates, then from whichever list row is tapped.
     */
    private LatLonPoint storePoint;
    private String storeAddress;
    /**
     * The item returned by the save button; it stays null until a row is tapped or a nearby page
     * fills it in.
     */
    private PoiItem mPoiItem;
    /**
     * Pending item to pin at the top of the next page-0 nearby result; onPoiSearched sets it back
     * to null once it is pinned.
     */
    private PoiItem currenPoiItem;
    /**
     * Boxed copies of the coordinates read from the launch data in onCreate, used in
     * locationResult to build the store point.
     */
    private Double getLatitude;
    private Double getLongitude;
    private String enterpriseRoad;
    private LinearLayout ll_near_view;
    /**
     * Radii are in metres, so the keyword search covers a 100 km circle while nearby search covers
     * 500 m.
     */
    private int nearRadius = 500;//搜索半径(查附近)
    private int searchRadius = 100000;//搜索半径(关键字搜索)
    private int meRadius = 50;//自己的位置半径
    /**
     * Held fixed across pages so that load more keeps querying the same circle, even after tapping
     * a nearby row has moved storePoint.
     */
    private LatLonPoint nearSearchPoint;//附近搜索的圆心(第0页时取storePoint)
    /**
     * Records which query went out last, because the failure branch of onPoiSearched has no result
     * to compare and uses this to pick the list to roll back.
     */
    private PoiSearch.Query lastQuery;//最近一次发出的查询

    @Override
    protected int getContentViewId() {
        return R.layout.activity_comp_info2_address;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("位置");
        setRightContentName("保存", 28, R.color.white);
        // Launch data is optional; without it the coordinate fields stay null.
        if (getData() != null) {
            getLatitude = getData().getDouble("getLatitude");
            getLongitude = getData().getDouble("getLongitude");
            enterpriseRoad = getData().getString("enterpriseRoad");
        }
        // Save handler: the coordinates are turned into strings by concatenation, so a latitude of
        // 31.2 is returned as "31.2", and all values travel in one bundle under the "data" extra.
        setRightTextOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPoiItem == null) {
                    showToast("未选择地址");
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("ProvinceName", mPoiItem.getProvinceName());
                    bundle.putString("getCityName", mPoiItem.getCityName());
                    bundle.putString("getAdName", mPoiItem.getAdName());
                    bundle.putString("getSnippet", mPoiItem.getSnippet());
                    bundle.putString("getLatitude", mPoiItem.getLatLonPoint().getLatitude() + "");
                    bundle.putString("getLongitude", mPoiItem.getLatLonPoint().getLongitude() + "");
                    intent.putExtra("data", bundle);
                    setResult(Activity.RESULT_OK, intent);
                    ActivityManager.getInstance().finishActivity();
                }
            }
        });
        mv_my_location = (MapView) findViewById(R.id.mv_my_location);
        // MapView needs the saved state passed to its own onCreate; the lifecycle overrides
        // further down forward the remaining calls.
        mv_my_location.onCreate(savedInstanceState);
        tv_cancle_search = (TextView) findViewById(R.id.tv_cancle_search);
        xrv_near_list = (XRecyclerView) findViewById(R.id.xrv_near_list);
        xrv_keyword_list = (AppRecyclerView) findViewById(R.id.xrv_keyword_list);
        v_half_transparent = findViewById(R.id.v_half_transparent);
        et_keyword = (EditText) findViewById(R.id.et_keyword);
        ll_near_view = (LinearLayout) findViewById(R.id.ll_near_view);
        ll_please_input = (LinearLayout) findViewById(R.id.ll_please_input);
        ll_input_key = (LinearLayout) findViewById(R.id.ll_input_key);
        findViewById(R.id.ll_click_input).setOnClickListener(this);
        findViewById(R.id.v_half_transparent).setOnClickListener(this);
        et_keyword.addTextChangedListener(this);
        keyboardChangeListener = new KeyboardChangeListener(this);
        // Each time the soft keyboard appears, the keyword search restarts from page 0 with the
        // current text; empty text or no location yet just empties and hides the keyword list.
        keyboardChangeListener.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                LogUtils.d("位置", "弹出？" + isShow);
                if (isShow) {
                    keyWord = et_keyword.getText().toString().trim();
                    pageKeyWord = 0;
                    if (EmptyUtils.isEmpty(keyWord) || locationModel == null) {
                        poiLocationKeyWordAdapter.clear();
                        xrv_keyword_list.setVisibility(View.GONE);
                        return;
                    }
                    doSearchQueryByKeyWord();
                }
            }
        });
        xrv_keyword_list.setVisibility(View.GONE);
        ll_near_view.setVisibility(View.VISIBLE);
        tv_cancle_search.setOnClickListener(this);
        xrv_near_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        xrv_near_list.setPullRefreshEnabled(false);
        xrv_near_list.setLoadingMoreEnabled(true);
        xrv_keyword_list.setPullRefreshEnabled(false);
        xrv_keyword_list.setLoadingMoreEnabled(true);
        xrv_keyword_list.fastSetEmptyView("找不到相应的地址\n请重新输入", R.mipmap.empty_no_address, 60);
        initNearAdapter();
        initKeyWordAdapter();
        // Load more advances the keyword page and searches again; onPoiSearched appends rather
        // than clears because the page is no longer 0.
        xrv_keyword_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                pageKeyWord++;
                LogUtils.d("poi", "加载更多....page" + pageKeyWord + "        pageSize:" + pageSizeKeyWord);
                doSearchQueryByKeyWord();

            }
        });
        // Same paging for the nearby list, which keeps searching around nearSearchPoint fixed at
        // page 0.
        xrv_near_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                pageNear++;
                LogUtils.d("poi", "加载更多....page" + pageNear + "        pageSize:" + pageSizeNear);
                doSearchQueryByNear();

            }
        });
        // Searches wait for the locationResult callback, the first place that sets storePoint.
        locationPresenter.startLocation();
    }

    /**
     * @Description 初始化地图组件
     */
    private void initMap() {
        // The null check makes repeated calls harmless, so the listeners are attached only once.
        if (mAMap == null) {
            mAMap = mv_my_location.getMap();
            mAMap.setOnMapClickListener(this);
            mAMap.setOnMarkerClickListener(SetAddressPointActivity.this);// 添加点击marker监听事件
            mAMap.setInfoWindowAdapter(SetAddressPointActivity.this);// 添加显示infowindow监听事件
        }
    }

    /**
     * @Description 初始化附近的地址列表适配器
     */
    private void initNearAdapter() {
        poiItemsNear = new ArrayList<>();
        poiLocationNearAdapter = new SingleSelectAdapter<PoiItem>(poiItemsNear, context, R.layout.item_poi_location, R.id.iv_select) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                holder.setText(R.id.tv_poi_address, poiLocationNearAdapter.getmLists().get(position).getTitle());
                holder.setText(R.id.tv_poi_detail, poiLocationNearAdapter.getmLists().get(position).getSnippet());
            }
        };
        // The same selection value is set again in onPoiSearched after the pinned item is inserted
        // at index 0.
        poiLocationNearAdapter.setCurrentSelect(1);
        /**
         * 列表item点击事件
         */
        poiLocationNearAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //获取地址的经纬度及地址信息
                mPoiItem = poiLocationNearAdapter.getmLists().get(position);
                storePoint = poiLocationNearAdapter.getmLists().get(position).getLatLonPoint();
                storeAddress = poiLocationNearAdapter.getmLists().get(position).getSnippet();
                drawMarker();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        xrv_near_list.setAdapter(poiLocationNearAdapter);
    }

    /**
     * @Description 初始化关键字查询的地址列表适配器
     */
    private void initKeyWordAdapter() {
        poiItemsKeyword = new ArrayList<>();
        poiLocationKeyWordAdapter = new CoolCommonRecycleviewAdapter<PoiItem>(poiItemsKeyword, context, R.layout.item_poi_location) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                holder.setText(R.id.tv_poi_address, poiLocationKeyWordAdapter.getmLists().get(position).getTitle());
                holder.setText(R.id.tv_poi_detail, poiLocationKeyWordAdapter.getmLists().get(position).getSnippet());
            }
        };
        poiLocationKeyWordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //获取地址的经纬度及地址信息
                mPoiItem = poiLocationKeyWordAdapter.getmLists().get(position);
                currenPoiItem = poiLocationKeyWordAdapter.getmLists().get(position);
                storePoint = currenPoiItem.getLatLonPoint();
                storeAddress = currenPoiItem.getSnippet();
                //清除关键字搜索适配器
                poiLocationKeyWordAdapter.clear();
                xrv_keyword_list.setVisibility(View.GONE);
                //查出该地址附近的地址
                pageNear = 0;
                drawMarker();
                doSearchQueryByNear();

                // closeKeyBord hides the input row before clearing the text, so the onTextChanged
                // triggered by that clearing does not start another keyword search.
                closeKeyBord();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        xrv_keyword_list.setAdapter(poiLocationKeyWordAdapter);
    }


    /**
     * 附近搜索
     */
    private void doSearchQueryByNear() {
        LogUtils.d("poi", "查询条件.....page" + pageNear + "        pageSize:" + pageSizeNear);
        // With an empty keyword, type and city, the results are limited only by the circular bound
        // set below.
        queryNear = new PoiSearch.Query("", "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        queryNear.setPageSize(pageSizeNear);// 设置每页最多返回多少条poiitem
        queryNear.setPageNum(pageNear);// 设置查询页码
        // Without a store point the call sends no request.
        if (storePoint != null) {
            if (pageNear == 0) {
                nearSearchPoint = storePoint;
            }
            poiSearchNear = new PoiSearch(this, queryNear);
            poiSearchNear.setOnPoiSearchListener(SetAddressPointActivity.this);
            // 设置搜索区域为以nearSearchPoint为圆心，其nearRadius米范围
            poiSearchNear.setBound(new PoiSearch.SearchBound(nearSearchPoint, nearRadius, true));
            // Set before the asynchronous call so the failure branch can tell which list made the
            // request.
            lastQuery = queryNear;
            poiSearchNear.searchPOIAsyn();// 异步搜索
        }

    }

    /**
     * 关键字搜索
     */
    private void doSearchQueryByKeyWord() {
        LogUtils.d("poi", "查询条件.....page" + pageKeyWord + "        pageSize:" + pageSizeKeyWord + "   word:" + keyWord);
        // A new Query is built on every call, and onPoiSearched matches the result against this
        // latest object to route it to the keyword list.
        queryKeyword = new PoiSearch.Query(keyWord, "", "");
        queryKeyword.setPageSize(pageSizeKeyWord);// 设置每页最多返回多少条poiitem
        queryKeyword.setPageNum(pageKeyWord);// 设置查询页码

        if (storePoint != null) {
            poiSearchKeyword = new PoiSearch(this, queryKeyword);
            poiSearchKeyword.setOnPoiSearchListener(SetAddressPointActivity.this);
            // 设置搜索区域为以storePoint为圆心，其searchRadius米范围
            poiSearchKeyword.setBound(new PoiSearch.SearchBound(storePoint, searchRadius, true));
            lastQuery = queryKeyword;
            poiSearchKeyword.searchPOIAsyn();// 异步搜索
        }

    }

    @Override
    protected void registerBus() {

    }

    @Override
    protected void unregisterBus() {
        // Releases the keyboard listener created in onCreate.
        if (keyboardChangeListener != null) {
            keyboardChangeListener.destroy();
        }
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Cancel drops the keyword results, brings back the nearby list and restores the
        // placeholder row.
        if (v.getId() == R.id.tv_cancle_search) {
            //清除关键字搜索适配器
            poiLocationKeyWordAdapter.clear();
            xrv_keyword_list.setVisibility(View.GONE);
            ll_near_view.setVisibility(View.VISIBLE);
            closeKeyBord();
        } else if (v.getId() == R.id.ll_click_input) {
            openKeyBord();
        }

    }

    /**
     * Swaps the placeholder for the input row, hides the title and shows the dimming overlay;
     * toggleSoftInput brings up the keyboard, which in turn fires the keyboard listener's search.
     */
    private void openKeyBord() {
        ll_please_input.setVisibility(View.GONE);
        ll_input_key.setVisibility(View.VISIBLE);
        et_keyword.setText("");
        et_keyword.setFocusable(true);
        et_keyword.setFocusableInTouchMode(true);
        et_keyword.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        setTitleContentVisible(false);
        v_half_transparent.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses openKeyBord; ll_input_key must be hidden before the text is cleared, because
     * onTextChanged searches only while that row is visible.
     */
    private void closeKeyBord() {
        setTitleContentVisible(true);
        ll_please_input.setVisibility(View.VISIBLE);
        ll_input_key.setVisibility(View.GONE);
        et_keyword.setText("");
        v_half_transparent.setVisibility(View.GONE);
    }

    /**
     * Returning null from both InfoWindowAdapter methods leaves marker info windows to the map's
     * default handling.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }

    /**
     * Returning false does not consume the tap, so the map's default marker behaviour still runs.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // On success, the result is routed by comparing its query with queryNear and queryKeyword;
        // any other code goes to the rollback branch below.
        if (rcode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(queryNear)) {// 是附近搜索的结果
                    ll_near_view.setVisibility(View.VISIBLE);
                    xrv_keyword_list.setVisibility(View.GONE);
                    xrv_near_list.loadMoreComplete();
                    xrv_near_list.refreshComplete();
                    // Only a first page replaces the list; later pages are appended to it.
                    if (pageNear == 0 && poiLocationNearAdapter != null) {
                        poiLocationNearAdapter.clear();
                        //如果当前选中地址不为空，放在列表第一位
                        if (currenPoiItem != null) {
                            poiLocationNearAdapter.addData(0, currenPoiItem);
                            poiLocationNearAdapter.setCurrentSelect(1);
                            // Cleared so that later page-0 results do not pin the same item again.
                            currenPoiItem = null;
                        }
                    }
                    poiResultNear = result;
                    poiItemsNear = poiResultNear.getPois();// 取得当前页的poiitem数据，页数从数字0开始
                    if (mPoiItem == null && poiItemsNear != null && poiItemsNear.size() > 0) {
                        // A nearby page sets mPoiItem to its first result only while no address
                        // has been chosen yet, so a tapped row stays the saved address.
                        mPoiItem = poiItemsNear.get(0);
                    }
                    List<SuggestionCity> suggestionCities = poiResultNear.getSearchSuggestionCitys();
                    if (poiItemsNear != null && poiItemsNear.size() > 0) {
                        LogUtils.d("poi", "添加NearAdapter数据....." + poiItemsNear.size());
                        // Drops rows whose title equals the selected item's title, so an item
                        // pinned at the top is not listed twice; for example, if a keyword pick
                        // titled "A" is pinned and the page returns "A" and "B", only "B" is
                        // appended. Because only titles are compared, distinct places with the
                        // same title are dropped too.
                        if (poiLocationNearAdapter.getCurrenItem() != null) {
                            List<PoiItem> noRepeatItem = new ArrayList<>();
                            for (PoiItem i : poiItemsNear) {
                                Log.d("附近", i.getTitle());
                                if (!i.getTitle().equals(poiLocationNearAdapter.getCurrenItem().getTitle())) {
                                    noRepeatItem.add(i);
                                }
                            }
                            poiLocationNearAdapter.addAll(noRepeatItem);
                        } else {
                            poiLocationNearAdapter.addAll(poiItemsNear);
                        }


                    } else if (suggestionCities != null && suggestionCities.size() > 0) {
                        showSuggestCity(suggestionCities);
                    } else {
                        showToast("对不起，没有搜索到相关数据！");
                    }
                } else if (result.getQuery().equals(queryKeyword)) {// 按关键字搜索的结果
                    // Logs the size of the previous keyword page, since poiItemsKeyword is
                    // reassigned only below.
                    LogUtils.d("poi", "....." + poiItemsKeyword.size());
                    xrv_keyword_list.setVisibility(View.VISIBLE);
                    ll_near_view.setVisibility(View.GONE);
                    xrv_keyword_list.loadMoreComplete();
                    xrv_keyword_list.refreshComplete();
                    // Load-more pages append; only page 0 clears the earlier keyword results.
                    if (pageKeyWord == 0 && poiLocationKeyWordAdapter != null) {
                        poiLocationKeyWordAdapter.clear();
                    }
                    poiResultKeyWord = result;
                    poiItemsKeyword = poiResultKeyWord.getPois();// 取得当前页的poiitem数据，页数从数字0开始
                    List<SuggestionCity> suggestionCities = poiResultKeyWord.getSearchSuggestionCitys();
                    if (poiItemsKeyword != null && poiItemsKeyword.size() > 0) {
                        LogUtils.d("poi", "adapter....." + poiItemsKeyword.size());
                        poiLocationKeyWordAdapter.addAll(poiItemsKeyword);
                    } else if (suggestionCities != null && suggestionCities.size() > 0) {
                        showSuggestCity(suggestionCities);
                    } else {
                        showToast("对不起，没有搜索到相关数据！");
                    }
                }
            } else {
                showToast("对不起，没有搜索到相关数据！");
            }
        } else {
            // Identity comparison with the last sent query; stepping the page back means the next
            // load more asks for the same page again, e.g. pageNear 2 fails, drops to 1, and the
            // retry requests 2.
            if (lastQuery == queryNear) {
                xrv_near_list.loadMoreComplete();
                if (pageNear > 0) {
                    pageNear--;
                }
            } else if (lastQuery == queryKeyword) {
                xrv_keyword_list.loadMoreComplete();
                if (pageKeyWord > 0) {
                    pageKeyWord--;
                }
            }
            // The error text for the code is left to AMapUtil.
            AMapUtil.showErrorMsg(rcode);
        }
    }

    /**
     * Builds one line per suggested city and sends the text only to the log.
     */
    private void showSuggestCity(List<SuggestionCity> cities) {
        String infomation = "推荐城市\n";
        for (int i = 0; i < cities.size(); i++) {
            infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:" + cities.get(i).getCityCode()
                    + "城市编码:" + cities.get(i).getAdCode() + "\n";
        }
        LogUtils.d("poi", infomation);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * MapView must receive the host's resume, pause, save and destroy calls to manage its map
     * state.
     */
    @Override
    public void onResume() {
        super.onResume();
        mv_my_location.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mv_my_location.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mv_my_location.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mv_my_location.onDestroy();
    }

    @Override
    public void locationResult(LocationModel locationModel) {
        // The device position is kept only for drawing the "me" marker and for gating searches;
        // the store point comes from the launch coordinates, not from this fix.
        this.locationModel = locationModel;
        storePoint = new LatLonPoint(getLatitude, getLongitude);
        storeAddress = enterpriseRoad;
        Log.d(TAG, enterpriseRoad + "locationResult: [位置]" + locationModel.getDetailAddress());
        // Wraps the starting address as a selectable item so the first nearby page shows it on
        // top, titled with the location label and described by the road.
        currenPoiItem = new PoiItem("me", new LatLonPoint(getLatitude, getLongitude), "[位置]", enterpriseRoad);
        // initMap must run before drawMarker, which draws on mAMap.
        initMap();
        drawMarker();
        doSearchQueryByNear();
    }

    @Override
    public void locationFail() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every edit restarts the keyword search at page 0, but only while the input row is
        // visible and a location has arrived.
        keyWord = s.toString().trim();
        pageKeyWord = 0;
        if (locationModel != null && ll_input_key.getVisibility() == View.VISIBLE) {
            doSearchQueryByKeyWord();
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * @Description 绘制标识以及包含地址
     */
    private void drawMarker() {
        // Clearing removes every overlay, so both markers and the circle are redrawn on each call.
        mAMap.clear();//清空原点
        /**
         * 设置自己的位置点
         */
        if (locationModel != null) {
            // A 50 m translucent circle with a transparent stroke marks the user's own position
            // under the "me" icon.
            mAMap.addCircle(new CircleOptions().center(new LatLng(locationModel.getLat(), locationModel.getLon()))
                    .radius(meRadius).strokeColor(Color.TRANSPARENT).fillColor(Color.argb(50, 1, 1, 1))
                    .strokeWidth(2));
            mAMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                            .decodeResource(getResources(), R.mipmap.icon_location_me)))
                    .position(new LatLng(locationModel.getLat(), locationModel.getLon())));
            // Zooms to 19 on the user; the midpoint move further down replaces this view when a
            // separate store marker is drawn.
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(locationModel.getLat(), locationModel.getLon()), 19));

        }
        //仅当设置店铺位置,不同于自己的位置的时候绘制
        if (storePoint.getLatitude() == locationModel.getLat() && storePoint.getLongitude() == locationModel.getLon()) {
            return;
        }

        //设置商户位置点
        if (storePoint != null) {
            mAMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                            .decodeResource(getResources(), R.mipmap.iv_company_address_icon)))
                    .position(new LatLng(storePoint.getLatitude(), storePoint.getLongitude())));
        }

        if (storePoint != null && locationModel != null) {
            // Centres the camera halfway between the two points; for store (30.0, 120.0) and user
            // (30.2, 120.4) the centre is (30.1, 120.2), and AMapUtil picks the zoom from the two
            // points.
            double cLat = (storePoint.getLatitude() + locationModel.getLat()) / 2;
            double cLon = (storePoint.getLongitude() + locationModel.getLon()) / 2;
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(cLat, cLon), AMapUtil.getAutoZoomByPoint(storePoint, new LatLonPoint(locationModel.getLat(), locationModel.getLon()), 2.5f)));
        }
    }
}
