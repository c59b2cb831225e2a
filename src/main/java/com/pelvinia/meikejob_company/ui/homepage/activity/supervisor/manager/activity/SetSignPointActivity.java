/*
 * Lets the user choose a map point and address, then submits them with an id from the launch data
 * through SetSignPointPresenter. When locationResult supplies the device position, that position
 * becomes the chosen point, the map is drawn and a paged nearby POI search runs around it. Typing
 * in the search row runs a paged keyword search around the chosen point instead. Both searches
 * report to onPoiSearched, which tells them apart by their query and fills one of two lists.
 * storePoint and storeAddress hold the current choice and are exposed through getStorePoint and
 * getStoreAddress; the title's right button starts the submit, and setPointSuccess closes the
 * screen.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.activity;

import android.content.Context;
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
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.contact.SetSignPointContact;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.present.SetSignPointPresenter;

import java.util.ArrayList;
import java.util.List;

public class SetSignPointActivity extends NormalStatusBarActivity implements  View.OnClickListener, AMap.OnMapClickListener, AMap.InfoWindowAdapter, AMap.OnMarkerClickListener, PoiSearch.OnPoiSearchListener, LocationContact.View, TextWatcher, SetSignPointContact.View {

	/**
	 * The MapView must receive the activity's lifecycle calls, which are forwarded in onCreate,
	 * onResume, onPause, onSaveInstanceState and onDestroy below.
	 */
	private MapView mv_my_location;

	private XRecyclerView xrv_near_list;

	private AppRecyclerView xrv_keyword_list;

	/**
	 * Stays null until initMap runs from locationResult, and drawMarker dereferences it, so the
	 * map is not drawn before the first location fix.
	 */
	private AMap mAMap;
	/**
	 * Replaced by each result page's list in onPoiSearched, so it does not stay the list passed to
	 * the keyword adapter.
	 */
	private List<PoiItem> poiItemsKeyword;
	/**
	 * Handed to the near adapter at creation, then reassigned to each result page in
	 * onPoiSearched.
	 */
	private List<PoiItem> poiItemsNear;

	private CoolCommonRecycleviewAdapter<PoiItem> poiLocationKeyWordAdapter;
	/**
	 * Single-selection list of nearby POIs; getCurrenItem on it is used to drop duplicates from
	 * later result pages.
	 */
	private SingleSelectAdapter<PoiItem> poiLocationNearAdapter;


	//关键字搜索结果
	private PoiResult poiResultKeyWord;// poi返回的结果
	private PoiSearch.Query queryKeyword;// Poi查询条件类
	private PoiSearch poiSearchKeyword;// POI搜索

	private TextView tv_cancle_search;
	private EditText et_keyword;
	private LinearLayout ll_near_view;
	private LocationModel locationModel;
	private KeyboardChangeListener keyboardChangeListener;

	private LinearLayout ll_please_input;

	private View v_half_transparent;
	private LinearLayout ll_input_key;

	//周边搜索结果
	private PoiResult poiResultNear;// poi返回的结果
	/**
	 * The near and keyword pages advance in onLoadMore, reset to 0 for a fresh search, and step
	 * back by one when a search fails.
	 */
	private int pageNear = 0;// 当前页面，从0开始计数
	private int pageSizeNear = 10;
	private PoiSearch.Query queryNear;// Poi查询条件类
	private PoiSearch poiSearchNear;// POI搜索

	private int pageKeyWord = 0;// 当前页面，从0开始计数
	private int pageSizeKeyWord = 20;// 每页返回条数
	private String keyWord = "";// 查询内容
	/**
	 * Nearby searches cover nearRadius metres around storePoint, and keyword searches cover
	 * searchRadius metres (100 km) around it.
	 */
	private int nearRadius = 500;
	private int searchRadius = 100000;
	/**
	 * The chosen point: first the device position, then whichever list entry was tapped; both
	 * searches are centred on it, and while it is null neither search is sent.
	 */
	private LatLonPoint storePoint;
	private String storeAddress;
	/**
	 * Radius in metres of the shaded circle drawn around the device position in drawMarker.
	 */
	private int meRadius=50;
	/**
	 * A POI waiting to be inserted at the top of the next first page of nearby results;
	 * onPoiSearched consumes it and sets it back to null.
	 */
	private PoiItem currenPoiItem;
	private SetSignPointPresenter setSignPointPresenter;
	/**
	 * Keeps its default of 0 when the activity is opened without data.
	 */
	private int sid;

	@Override
	protected int getContentViewId() {
		return R.layout.activity_c_set_signpoint;
	}

	@Override
	protected int getFragmentContentId() {
		return 0;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleName("位置");
		setRightContentName("提交申请",28, R.color.white);

		// sid is only read when launch data exists.
		if(getData()!=null)
		{
			sid=getData().getInt("sid");
		}

		setRightTextOnclick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The submit runs through the presenter, which has access to the chosen point,
				// address and sid through this class's View getters.
				setSignPointPresenter.postCorrectionStores();

			}
		});
		mv_my_location = (MapView) findViewById(R.id.mv_my_location);
		// The saved state must reach the MapView's own onCreate before its map is used.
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


		keyboardChangeListener=new KeyboardChangeListener(this);
		// Each time the keyboard appears, the keyword search restarts from page 0 with the current
		// text; empty text or no location fix yet clears and hides the keyword list instead.
		keyboardChangeListener.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
			@Override
			public void onKeyboardChange(boolean isShow, int keyboardHeight) {
				LogUtils.d("位置", "弹出？"+isShow);
				if(isShow){


					keyWord=et_keyword.getText().toString().trim();
					pageKeyWord = 0;//重新回归第一页
					if(!EmptyUtils.isEmpty(keyWord)&&locationModel!=null)
					{
						doSearchQueryByKeyWord();
					}else {
						poiLocationKeyWordAdapter.clear();
						xrv_keyword_list.setVisibility(View.GONE);

					}
				}
			}
		});

		// The screen starts with the nearby list shown; the keyword list appears only when a
		// keyword search answers.
		xrv_keyword_list.setVisibility(View.GONE);
		ll_near_view.setVisibility(View.VISIBLE);
		tv_cancle_search.setOnClickListener(this);

		xrv_near_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		xrv_near_list.setPullRefreshEnabled(false);
		// Only paging is enabled on both lists, so their onRefresh callbacks stay empty.
		xrv_near_list.setLoadingMoreEnabled(true);

		xrv_keyword_list.setPullRefreshEnabled(false);
		xrv_keyword_list.setLoadingMoreEnabled(true);
		xrv_keyword_list.fastSetEmptyView("找不到相应的地址\n请重新输入", R.mipmap.empty_no_address, 60);
		initNearAdapter();
		initKeyWordAdapter();



		xrv_keyword_list.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {

			}

			@Override
			public void onLoadMore() {
				// The page is advanced before the query is built; onPoiSearched steps it back if
				// the search fails.
				pageKeyWord++;
				LogUtils.d("poi", "加载更多....page" + pageKeyWord + "        pageSize:" + pageSizeKeyWord);
				doSearchQueryByKeyWord();
			}
		});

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

		// Nothing else is drawn or searched until the location answer arrives in locationResult.
		locationPresenter.startLocation();

	}




	/**
	 * 初始化AMap对象
	 */
	private void initMap() {
		// The guard keeps listeners from being registered twice if locationResult fires again.
		if (mAMap == null) {
			mAMap = mv_my_location.getMap();
			mAMap.setOnMapClickListener(this);
			mAMap.setOnMarkerClickListener(this);
			mAMap.setInfoWindowAdapter(this);
		}
	}


	private void initNearAdapter() {
		// New list owned by this adapter; later result pages are added through addAll instead of
		// replacing it.
		poiItemsNear = new ArrayList<>();
		poiLocationNearAdapter = new SingleSelectAdapter<PoiItem>(poiItemsNear, context, R.layout.item_poi_location, R.id.iv_select) {
			@Override
			protected void onBindView(CoolRecycleViewHolder holder, int position) {
				holder.setText(R.id.tv_poi_address, poiLocationNearAdapter.getmLists().get(position).getTitle());
				holder.setText(R.id.tv_poi_detail, poiLocationNearAdapter.getmLists().get(position).getSnippet());
			}
		};

		// onPoiSearched applies the same selection again after it rebuilds the first page around
		// currenPoiItem.
		poiLocationNearAdapter.setCurrentSelect(1);//默认选中第一个

		poiLocationNearAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				Log.d("单选", ".......activity......" + position);
				// Tapping a nearby entry only moves the chosen point and redraws the markers; the
				// nearby list itself is not searched again.
				storePoint=poiLocationNearAdapter.getmLists().get(position).getLatLonPoint();

				storeAddress=poiLocationNearAdapter.getmLists().get(position).getSnippet();
				drawMarker();
			}

			@Override
			public void onItemLongClick(View view, int position) {

			}
		});

		xrv_near_list.setAdapter(poiLocationNearAdapter);
	}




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
				// Kept so that the next first page of nearby results, which onPoiSearched builds,
				// starts with this choice, already selected.
				currenPoiItem=poiLocationKeyWordAdapter.getmLists().get(position);
				storePoint=currenPoiItem.getLatLonPoint();
				storeAddress=currenPoiItem.getSnippet();

				poiLocationKeyWordAdapter.clear();
				xrv_keyword_list.setVisibility(View.GONE);

				// Resetting to page 0 makes onPoiSearched clear the nearby list and put
				// currenPoiItem at its top.
				pageNear = 0;
				drawMarker();
				doSearchQueryByNear();
				closeKeyBord();
			}

			@Override
			public void onItemLongClick(View view, int position) {

			}
		});
		xrv_keyword_list.setAdapter(poiLocationKeyWordAdapter);
	}


	/**
	 * 开始进行poi周边搜索
	 */
	private void doSearchQueryByNear() {
		LogUtils.d("poi", "查询条件.....page" + pageNear + "        pageSize:" + pageSizeNear);
		// queryNear is replaced even when storePoint is null and nothing is sent, and
		// onPoiSearched routes a reply by comparing its query with queryNear.
		queryNear = new PoiSearch.Query("", "", "");
		queryNear.setPageSize(pageSizeNear);// 设置每页最多返回多少条poiitem
		queryNear.setPageNum(pageNear);//设置查询页码
		if(storePoint!=null) {
			poiSearchNear = new PoiSearch(this, queryNear);
			poiSearchNear.setOnPoiSearchListener(this);
			// 设置搜索区域为以storePoint为圆心，nearRadius米范围
			poiSearchNear.setBound(new PoiSearch.SearchBound(storePoint, nearRadius, true));
			poiSearchNear.searchPOIAsyn();// 异步搜索
		}
	}

	/**
	 * 关键字搜索
	 */
	private void doSearchQueryByKeyWord() {
		LogUtils.d("poi", "查询条件.....page" + pageKeyWord + "        pageSize:" + pageSizeKeyWord + "   word:" + keyWord);
		// Built from keyWord and pageKeyWord, which callers set first; onPoiSearched matches
		// replies against queryKeyword.
		queryKeyword = new PoiSearch.Query(keyWord, "", "");
		queryKeyword.setPageSize(pageSizeKeyWord);// 设置每页最多返回多少条poiitem
		queryKeyword.setPageNum(pageKeyWord);//设置查询页码
		// The search is centred on the latest chosen point, not always on the device position, so
		// a keyword search after picking a place searches around that place.
		if(storePoint!=null) {
			poiSearchKeyword = new PoiSearch(this, queryKeyword);
			poiSearchKeyword.setOnPoiSearchListener(this);
			// 设置搜索区域为以storePoint为圆心，searchRadius米范围
			poiSearchKeyword.setBound(new PoiSearch.SearchBound(storePoint, searchRadius, true));
			poiSearchKeyword.searchPOIAsyn();// 异步搜索
		}
	}



	@Override
	protected void registerBus() {
		// The presenter is created and attached here and detached in unregisterBus; the submit
		// button depends on it being attached.
		setSignPointPresenter=new SetSignPointPresenter();	setSignPointPresenter.attachView(this);

	}

	@Override
	protected void unregisterBus() {
		// The keyboard listener and the presenter are released here.
		if(keyboardChangeListener!=null)
		{
			keyboardChangeListener.destroy();
		}

		if (setSignPointPresenter != null) {
			setSignPointPresenter.detachView();
		}

	}

	@Override
	protected BaseFragment getFistFragment() {
		return null;
	}

	@Override
	public void onClick(View v) {
		// Cancel throws away the keyword results and brings back the nearby list and the
		// placeholder bar.
		if (v.getId() == R.id.tv_cancle_search) {
			poiLocationKeyWordAdapter.clear();
			xrv_keyword_list.setVisibility(View.GONE);

			ll_near_view.setVisibility(View.VISIBLE);
			closeKeyBord();
		} else if (v.getId() ==R.id.ll_click_input) {
			openKeyBord();
		}

	}

	private void openKeyBord() {
		// Swaps the placeholder bar for the input row; because the input row is visible
		// afterwards, onTextChanged can run searches.
		ll_please_input.setVisibility(View.GONE);
		ll_input_key.setVisibility(View.VISIBLE);
		// Clearing the text fires onTextChanged with an empty word, so no search runs yet.
		et_keyword.setText("");
		et_keyword.setFocusable(true);
		et_keyword.setFocusableInTouchMode(true);
		et_keyword.requestFocus();
		//弹出键盘
		InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// The soft keyboard is toggled rather than shown, and its appearance is picked up by the
		// listener set in onCreate.
		inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

		setTitleContentVisible(false);
		v_half_transparent.setVisibility(View.VISIBLE);
	}

	private void closeKeyBord() {
		// Reverses openKeyBord: the title and placeholder come back, and the input row and
		// translucent overlay are hidden.
		setTitleContentVisible(true);
		ll_please_input.setVisibility(View.VISIBLE);
		// The input row is hidden before the text is cleared, so the onTextChanged call that
		// clearing causes fails its visibility check and starts no search.
		ll_input_key.setVisibility(View.GONE);
		et_keyword.setText("");
		v_half_transparent.setVisibility(View.GONE);
	}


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


	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}

	@Override
	public void onPoiItemSearched(PoiItem poiItem, int i) {

	}

	/**
	 * POI搜索回调
	 *
	 * @param result POI数据
	 * @param rcode  搜索反馈码
	 */
	@Override
	public void onPoiSearched(PoiResult result, int rcode) {
		// Any other code completes the loading footers, takes back the page a load-more advanced
		// and goes to AMapUtil.showErrorMsg.
		if (rcode == AMapException.CODE_AMAP_SUCCESS) {
			if (result != null && result.getQuery() != null) {// 搜索poi的结果
				// A reply whose query equals neither queryNear nor queryKeyword is ignored.
				if (result.getQuery().equals(queryNear)) {// 是否是同一条
					ll_near_view.setVisibility(View.VISIBLE);
					xrv_keyword_list.setVisibility(View.GONE);
					xrv_near_list.loadMoreComplete();
					xrv_near_list.refreshComplete();

					// On a first page the list is rebuilt, and a pending currenPoiItem (the device
					// position or a picked keyword hit) goes on top and is selected.
					if(pageNear==0&&poiLocationNearAdapter!=null)
					{
						poiLocationNearAdapter.clear();

						if(currenPoiItem!=null)
						{
							poiLocationNearAdapter.addData(0,currenPoiItem);
							poiLocationNearAdapter.setCurrentSelect(1);//默认选中第一个
							// Cleared so that later pages and later searches do not insert it
							// again.
							currenPoiItem=null;
						}

					}


					poiResultNear = result;
					// This reassigns the field only; rows reach the adapter through addAll below.
					poiItemsNear = poiResultNear.getPois();// 取得当前页的poiitem数据
					List<SuggestionCity> suggestionCities = poiResultNear
							.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会有搜索关键字相关的建议
					if (poiItemsNear != null && poiItemsNear.size() > 0) {
						LogUtils.d("poi", "添加NearAdapter数据....." + poiItemsNear.size());
						// Rows whose title equals the selected item's title are dropped, so the
						// POI that started the search does not appear twice; this check runs on
						// every page, not just the first.
						if(poiLocationNearAdapter.getCurrenItem()!=null)
						{

							List<PoiItem> noRepeatItem=new ArrayList<>();
							for(PoiItem i:poiItemsNear)
							{
								Log.d("附近",i.getTitle());
								if(!i.getTitle().equals(poiLocationNearAdapter.getCurrenItem().getTitle()))
								{
									noRepeatItem.add(i);
								}
							}

							poiLocationNearAdapter.addAll(noRepeatItem);//去除与当前选中项重复的数据

						}else {
							poiLocationNearAdapter.addAll(poiItemsNear);
						}

					} else if (suggestionCities != null
							&& suggestionCities.size() > 0) {
						showSuggestCity(suggestionCities);
					} else {
						showToast("对不起，没有搜索到相关数据！");
					}
				} else if (result.getQuery().equals(queryKeyword)) {// 是否是同一条
					// Keyword pages work like nearby pages, with no pinned top entry and no
					// duplicate filter: page 0 replaces the list and later pages append to it.
					LogUtils.d("poi", "....." + poiItemsKeyword.size());
					xrv_keyword_list.setVisibility(View.VISIBLE);
					ll_near_view.setVisibility(View.GONE);
					xrv_keyword_list.loadMoreComplete();
					xrv_keyword_list.refreshComplete();


					if (pageKeyWord == 0 && poiLocationKeyWordAdapter != null) {
						poiLocationKeyWordAdapter.clear();
					}

					poiResultKeyWord = result;
					// Only the field is reassigned; the adapter receives the rows through addAll
					// below.
					poiItemsKeyword = poiResultKeyWord.getPois();// 取得当前页的poiitem数据
					List<SuggestionCity> suggestionCities = poiResultKeyWord
							.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会有搜索关键字相关的建议
					if (poiItemsKeyword != null && poiItemsKeyword.size() > 0) {
						LogUtils.d("poi", "adapter....." + poiItemsKeyword.size());
						poiLocationKeyWordAdapter.addAll(poiItemsKeyword);
					} else if (suggestionCities != null
							&& suggestionCities.size() > 0) {
						showSuggestCity(suggestionCities);
					} else {
						showToast("对不起，没有搜索到相关数据！");
					}
				}

			} else {


				showToast("对不起，没有搜索到相关数据！");
			}
		} else {
			xrv_near_list.loadMoreComplete();
			xrv_keyword_list.loadMoreComplete();
			// A failed search returns no result, so the open keyword input tells which list asked.
			if (ll_input_key.getVisibility() == View.VISIBLE) {
				if (pageKeyWord > 0) {
					pageKeyWord--;
				}
			} else if (pageNear > 0) {
				pageNear--;
			}

			AMapUtil.showErrorMsg(rcode);
		}
	}

	private void showSuggestCity(List<SuggestionCity> cities) {
		// The suggested cities are collected into one string and only written to the debug log, so
		// the user sees nothing from this branch.
		String infomation = "推荐城市\n";
		for (int i = 0; i < cities.size(); i++) {
			infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:"
					+ cities.get(i).getCityCode() + "城市编码:"
					+ cities.get(i).getAdCode() + "\n";
		}
		LogUtils.d("poi", infomation);
	}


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
		this.locationModel=locationModel;
		// The device position becomes the chosen point, so a submit made before any tap sends this
		// position and its detailed address.
		storePoint=new LatLonPoint(locationModel.getLat(),locationModel.getLon());
		storeAddress=locationModel.getDetailAddress();


		// initMap must run before drawMarker, which clears and draws on mAMap.
		initMap();
		drawMarker();
		// The device position is wrapped as a POI titled "[位置]" so that it heads the first nearby
		// page; nearby results with that same title are then filtered out.
		currenPoiItem = new PoiItem("me", new LatLonPoint(locationModel.getLat(), locationModel.getLon()),"[位置]",locationModel.getDetailAddress());
		// pageNear is not reset here, so this search requests whatever page pageNear currently
		// holds, which is 0 on the first fix.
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
		// Every keystroke restarts the keyword search at page 0, but only while the input row is
		// shown and a location fix exists.
		keyWord=s.toString().trim();
		pageKeyWord = 0;//重新回归第一页
		if(!EmptyUtils.isEmpty(keyWord)&&locationModel!=null&& ll_input_key.getVisibility()==View.VISIBLE){
			doSearchQueryByKeyWord();
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	private void drawMarker() {

		// The map is cleared first, so each call draws only the current circle and markers.
		mAMap.clear();
		//可视范围圆
		if(locationModel != null){
			// The circle and the own-position marker stay at the device position, whichever point
			// has been chosen, and the camera zooms to level 19 on it.
			mAMap.addCircle(new CircleOptions().center(new LatLng(locationModel.getLat(),
					locationModel.getLon()))
					.radius(meRadius).strokeColor(Color.TRANSPARENT)
					.fillColor(Color.argb(50, 1, 1, 1))
					.strokeWidth(2));

			mAMap.addMarker(new MarkerOptions()
					.anchor(0.5f,0.5f)
					.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_location_me)))
					.position(new LatLng(locationModel.getLat(), locationModel.getLon())));
			//放到我的位置试试看
			mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(locationModel.getLat(),
					locationModel.getLon()), 19));

		}

		//判断两个地点是否是同一个
		if (storePoint != null && (locationModel == null || storePoint.getLatitude() != locationModel.getLat() || storePoint.getLongitude() != locationModel.getLon())) {

			// A second marker is drawn only when the chosen point differs from the device
			// position, compared as exact doubles.
			if(storePoint!=null)
			{
				mAMap.addMarker(new MarkerOptions()
						.anchor(0.5f,0.5f)
						.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_location_store)))
						.position(new LatLng(storePoint.getLatitude(), storePoint.getLongitude()))
				);
			}

			if(storePoint!=null&&locationModel != null)
			{
				// The camera moves to the midpoint of the two points; for example, device (30.000,
				// 120.000) and store (30.002, 120.004) give centre (30.001, 120.002), and
				// AMapUtil.getAutoZoomByPoint picks the zoom for both points.
				double cLat=(storePoint.getLatitude()+locationModel.getLat())/2;
				double cLon=(storePoint.getLongitude()+locationModel.getLon())/2;
				//将地图移动到两点中间

				mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(cLat,cLon), AMapUtil.getAutoZoomByPoint(storePoint,new LatLonPoint(locationModel.getLat(), locationModel.getLon()),2.5f)));

			}
		}
	}

	@Override
	public void setPointSuccess() {
		showToast("提交校正申请成功！");
		// The presenter calls this on success; a toast is shown and ActivityManager finishes the
		// activity.
		ActivityManager.getInstance().finishActivity();

	}

	@Override
	public LatLonPoint getStorePoint() {
		return storePoint;

	}

	@Override
	public String getStoreAddress() {
		return storeAddress;
	}

	@Override
	public int getSid() {
		return sid;
	}
}
