/*
 * Drives a four-part job-list filter bar (job type, district, settlement remark, gender) and
 * reloads the job list whenever a selection changes. initData must run after the view is attached:
 * it takes the view's context, builds one shared tag popup and a transparent backdrop window,
 * binds each filter's text and icon by key, and sets up a separate list popup for gender. Each
 * show* method puts a fresh adapter and listeners on the shared tag popup, marks earlier picks and
 * opens it; submitting stores the picks in jobListFilterModel and calls getAfterFilterJobList.
 * That method turns the model, the "all" and nearby flags, keywords, city, coordinates and gettype
 * into one getJobList request and passes the reply to the view. Districts come from a local store,
 * and when the city is missing there, CheckLocalAddressPresent loads it and loadLocalAddressSucess
 * retries.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.label.popupwindpw.LabelPopupWindow;
import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.adapter.TagAdapter;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.base.BaseSelectModel;
import com.pelvinia.meikejob_common.common.address.CheckLocalAddressContact;
import com.pelvinia.meikejob_common.common.address.CheckLocalAddressPresent;
import com.pelvinia.meikejob_common.model.FilterViewModel;
import com.pelvinia.meikejob_common.model.FindJobTypeModel;
import com.pelvinia.meikejob_common.model.FindProvinceCityDistrictListModel;
import com.pelvinia.meikejob_common.model.JobListFilterModel;
import com.pelvinia.meikejob_common.model.JobListModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.CommonUtils;
import com.pelvinia.meikejob_common.util.LogUtils;
import com.pelvinia.meikejob_common.util.helper.AddressDataHelper;
import com.pelvinia.meikejob_common.view.popuwindow.BasePopupWindow;
import com.pelvinia.meikejob_common.view.popuwindow.ListPopuWindow;
import com.pelvinia.meikejob_common.view.tag.FlowTagLayout;
import com.pelvinia.meikejob_common.view.tag.OnTagSelectListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FilterPresenter extends AppPresenter<FilterContact.FilterView> implements FilterContact.Presenter, CheckLocalAddressContact.View {

    /**
     * Each bAll* flag makes getAfterFilterJobList ignore the matching list and send that field's
     * default value; bAllJobType, bAllDistrict and bAllSalaryRemark are set to false by their set*
     * methods and back to true by the select* and clear* methods.
     */
    private boolean bAllJobType = true;
    private boolean bAllDistrict = true;
    private boolean bAllSalaryType = true;//计薪方式
    private boolean bAllSalaryRemark = true;
    /**
     * Set to true only through selectNearDistrict.
     */
    private boolean bNear = false;//附近
    private Context mContext;
    /**
     * 关键字
     */
    private String keywords = null;
    /**
     * 城市id
     */
    private String cityId = null;
    /**
     * Sent with every job-list request; both stay 0.0 under the no-argument constructor until
     * setLatAndLon is called.
     */
    private double latitude;
    private double longitude;
    /**
     * Passed through unchanged as the gettype request parameter; 0 until setIsFatSalary sets it.
     */
    private int gettype = 0;

    /**
     * Created in attachView with this presenter as its view, so its results come back through
     * getContext, fail and loadLocalAddressSucess.
     */
    private CheckLocalAddressPresent checkPresent;

    /**
     * Holds the current selections for every filter; the popups write into it, the request builder
     * reads from it, and the clear* methods empty its lists in place rather than replacing them.
     */
    private JobListFilterModel jobListFilterModel;

    /**
     * One instance reused for job type, district and salary; each show* method replaces its
     * adapter and listeners, so only the category shown last has live submit and reset handlers.
     */
    private LabelPopupWindow labelPopupWindow;
    /**
     * Shown at the same anchor as whichever popup is open, and dismissed from every popup's
     * dismiss callback.
     */
    private BasePopupWindow halfTransWindow;

    /**
     * Filled in initData from the view's filter array by key; a view stays null when no filter
     * carries its key, and seleteItem then does nothing for it.
     */
    private TextView tvType;
    private TextView tvArea;
    private TextView tvSalary;
    private TextView tvSex;
    private ImageView ivType;
    private ImageView ivArea;
    private ImageView ivSalary;
    private ImageView ivSex;

    /**
     * Gender options; each item id is used directly as the gender value in SexTypeBean.
     */
    private ListPopuWindow<BaseSelectModel> listPopuWindow;
    private List<BaseSelectModel> listData;

    /**
     * Picks which branch of showLablePopupWindow runs.
     */
    private enum ELableType {TYPE, AREA, SALARYSTYLE, SEX}

    public FilterPresenter() {
        jobListFilterModel = new JobListFilterModel();
    }

    /**
     * Coordinates given here are sent with each request until setLatAndLon replaces them.
     */
    public FilterPresenter(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        jobListFilterModel = new JobListFilterModel();
    }

    /**
     * Index marked as selected when a category has no stored selection, and restored by every
     * reset handler.
     */
    private int defaultPosition = 0;
    /**
     * Needs an attached view, since it reads getView(); getFindJobType and the request builder use
     * the mContext set here, so this must run before them.
     */
    public void initData() {
        mContext = getView().getContext();
        labelPopupWindow = new LabelPopupWindow(mContext);
        labelPopupWindow.setCheckModel(1);
        halfTransWindow = new BasePopupWindow(mContext);
        halfTransWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        halfTransWindow.setContentView(LayoutInflater.from(mContext).inflate(R.layout.view_half,null));
        // A transparent background lets the inflated half-transparent layout show as the backdrop.
        halfTransWindow.setBackgroundDrawable(getContext().getResources().getDrawable(android.R.color.transparent));
        // Keys 0 to 3 bind job type, district, settlement and gender; any other key is ignored,
        // and if two entries share a key the later one wins.
        for (int i = 0; i < getView().getFilterViewArray().size(); i++) {
            FilterViewModel filter = getView().getFilterViewArray().get(i);
            switch (filter.getKey()) {
                case 0://工种
                    tvType = filter.getTevType();
                    ivType = filter.getImvType();
                    break;
                case 1://区域
                    tvArea = filter.getTevType();
                    ivArea = filter.getImvType();
                    break;
                case 2://结算
                    tvSalary = filter.getTevType();
                    ivSalary = filter.getImvType();
                    break;
                case 3://性别
                    tvSex = filter.getTevType();
                    ivSex = filter.getImvType();
                    break;
                default:
                    break;
            }
        }

        listPopuWindow = new ListPopuWindow<>(getContext());
        listData = new ArrayList<>();
        // Ids 0, 1 and 2 become the gender sent to the server; "不限" (id 0) starts out selected.
        listData.add(new BaseSelectModel(0, "不限", true));
        listData.add(new BaseSelectModel(1, "男性", false));
        listData.add(new BaseSelectModel(2, "女性", false));

        listPopuWindow.refreshData(listData);
        listPopuWindow.setOnclickPopuItem(new ListPopuWindow.IOnclickPopuItem() {
            @Override
            public void onItemClick(Object item) {
                BaseSelectModel dataBean = (BaseSelectModel) item;
                // Stores the gender and triggers a reload before the label and selection marks are
                // updated.
                seleteSexType(new JobListFilterModel.SexTypeBean((int) dataBean.getItemId(), dataBean.getItemName()));
                int i = 0;
                // Choosing "不限" puts the placeholder "性别" back on the tab instead of the item
                // name.
                tvSex.setText(dataBean.getItemName().equals("不限") ? "性别" : dataBean.getItemName());
                for (BaseSelectModel pop : listData) {
                    // setSelect's return value is written back at the same index, so only the item
                    // whose id matches the clicked one stays selected; set does not change the
                    // list's size, so the for-each loop does not throw
                    // ConcurrentModificationException.
                    listData.set(i++, pop.setSelect(pop.getItemId() == dataBean.getItemId()));
                }
                listPopuWindow.refreshData(listData);
                listPopuWindow.dismiss();
            }
        });
        // Whenever the gender popup closes, by click or otherwise, the tab goes back to its normal
        // look and the backdrop is hidden.
        listPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                seleteItem(tvSex, ivSex, false);
                if (halfTransWindow != null)halfTransWindow.dismiss();
            }
        });
    }


    /**
     * 显示滑动标签
     */
    public void showLablePopupWindow(ELableType type) {
        // Turns stored selections into adapter positions, so the caller must already have
        // installed the matching adapter. For example, adapter ids [-1, 5, 8] with stored ids [8]
        // give selectPos [2].
        List<Integer> selectPos = new ArrayList<>();
        List<FindJobTypeModel.ListBean> jobTypeList = jobListFilterModel.getJobTypeListBeen();
        List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean.DistrictListBean> areaList = jobListFilterModel.getDistrictList();
        List<String> salaryRemarkListBeen = jobListFilterModel.getSalaryRemarkListBeen();

        switch (type) {
            case TYPE:
                // Null and empty selections both fall back to defaultPosition.
                if (jobTypeList == null) {
                    selectPos.add(defaultPosition);
                }else if(jobTypeList.size() == 0){
                    selectPos.add(defaultPosition);
                }else {
                    // Compares every adapter item with every stored item by id; a stored id found
                    // at several adapter positions adds each of them.
                    for (int i = 0; i < labelPopupWindow.getAdapter().getmDataList().size(); i++) {
                        for (FindJobTypeModel.ListBean item : jobTypeList) {
                            if (((FindJobTypeModel.ListBean) labelPopupWindow.getAdapter().getmDataList().get(i)).getId() == item.getId()) {
                                selectPos.add(i);
                            }
                        }
                    }
                }
                labelPopupWindow.setSelelctPosList(selectPos);
                showSlidLable();
                break;
            case AREA:
                if (areaList == null) {
                    selectPos.add(defaultPosition);
                }else if (areaList.size() == 0) {
                    selectPos.add(defaultPosition);
                }else {
                    for (int i = 0; i < labelPopupWindow.getAdapter().getmDataList().size(); i++) {
                        for (FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean.DistrictListBean item : areaList) {
                            if (((FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean.DistrictListBean) labelPopupWindow.getAdapter().getmDataList().get(i)).getId() == item.getId()) {
                                selectPos.add(i);
                            }
                        }
                    }
                }

                labelPopupWindow.setSelelctPosList(selectPos);
                showSlidLable();
                break;
            case SALARYSTYLE:
                if (salaryRemarkListBeen == null) {
                    selectPos.add(defaultPosition);
                }else if (salaryRemarkListBeen.size() == 0) {
                    selectPos.add(defaultPosition);
                }else {
                    for (int i = 0; i < labelPopupWindow.getAdapter().getmDataList().size(); i++) {
                        for (String item : salaryRemarkListBeen) {
                            // Salary remarks are plain strings, so they are matched with equals
                            // instead of by id.
                            if (labelPopupWindow.getAdapter().getmDataList().get(i).equals(item)) {
                                selectPos.add(i);
                            }
                        }
                    }
                }
                labelPopupWindow.setSelelctPosList(selectPos);
                showSlidLable();
                break;
            // Gender has no tag popup; the backdrop and the gender list are shown under the same
            // anchor view.
            case SEX:

                if (listPopuWindow != null) {
                    halfTransWindow.showAsDropDown(getView().getLableTopView());
                    listPopuWindow.showAsDropDown(getView().getLableTopView());
                }
                break;
        }
    }

    /**
     * The label popup's height is computed first from the excluded view and copied to the backdrop
     * so both cover the same area; the backdrop is shown first and the label popup after it at the
     * same anchor.
     */
    private void showSlidLable() {
        labelPopupWindow.setHeightExcludeView(getView().getHeightExcludeView());
        halfTransWindow.setHeight(labelPopupWindow.getHeight());
        halfTransWindow.showAsDropDown(getView().getLableTopView());
        labelPopupWindow.showAsDropDown(getView().getLableTopView());
    }

    @Override
    public void attachView(FilterContact.FilterView view) {
        super.attachView(view);
        checkPresent = new CheckLocalAddressPresent(this);
        checkPresent.attachView(this);
    }

    @Override
    public void detachView() {
        // Detaches the address presenter as well, so it stops calling back into this one.
        super.detachView();
        if (checkPresent != null) {
            checkPresent.detachView();
        }
    }

    @Override
    public void setJobTypeList(List<FindJobTypeModel.ListBean> listBean) {
        bAllJobType = false;
        jobListFilterModel.setJobTypeListBeen(listBean);
        getAfterFilterJobList(jobListFilterModel, 0, 10);
    }

    @Override
    public void setSalaryRemarkList(List<String> listBean) {
        bAllSalaryRemark = false;
        jobListFilterModel.setSalaryRemarkListBeen(listBean);
        getAfterFilterJobList(jobListFilterModel, 0, 10);
    }

    @Override
    public void setDistrictListBean(List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean.DistrictListBean> districtListBean) {
        bAllDistrict = false;
        bNear = false;
        jobListFilterModel.setDistrictList(districtListBean);
        getAfterFilterJobList(jobListFilterModel, 0, 10);
    }

    @Override
    public void seleteSexType(JobListFilterModel.SexTypeBean sexTypeBean) {
        jobListFilterModel.setSexTypeBean(sexTypeBean);
        getAfterFilterJobList(jobListFilterModel, 0, 10);
    }

    /**
     * 获取工种类型
     */
    @Override
    public void getFindJobType() {

        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                .getFindJobType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<FindJobTypeModel>(mContext, mContext.getResources().getString(R.string.em_tip_wating)) {


                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("职位类型列表", e.toString());
                    }

                    @Override
                    public void onNext(FindJobTypeModel findJobTypeModel) {
                        super.onNext(findJobTypeModel);
                        LogUtils.i("职位类型列表", findJobTypeModel.toString());
                        if (findJobTypeModel.getStatus() == 0) {
                            showJobTypeLable(findJobTypeModel.getList());
                        } else {
                            getView().fail(findJobTypeModel.getMsg());
                        }

                    }
                });
        addSubscription(subscribe);
    }

    /**
     * 显示工种项目
     */
    public void showJobTypeLable(List<FindJobTypeModel.ListBean> listBean) {
        TagAdapter<FindJobTypeModel.ListBean> typeAdapter = new TagAdapter<>(getView().getContext());
        labelPopupWindow.setAdapter(typeAdapter);
        labelPopupWindow.getChooseLayout().setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (selectedList != null && selectedList.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int i : selectedList) {
                        sb.append(((FindJobTypeModel.ListBean) parent.getAdapter().getItem(i)).getId());
                        sb.append(",");
                    }
                }
            }

            @Override
            public boolean onPositionChange(FlowTagLayout flowTagLayout, int position, boolean isAdd) {
                // Picking the id -1 entry clears every other pick; picking a real type clears
                // position 0. Returning true lets every change go ahead.
                if (typeAdapter.getmDataList().get(position).getId() == -1) {
                    labelPopupWindow.clearOtherOption(position);
                } else {
                    labelPopupWindow.clearOption(0);
                }
                return true;
            }
        });
        // Synthetic "all" entry; if submitted alone it is sent as jobType "-1", the same as the
        // default.
        FindJobTypeModel.ListBean alltype = new FindJobTypeModel.ListBean();
        alltype.setName("全部");
        alltype.setId(-1);
        typeAdapter.onlyAddAll(listBean, alltype);

        labelPopupWindow.setiFiterOnclickListener(new LabelPopupWindow.IFiterListener() {
            @Override
            public void reset() {
                // Clears all picks, then reselects the default position.
                labelPopupWindow.clearAllOption();
                labelPopupWindow.setSelelctPosList(new int[]{defaultPosition});
            }

            @Override
            public void submit(List<Integer> pos) {
                List<FindJobTypeModel.ListBean> selectBean = new ArrayList<FindJobTypeModel.ListBean>();
                for (int p : pos) {
                    selectBean.add(typeAdapter.getmDataList().get(p));
                }
                // The tab shows the first pick's name, or "职位" when that pick is the "all" entry;
                // an empty pick leaves the label as it was, yet still stores an empty list, which
                // is sent as jobType "".
                if (selectBean.size() > 0) {
                    tvType.setText(selectBean.get(0).getId() == -1 ? "职位" : selectBean.get(0).getName());
                }
                setJobTypeList(selectBean);
                Logger.d("选中项长度：" + pos.size());
            }

            @Override
            public void disimiss() {
                // Closing the popup restores the tab's normal look and hides the backdrop.
                seleteItem(tvType, ivType, false);
                if (halfTransWindow != null)halfTransWindow.dismiss();
            }
        });

        // The popup is opened before the tab is highlighted; seleteItem first resets every tab,
        // then marks this one.
        showLablePopupWindow(ELableType.TYPE);
        seleteItem(tvType, ivType, true);
    }

    /**
     * 获取城市下面的区域
     */
    public void showJobAreaLable() {
        // The city is looked up by the view's city name in the local store, and the first match is
        // used.
        List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean> cityListBeen = AddressDataHelper.getCityListByNameFromOrm(getView().getCityName());
        if (cityListBeen.size() <= 0) {
            Logger.d("本地未查找到" + getView().getCityName() + "城市下的区域");
            // When the city is not stored locally, the address presenter is asked to load it;
            // loadLocalAddressSucess then calls this method again.
            checkPresent.checkLoacalAddress(1);
        } else {
            FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean cityBean = cityListBeen.get(0);
            List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean.DistrictListBean> districtListBean = AddressDataHelper.getDistrictListByIdFromOrm(cityBean.getId());
            final TagAdapter<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean.DistrictListBean> districtAdapter = new TagAdapter<>(mContext);
            labelPopupWindow.setAdapter(districtAdapter);

            labelPopupWindow.getChooseLayout().setOnTagSelectListener(new OnTagSelectListener() {
                @Override
                public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                    if (selectedList != null && selectedList.size() > 0) {
                        StringBuilder sb = new StringBuilder();
                        for (int i : selectedList) {
                            sb.append(((FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean.DistrictListBean) parent.getAdapter().getItem(i)).getCityname());
                            sb.append(",");
                        }
                    }
                }

                @Override
                public boolean onPositionChange(FlowTagLayout flowTagLayout, int position, boolean isAdd) {
                    // Ids -1 and 0 are both handled as exclusive options, clearing all other
                    // picks; any other district clears positions 0 and 1.
                    if (districtAdapter.getmDataList().get(position).getId() == -1 || districtAdapter.getmDataList().get(position).getId() == 0) {
                        labelPopupWindow.clearOtherOption(position);
                    } else {
                        labelPopupWindow.clearOption(0,1);
                    }
                    return true;
                }
            });
            // Synthetic "全部" district with id -1; the tab falls back to "区域" when it is the first
            // pick.
            FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean.DistrictListBean dis_All = new FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean.DistrictListBean();
            dis_All.setId(-1);
            dis_All.setCityname("全部");
            districtAdapter.onlyAddAll(districtListBean, dis_All);

            labelPopupWindow.setiFiterOnclickListener(new LabelPopupWindow.IFiterListener() {
                @Override
                public void reset() {
                    labelPopupWindow.clearAllOption();
                    labelPopupWindow.setSelelctPosList(new int[]{defaultPosition});
                }

                @Override
                public void submit(List<Integer> pos) {

                    List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean.DistrictListBean> selectBean = new ArrayList<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean.DistrictListBean>();
                    for (int p : pos) {
                        selectBean.add(districtAdapter.getmDataList().get(p));
                    }
                    if (selectBean.size() > 0) {
                        tvArea.setText(selectBean.get(0).getId() == -1 ? "区域" : selectBean.get(0).getCityname());
                    }
                    setDistrictListBean(selectBean);

                }

                @Override
                public void disimiss() {
                    seleteItem(tvArea, ivArea, false);
                    if (halfTransWindow != null)halfTransWindow.dismiss();
                }
            });

            showLablePopupWindow(ELableType.AREA);
            seleteItem(tvArea, ivArea, true);
        }


    }


    /**
     * 显示计薪说明
     */
    public void showSalaryStyle(List<String> remarkList) {

        TagAdapter<String> typeAdapter = new TagAdapter<>(getView().getContext());
        labelPopupWindow.setAdapter(typeAdapter);
        labelPopupWindow.getChooseLayout().setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (selectedList != null && selectedList.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int i : selectedList) {
                        sb.append((String) parent.getAdapter().getItem(i));
                        sb.append(":");
                    }
                }
            }

            @Override
            public boolean onPositionChange(FlowTagLayout flowTagLayout, int position, boolean isAdd) {
                return true;
            }
        });
        // Shows the remark list exactly as passed in.
        typeAdapter.onlyAddAll(remarkList);

        labelPopupWindow.setiFiterOnclickListener(new LabelPopupWindow.IFiterListener() {
            @Override
            public void reset() {
                labelPopupWindow.clearAllOption();
                labelPopupWindow.setSelelctPosList(new int[]{defaultPosition});
            }

            @Override
            public void submit(List<Integer> pos) {
                List<String> selectBean = new ArrayList<String>();
                for (int p : pos) {
                    Logger.d("结算类型" + typeAdapter.getmDataList().get(p));
                    selectBean.add(typeAdapter.getmDataList().get(p));
                }
                if (selectBean.size() > 0) {
                    // The tab shows "结算" when the first pick is "不限", otherwise the first pick
                    // itself.
                    tvSalary.setText(selectBean.get(0).equals("不限") ? "结算" : selectBean.get(0));
                }
                setSalaryRemarkList(selectBean);
            }

            @Override
            public void disimiss() {
                seleteItem(tvSalary, ivSalary, false);
                if (halfTransWindow != null)halfTransWindow.dismiss();
            }
        });

        showLablePopupWindow(ELableType.SALARYSTYLE);
        seleteItem(tvSalary, ivSalary, true);

    }

    /**
     * Does nothing when initData has not built the gender popup yet.
     */
    public void showSexSelect() {
        if (listPopuWindow != null) {
            showLablePopupWindow(ELableType.SEX);
            seleteItem(tvSex, ivSex, true);
        }
    }

    /**
     * Highlights exactly one tab: when selecting, every tab in the filter array is first reset
     * through a non-selecting call, which cannot recurse further, and then the given tab gets the
     * app colour and pressed arrow. A null text or icon view is skipped.
     */
    private void seleteItem(TextView tv, ImageView iv, boolean isSelete) {
        if (tv == null || iv == null) return;
        if (isSelete) {//设置其他选择为正常状态
            for (FilterViewModel model : getView().getFilterViewArray()) {
                seleteItem(model.getTevType(), model.getImvType(), false);
            }
            tv.setTextColor(mContext.getResources().getColor(R.color.app_color));
            iv.setImageResource(R.mipmap.ic_label_dropsown_pressed);
        } else {
            tv.setTextColor(mContext.getResources().getColor(R.color.text_six_three));
            iv.setImageResource(R.mipmap.ic_label_dropsown_normal);
        }
    }


    /**
     * 获取计薪方式
     */
    @Override
    public void getFindSalaryRemark() {
        // The remark list comes from CommonUtils locally, with no network call.
        showSalaryStyle(CommonUtils.getSalaryRemarkArray());
    }

    @Override
    public void selectAllJobType() {
        bAllJobType = true;
    }

    @Override
    public void selectAllDistrict() {
        bAllDistrict = true;
    }

    @Override
    public void selectNearDistrict() {
        bNear = true;
    }

    @Override
    public void selectAllSalaryType() {
        bAllSalaryType = true;

    }

    @Override
    public void selectAllSalaryRemark() {
        bAllSalaryRemark = true;

    }


    @Override
    public void clearJobtypeList() {
        bAllJobType = true;
        if (jobListFilterModel.getJobTypeListBeen() != null) {
            tvType.setText("职位");
            jobListFilterModel.getJobTypeListBeen().clear();
            getAfterFilterJobList(jobListFilterModel, 0, 10);
        }
    }

    @Override
    public void clearSalaryTypeList() {
        bAllSalaryType = true;
        if (jobListFilterModel.getSalaryTypeListBeen() != null) {
            jobListFilterModel.getSalaryTypeListBeen().clear();
            getAfterFilterJobList(jobListFilterModel, 0, 10);
        }
    }

    @Override
    public void clearSalaryRemarkList() {
        bAllSalaryRemark = true;
        if (jobListFilterModel.getSalaryRemarkListBeen() != null) {
            tvSalary.setText("结算");
            jobListFilterModel.getSalaryRemarkListBeen().clear();
            getAfterFilterJobList(jobListFilterModel, 0, 10);
        }
    }

    @Override
    public void clearDistrictListBean() {
        bAllDistrict = true;
        if (jobListFilterModel.getDistrictList() != null) {
            tvArea.setText("区域");
            jobListFilterModel.getDistrictList().clear();
            getAfterFilterJobList(jobListFilterModel, 0, 10);
        }
    }



    @Override
    public void clearSex() {
        jobListFilterModel.setSexTypeBean(new JobListFilterModel.SexTypeBean(0, "不限"));
        tvSex.setText("性别");
        getAfterFilterJobList(jobListFilterModel, 0, 10);
    }

    @Override
    public void clearAllByCityId(String cityId) {
        setCityId(cityId);
        bAllJobType = true;
        tvType.setText("职位");
        tvSalary.setText("结算");
        tvArea.setText("区域");
        tvSex.setText("性别");

        if (jobListFilterModel.getJobTypeListBeen() != null) {
            jobListFilterModel.getJobTypeListBeen().clear();
        }

        bAllSalaryRemark = true;
        if (jobListFilterModel.getSalaryRemarkListBeen() != null) {
            jobListFilterModel.getSalaryRemarkListBeen().clear();
        }

        bAllDistrict = true;
        bNear = false;
        if (jobListFilterModel.getDistrictList() != null) {
            jobListFilterModel.getDistrictList().clear();
        }
        // Marks only the id 0 ("不限") gender item as selected, matching the gender bean stored
        // below.
        int i = 0;
        for (BaseSelectModel pop : listData) {
            listData.set(i++, pop.setSelect(pop.getItemId() == 0));
        }
        jobListFilterModel.setSexTypeBean(new JobListFilterModel.SexTypeBean(0, "不限"));


        getAfterFilterJobList(jobListFilterModel, 0, 10);
    }

    @Override
    public void setLatAndLon(double lat, double lon) {
        latitude = lat;
        longitude = lon;
    }

    @Override
    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    @Override
    public void setHotStr(String hotstr) {
        this.keywords = hotstr;
    }

    public String getKeywords() {
        return this.keywords;
    }

    @Override
    public void setIsFatSalary(int isFatSalary) {
        this.gettype = isFatSalary;
    }

    @Override
    public void getAfterFilterJobList(JobListFilterModel jobListFilterModel, int page, int pageSize) {
        getAfterFilterJobList(jobListFilterModel, page, pageSize, true);
    }

    @Override
    public void getAfterFilterJobList(JobListFilterModel jobListFilterModel, int page, int pageSize, boolean isShow) {
        String jobType = "-1";
        String salaryRemark = CommonUtils.getSalaryRemarkArray().get(0);
        String districtId = "-1";
        int gender = 0;

        if (jobListFilterModel.getJobTypeListBeen() != null) {
            StringBuffer sb = new StringBuffer();
            if (bAllJobType == false) {
                for (int i = 0; i < jobListFilterModel.getJobTypeListBeen().size(); i++) {
                    if (i == jobListFilterModel.getJobTypeListBeen().size() - 1) {
                        sb.append(jobListFilterModel.getJobTypeListBeen().get(i).getId());
                    } else {
                        sb.append(jobListFilterModel.getJobTypeListBeen().get(i).getId() + ",");
                    }
                }
                jobType = sb.toString();
            }

        }

        if (jobListFilterModel.getSalaryTypeListBeen() != null) {

            StringBuffer sb = new StringBuffer();
            if (bAllSalaryType == false) {
                for (int i = 0; i < jobListFilterModel.getSalaryTypeListBeen().size(); i++) {
                    if (i == jobListFilterModel.getSalaryTypeListBeen().size() - 1) {
                        sb.append(jobListFilterModel.getSalaryTypeListBeen().get(i).getId());
                    } else {
                        sb.append(jobListFilterModel.getSalaryTypeListBeen().get(i).getId() + ",");
                    }
                }
                sb.toString();

            }
        }

        // Remarks are joined the same way as ids, using the strings themselves.
        if (jobListFilterModel.getSalaryRemarkListBeen() != null) {
            Logger.d("结算类型长度" + jobListFilterModel.getSalaryRemarkListBeen().size());
            StringBuffer sb = new StringBuffer();
            if (bAllSalaryRemark == false) {
                for (int i = 0; i < jobListFilterModel.getSalaryRemarkListBeen().size(); i++) {
                    if (i == jobListFilterModel.getSalaryRemarkListBeen().size() - 1) {
                        sb.append(jobListFilterModel.getSalaryRemarkListBeen().get(i));
                    } else {
                        sb.append(jobListFilterModel.getSalaryRemarkListBeen().get(i) + ",");
                    }
                }
                salaryRemark = sb.toString();
            }
        }
        if (jobListFilterModel.getDistrictList() != null) {
            StringBuffer sb = new StringBuffer();
            if (bAllDistrict == false) {
                for (int i = 0; i < jobListFilterModel.getDistrictList().size(); i++) {
                    if (i == jobListFilterModel.getDistrictList().size() - 1) {
                        sb.append(jobListFilterModel.getDistrictList().get(i).getId());
                    } else {
                        sb.append(jobListFilterModel.getDistrictList().get(i).getId() + ",");
                    }
                }
                districtId = sb.toString();
            }
        }

        // Nearby mode overrides any district list and sends district "0". Only setDistrictListBean
        // and clearAllByCityId turn it off again.
        if (bNear) {
            districtId = "0";
        }
        // With no stored gender bean, gender stays 0.
        if (jobListFilterModel.getSexTypeBean() != null) {
            gender = jobListFilterModel.getSexTypeBean().getGender();
        }
        LogUtils.i("AA", "keywords:" + keywords + "  jobType:" + jobType + "    salaryRemark:" + salaryRemark + "    cityId:" + cityId + "     districtId:" + districtId + "         gender:" + gender + "            latitude:" + latitude + "       longitude:" + longitude + "        gettype:" + gettype + "           page:" + page + "         pageSize:" + pageSize);

        // The request runs off the main thread and its reply is handled on the main thread; page
        // is passed back to updateList together with the result.
        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                .getJobList(keywords, jobType, salaryRemark, cityId, districtId, gender, latitude, longitude, gettype, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<JobListModel>(mContext, isShow ? mContext.getResources().getString(R.string.data_loading) : null) {

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The view may be detached by the time the reply arrives, so each callback
                        // checks getView first.
                        if (getView() != null) {
                            getView().fail("gg");
                        }
                    }

                    @Override
                    public void onNext(JobListModel listmodel) {
                        super.onNext(listmodel);
                        if (getView() != null) {
                            // Status 0 means success; any other status passes the server message
                            // to view.fail.
                            if (listmodel.getStatus() == 0) {
                                getView().updateList(listmodel, page);
                            } else {
                                getView().fail(listmodel.getMsg());
                            }
                        }


                    }
                });
        addSubscription(subscribe);

    }


    @Override
    public JobListFilterModel getJobListFilterModel() {
        if (jobListFilterModel == null) {
            jobListFilterModel = new JobListFilterModel();
        }
        return jobListFilterModel;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getCityId() {
        return cityId;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void fail(String msg) {
        getView().fail("拉取该城市的区域信息失败");
    }

    @Override
    public void loadLocalAddressSucess(List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean> list) {
        showJobAreaLable();
    }
}
