/*
 * Shows a paged job list that can be narrowed by city, sort order, job class, settlement method
 * and sex, and reloads it from the first page whenever one of these filters changes. Three
 * checkboxes open drop-down menus. A choice writes fields such as cityId, seq, jobClassIds or
 * salaryMethods, resets pageNumber to 1, sets isRefresh and asks FaceJobListPresenter for data.
 * That presenter reads the fields back through the View getters and hands rows to setJobListData,
 * where isRefresh decides between replacing and appending. A second presenter supplies the job
 * classes that fill the filter popup, and onCreate relies on registerBus having created both
 * presenters.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.commonpage.activity.PJobDetailActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.FaceUserSortStyle;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.contract.FaceJobListContract;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.presenter.FaceJobListPresenter;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.label.popupwindpw.FaceFilterPopupWindow;
import com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.present.PJobIntensionContact;
import com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.present.PJobIntensionPresenter;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.adapter.OnItemClickListener;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.BaseSelectModel;
import com.pelvinia.meikejob_common.base.CustomStatusBarActivity;
import com.pelvinia.meikejob_common.model.otherv3.PostFaceScoreJobListModel;
import com.pelvinia.meikejob_common.model.otherv3.PostJobClassModel;
import com.pelvinia.meikejob_common.model.trigger.SourceTriggerModel;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerClickAction;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerRuntimeAction;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerUserAction;
import com.pelvinia.meikejob_common.net.websocket.trigger.WebSocketTrigger;
import com.pelvinia.meikejob_common.view.HotSearchlowLayout;
import com.pelvinia.meikejob_common.view.popuwindow.ListPopuWindow;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;
import com.pelvinia.meikejob_common.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FaceJobListActivity extends CustomStatusBarActivity implements PJobIntensionContact.View, CompoundButton.OnCheckedChangeListener, FaceFilterPopupWindow.IFaceFiterListener, FaceJobListContract.View {

    private ImageView ivBack;
    private CheckBox cbAddress;
    private CheckBox cbSort;
    private CheckBox cbFilter;
    private AppRecyclerView arvFaceJobList;
    private ListPopuWindow addressPopuWindow;
    private ListPopuWindow sortPopuWindow;
    private List<BaseSelectModel> addressList;
    private List<BaseSelectModel> sortList;
    private List<PostFaceScoreJobListModel.DataBean.ListBean> jobList;
    private CoolCommonRecycleviewAdapter<PostFaceScoreJobListModel.DataBean.ListBean> coolJobListAdapter;
    /**
     * Decides in setJobListData whether a result replaces the rows (true) or is appended (false).
     * Every path that resets pageNumber to 1 sets it true, and only load-more sets it false.
     */
    private boolean isRefresh = false;//是否是刷新
    private FaceFilterPopupWindow faceFilterPopupWindow;
    private PJobIntensionPresenter pJobIntensionPresenter;
    private FaceJobListPresenter faceJobListPresenter;
    private View vLine;
    /**
     * Job class filter sent with the request. It is null until submit sets it, and submit sets it
     * back to null when no job class is chosen.
     */
    private String jobClassIds;
    /**
     * Starts as the AUTO style, which matches the first sort item being preselected in initData.
     */
    private String seq = FaceUserSortStyle.AUTO.getStyle();
    /**
     * Set in submit directly from the filter popup's 结算方式 value, and null until the first submit.
     */
    private String salaryMethods;
    private double latitude;
    private double longitude;

    /**
     * City filter. It is allCity (0) for the whole country, or else one of 1, 73 or 198, the ids
     * offered by the address menu.
     */
    private int cityId = 0;
    /**
     * One-based page for the next request. It is set to 1 on each reload and raised before each
     * load-more request.
     */
    private int pageNumber = 1;
    /**
     * Id used for the whole-country choice, both in the extras check in onCreate and in the
     * address menu.
     */
    private int allCity = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getData() != null) {
            // Any city id other than the three listed falls back to allCity, so the label switch
            // in initData always finds a case. For example, cityId 5 becomes 0 and the label shows
            // 全国. When getData() is null, cityId stays 0.
            cityId = getData().getInt("cityId", allCity);
            if (cityId != 1 && cityId != 73 && cityId != 198) {
                cityId = allCity;
            }
            // Fixed coordinates are used when the extras lack them. When getData() is null, both
            // stay 0.0.
            latitude = getData().getDouble("latitude", 30.00);
            longitude = getData().getDouble("longitude", 120.00);
        }
        // initData reads cityId and cbAddress, so it must run after the extras are read and after
        // initView has found the views.
        initView();
        initData();
        initAdapter();
        // Created before the job class request because setJobClassSource passes its groups to this
        // popup, and getSex reads from it.
        faceFilterPopupWindow = new FaceFilterPopupWindow(this, this);
        pJobIntensionPresenter.postJobClass();
        // Uses the presenters created in registerBus. The first call fills the filter popup and
        // the second loads page 1.
        faceJobListPresenter.postFaceScoreJobList();
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.app_color;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_face_job_list;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        // Each presenter is attached with this activity as its view. Results reach
        // setJobClassSource and setJobListData this way, and the list presenter reads the getters
        // below.
        pJobIntensionPresenter = new PJobIntensionPresenter();
        pJobIntensionPresenter.attachView(this);
        faceJobListPresenter = new FaceJobListPresenter();
        faceJobListPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        // Pairs with the attach calls in registerBus.
        pJobIntensionPresenter.detachView();
        faceJobListPresenter.detachView();
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        cbAddress = (CheckBox) findViewById(R.id.cb_address);
        cbSort = (CheckBox) findViewById(R.id.cb_sort);
        cbFilter = (CheckBox) findViewById(R.id.cb_filter);
        arvFaceJobList = (AppRecyclerView) findViewById(R.id.arv_face_job_list);
        arvFaceJobList.fastSetEmptyView("暂时还没有相关信息！", R.mipmap.ic_no_message_status);
        vLine = findViewById(R.id.v_line);

        // All three boxes share onCheckedChanged. Closing a menu unchecks its box through the
        // dismiss handlers or disimiss, so the next tap opens the menu again.
        cbAddress.setOnCheckedChangeListener(this);
        cbSort.setOnCheckedChangeListener(this);
        cbFilter.setOnCheckedChangeListener(this);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().finishActivity();
            }
        });

        arvFaceJobList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads page 1 with the current filters and replaces the rows.
                isRefresh = true;
                pageNumber = 1;
                faceJobListPresenter.postFaceScoreJobList();
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                //保存页码
                pageNumber++;
                // pageNumber is raised before the call because the presenter reads it through
                // getPageNum. isRefresh is false, so the new rows are appended.
                faceJobListPresenter.postFaceScoreJobList();
            }
        });
    }

    private void initData() {
        addressPopuWindow = new ListPopuWindow(context);
        sortPopuWindow = new ListPopuWindow(context);

        addressList = new ArrayList<>();
        sortList = new ArrayList<>();

        // cityId is already limited to these four values by onCreate, so the default branch is not
        // reached.
        switch (cityId) {
            case 0: {
                cbAddress.setText("全国");
                break;
            }
            case 1: {
                cbAddress.setText("北京");
                break;
            }
            case 73: {
                cbAddress.setText("上海");
                break;
            }
            case 198: {
                cbAddress.setText("广州");
                break;
            }
            default:
                break;
        }

        // The entry whose id equals the current cityId is created with its selected flag set.
        addressList.add(new BaseSelectModel(allCity, "全国", cityId == allCity));
        addressList.add(new BaseSelectModel(1, "北京", cityId == 1));
        addressList.add(new BaseSelectModel(73, "上海", cityId == 73));
        addressList.add(new BaseSelectModel(198, "广州", cityId == 198));

        addressPopuWindow.refreshData(addressList);
        addressPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Unchecks the address box when its menu closes, so a later tap checks it again
                // and reopens the menu.
                if ((cbAddress.isChecked())) {
                    cbAddress.setChecked(false);
                }
            }
        });
        addressPopuWindow.setOnclickPopuItem(new ListPopuWindow.IOnclickPopuItem() {
            @Override
            public void onItemClick(Object item) {
                // The item's id becomes cityId. The ids are the ones given to the BaseSelectModel
                // entries above, for example 73 for 上海.
                BaseSelectModel baseSelectModel = (BaseSelectModel) item;
                cbAddress.setText(baseSelectModel.getItemName());
                //重置cityId
                cityId = (int) baseSelectModel.getItemId();
                //初始分页数据
                pageNumber = 1;
                //更改刷新状态
                isRefresh = true;
                //重新请求网络数据
                faceJobListPresenter.postFaceScoreJobList();
            }
        });

        // Sort ids run from 1 to 4, and only the first starts selected, matching the initial seq.
        sortList.add(new BaseSelectModel(1, "智能排序", true));
        sortList.add(new BaseSelectModel(2, "最新发布", false));
        sortList.add(new BaseSelectModel(3, "离我最近", false));
        sortList.add(new BaseSelectModel(4, "薪资最高", false));
        sortPopuWindow.refreshData(sortList);
        sortPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Unchecks the sort box on close, so its next tap opens the menu again.
                cbSort.setChecked(false);
            }
        });
        sortPopuWindow.setOnclickPopuItem(new ListPopuWindow.IOnclickPopuItem() {
            @Override
            public void onItemClick(Object item) {
                BaseSelectModel baseSelectModel = (BaseSelectModel) item;
                cbSort.setText(baseSelectModel.getItemName());
                //重置seq
                if (baseSelectModel.getItemId() == 1) {
                    // Item 1 maps to the AUTO style and item 2 to NEW_ACTIVE. For other ids, seq
                    // keeps its previous value, while the label still changes and the list still
                    // reloads.
                    seq = FaceUserSortStyle.AUTO.getStyle();
                } else if (baseSelectModel.getItemId() == 2) {
                    seq = FaceUserSortStyle.NEW_ACTIVE.getStyle();
                }
                //初始分页数据
                pageNumber = 1;
                //更改刷新状态
                isRefresh = true;
                //重新请求网络数据
                faceJobListPresenter.postFaceScoreJobList();
            }
        });

        jobList = new ArrayList<>();
    }



    private void initAdapter() {
        coolJobListAdapter = new CoolCommonRecycleviewAdapter<PostFaceScoreJobListModel.DataBean.ListBean>(context, R.layout.item_face_job_list) {

            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                // Rows are read from the adapter's own list, which replaceAll and addAll update.
                PostFaceScoreJobListModel.DataBean.ListBean dataBean = coolJobListAdapter.getmLists().get(position);
                // The divider is hidden only on the last row. For example, with 5 rows, position 4
                // has no divider.
                holder.setViewVisiable((position != coolJobListAdapter.getmLists().size() - 1), R.id.v_line);
                holder.setText(R.id.tv_face_job_title, dataBean.getJobTitle());
                holder.setText(R.id.tv_face_job_address, dataBean.getDistrictName());
                holder.setText(R.id.tv_face_job_date, dataBean.getWorkTime());
                holder.setText(R.id.tv_face_job_salary_number, dataBean.getSalaryCN());
                holder.setText(R.id.tv_face_job_salary_unit, dataBean.getSalaryType());

                HotSearchlowLayout labelview = (HotSearchlowLayout) holder.getView(R.id.hsll_job_tag);
                List<PostFaceScoreJobListModel.DataBean.ListBean.TagListBean> tags = (List<PostFaceScoreJobListModel.DataBean.ListBean.TagListBean>) dataBean.getTagList();
                // A null or empty tag list hides the tag layout. Otherwise the layout is shown and
                // the tags are added to it.
                if (tags == null || tags.size() == 0) {
                    holder.setViewVisiable(false, R.id.hsll_job_tag);
                } else {
                    holder.setViewVisiable(true, R.id.hsll_job_tag);
                    labelview.addViewFromT(context, tags);
                }
            }
        };

        coolJobListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //职位详情
                TriggerRuntimeAction.getInstance().addTrigger(TriggerUserAction.ACTION_JOB.getActionGroup(),
                        new SourceTriggerModel<String>(TriggerClickAction.FACESCORE_LIST_JOB));
                // Reports the click with the job id and a one-based rank, so the first row reports
                // 1.
                WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.FACESCORE_LIST_JOB, coolJobListAdapter.getmLists().get(position).getId(), position + 1);
                Bundle bundle = new Bundle();
                // The detail screen receives the job's id and title in the Bundle.
                bundle.putLong("jobId", coolJobListAdapter.getmLists().get(position).getId());
                bundle.putString("jobName", coolJobListAdapter.getmLists().get(position).getJobTitle());
                goToActivity(PJobDetailActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        arvFaceJobList.setAdapter(coolJobListAdapter);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a change to checked opens a popup. Unchecking does nothing here.
        if (buttonView == cbAddress) {
            if (isChecked) addressPopuWindow.showAsDropDown(cbAddress);
        } else if (buttonView == cbSort) {
            if (isChecked) sortPopuWindow.showAsDropDown(cbSort);
        } else if (buttonView == cbFilter) {
            // The filter popup drops below the divider view rather than below its own checkbox.
            if (isChecked)
                faceFilterPopupWindow.showAsDropDown(vLine);
        }
    }

    /**颜值筛选数据**/
    @Override
    public void setJobClassSource(List<PostJobClassModel.DataBean> dataSouce) {
        // Builds the popup's groups. The 颜值担当 class group is copied with an extra 全部 entry first,
        // then a fixed 结算方式 group is added last.
        List<PostJobClassModel.DataBean> dataBeans = new ArrayList<>();

        for (PostJobClassModel.DataBean dataBean : dataSouce) {
            // Only groups titled exactly 颜值担当 are kept. Their entries go into a new list inside a
            // new bean, so the source bean's list is left unchanged.
            if (dataBean.getTitle().equals("颜值担当")) {
                ArrayList<PostJobClassModel.DataBean.JobClassIficationListBean> jobClassIficationList = new ArrayList<>();
                // The added 全部 entry starts selected. In submit, a 颜值担当 value of "0" is turned
                // into no job class filter.
                PostJobClassModel.DataBean.JobClassIficationListBean jobClassIficationListBean = new PostJobClassModel.DataBean.JobClassIficationListBean(0, 0, "全部", 0, true);
                jobClassIficationList.add(jobClassIficationListBean);
                jobClassIficationList.addAll(dataBean.getJobClassIficationList());

                PostJobClassModel.DataBean tempData = new PostJobClassModel.DataBean();
                tempData.setTitle(dataBean.getTitle());
                tempData.setVersion(dataBean.getVersion());
                tempData.setJobClassIficationList(jobClassIficationList);

                dataBeans.add(tempData);
            }
        }

        PostJobClassModel.DataBean dataStyle = new PostJobClassModel.DataBean();
        dataStyle.setTitle("结算方式");
        ArrayList<PostJobClassModel.DataBean.JobClassIficationListBean> jobClassIficationListBeanList = new ArrayList<>();
        // 不限 starts selected and the other four do not, so the popup opens with no settlement
        // method chosen.
        jobClassIficationListBeanList.add(new PostJobClassModel.DataBean.JobClassIficationListBean(0, 0, "不限", 0, true));
        jobClassIficationListBeanList.add(new PostJobClassModel.DataBean.JobClassIficationListBean(3, 1, "日结", 0, false));
        jobClassIficationListBeanList.add(new PostJobClassModel.DataBean.JobClassIficationListBean(1, 2, "周结", 0, false));
        jobClassIficationListBeanList.add(new PostJobClassModel.DataBean.JobClassIficationListBean(2, 3, "月结", 0, false));
        jobClassIficationListBeanList.add(new PostJobClassModel.DataBean.JobClassIficationListBean(4, 4, "面议", 0, false));
        dataStyle.setJobClassIficationList(jobClassIficationListBeanList);

        dataBeans.add(dataStyle);

        // If dataSouce has no 颜值担当 group, the popup gets only the settlement group.
        faceFilterPopupWindow.setDataSouce(dataBeans);
    }

    @Override
    public void nojobClass() {

    }

    /**重置过滤条件**/
    @Override
    public void reset() {

    }

    /**提交过滤条件**/
    @Override
    public void submit(HashMap<String, String> filterSelectMap) {
        // Only the 颜值担当 and 结算方式 keys are read and any other key is ignored. A key missing from
        // the map leaves its field as it was, and the list then reloads from page 1.
        Iterator<Map.Entry<String, String>> entries= filterSelectMap.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, String> entry = entries.next();
            if (entry.getKey().equals("颜值担当")) {
                // "0" clears the job class filter to null. Any other value is stored as it is.
                if (entry.getValue().equals("0")) {
                    jobClassIds = null;
                } else {
                    jobClassIds = entry.getValue();
                }
            }
            if (entry.getKey().equals("结算方式")) {
                salaryMethods = entry.getValue();
            }
        }
        //初始分页数据
        pageNumber = 1;
        //更改刷新状态
        isRefresh = true;
        //重新请求网络数据
        faceJobListPresenter.postFaceScoreJobList();
    }

    @Override
    public void disimiss() {
        // Runs when the filter popup closes. It unchecks the filter box so that the box can open
        // the popup again.
        cbFilter.setChecked(false);
    }


    /*设置提交的参数*/
    @Override
    public String getJobClassIds() {
        return jobClassIds;
    }

    @Override
    public Integer getCityId() {
        return cityId;
    }

    @Override
    public Integer getSex() {
        // A sex id of 0 is returned as null. Any other id is returned as an Integer.
        return faceFilterPopupWindow.getSexId() == 0 ? null : faceFilterPopupWindow.getSexId();
    }

    @Override
    public String getSeq() {
        return seq;
    }

    @Override
    public String getSalaryMethods() {
        return salaryMethods;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public int getPageNum() {
        // Read by the presenter for each request. It is 1 after any reload, and for example 3
        // after two load-more calls.
        return pageNumber;
    }

    @Override
    public void setJobListData(List<PostFaceScoreJobListModel.DataBean.ListBean> data) {
        // isRefresh is set before each request, so a refresh or filter change replaces the rows
        // and load-more appends them. For example, page 2's rows follow page 1's.
        if (isRefresh) {
            coolJobListAdapter.replaceAll(data);
        }else {
            coolJobListAdapter.addAll(data);
        }
        // Called on every result, in both branches, to end the refresh or load-more state of the
        // list view.
        arvFaceJobList.loadComplete();
    }
}
