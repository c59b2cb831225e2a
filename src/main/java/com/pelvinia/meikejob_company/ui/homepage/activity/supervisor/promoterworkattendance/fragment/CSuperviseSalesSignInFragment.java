/*
 * Shows a paged list of promoters' clock-in and clock-out records for one day, filtered by
 * project, date and attendance status, and opens a detail screen when a clock-in or clock-out row
 * is tapped. The filters live in pid, mYear/mMonth/mDay and queryStatus. The presenter reads them
 * back through getPid, getQueryDate and getQueryStatus rather than taking them as arguments. Every
 * filter change sets page to 1 and isRefresh to true before asking for records, so the reply
 * replaces the list; load-more advances page, and that reply is appended. The first record request
 * is sent only after the project list arrives in setProjectList.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.promoterworkattendance.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.model.imsv2.GetFindProjectUsedForSelectModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindPromoterPunchTheClockRecordListModel;
import com.pelvinia.meikejob_common.util.LogUtils;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.view.popuwindow.ListPopuWindow;
import com.pelvinia.meikejob_common.view.wheelview.picker.DatePicker;
import com.pelvinia.meikejob_common.view.wheelview.picker.framework.util.DateUtils;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;
import com.pelvinia.meikejob_common.xrecyclerview.XRecyclerView;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.ddsign.ddsignthirdpage.CSignThirdPagerContact;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.ddsign.ddsignthirdpage.CSignThirdPagerPresenter;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.promoterworkattendance.activity.CPSignInDetailsActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 监督模块 个人工作考勤 签到记录
 *
 * 复选框状态
 *   全选时  queryStatus = 1,2,3   (checkType=1)
 *
 */
public class CSuperviseSalesSignInFragment extends BaseFragment implements CSignThirdPagerContact.View, CompoundButton.OnCheckedChangeListener {
    private AppRecyclerView arv_sales_sign;
    private TextView tvSignInNum;
    /**
     * The three status boxes stand for codes 1, 2 and 3, which are kept in set.
     */
    private CheckBox box_normal, box_late_early, box_absence;
    private CheckBox cb_project_name, cb_project_date;

    /*下拉弹窗锚点*/
    private View show_popview;
    /**
     * Tells setPClockrecordRecordList whether the next reply replaces the list (true) or is
     * appended (false), so it must be set before each request.
     */
    private boolean isRefresh = false;
    private int page = 1; //页码
    private int pageSize = 10; //每页条数

    /*项目 list(pid) 数据*/
    private int pid = 0;
    /**
     * Sent as the status filter; onCheckedChanged rebuilds it from set as comma-joined codes.
     */
    private String queryStatus = "1,2,3";
    /**
     * Status codes of the ticked boxes; onCheckedChanged keeps at least one code in it by
     * re-ticking the last box instead of removing it.
     */
    private Set<Integer> set = new HashSet<>();
    /**
     * With 2, ticking one status box unticks the other two, so only one status is queried at a
     * time; with 1, several statuses can be combined.
     */
    private int checkType = 2; //设置 复选框 1：default全部 2:默认旷工，单选

    private CSignThirdPagerPresenter mCSignThirdPagerPresenter;
    private List<GetFindProjectUsedForSelectModel.DataBean> imsProjectList;
    /**
     * Drop-down of projects anchored at show_popview; picking an item sets pid.
     */
    private ListPopuWindow<GetFindProjectUsedForSelectModel.DataBean> listPopuWindow;
    private DatePicker picker;
    /**
     * Kept as strings so that picked values can be stored directly; getQueryDate joins them as
     * year-month-day.
     */
    private String mYear, mMonth, mDay;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_supervise_salessignin;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Must run before initWidgetView, which writes these date fields into cb_project_date's
        // label; initDialog and initPopupWindow create picker and listPopuWindow, which the
        // toggles set up in initListener show and dismiss.
        initCurrentDate();
        initWidgetView(view);
        initDialog();
        initHaveData();
        initPopupWindow();
        initListener();
        //网络请求，项目信息，签到记录 信息
        mCSignThirdPagerPresenter.getFindProjectUsedForSelect(); //项目list
    }

    /**
     * 获取当前时间
     */
    private void initCurrentDate(){
        mYear = DateUtils.getYear() + "";
        mMonth = DateUtils.getMonth() + "";
        mDay = DateUtils.getDay() + "";
    }

    private void initWidgetView(View view) {
        arv_sales_sign = (AppRecyclerView) view.findViewById(R.id.arv_sales_sign);
        // Shown when the adapter has no rows.
        arv_sales_sign.fastSetEmptyView("你的促销员还没有签到过", R.mipmap.empty_no_sign, 60);
        arv_sales_sign.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                page = 1;
                // Pull-to-refresh restarts at page 1 with isRefresh set, so the reply replaces the
                // current rows.
                mCSignThirdPagerPresenter.getFindPromoterPunchTheClockRecordList(page, pageSize);
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                // page is advanced before the request, so the presenter is asked for the next
                // page; isRefresh false makes the reply append.
                page++;
                mCSignThirdPagerPresenter.getFindPromoterPunchTheClockRecordList(page, pageSize);
            }
        });

        cb_project_name = view.findViewById(R.id.cb_project_name);
        cb_project_date = view.findViewById(R.id.cb_project_date);
        tvSignInNum = view.findViewById(R.id.tv_sign_in_num);
        cb_project_date.setText(mYear +"-"+ mMonth +"-"+ mDay);

        show_popview = view.findViewById(R.id.show_popview);
        //复选框
        box_normal = (CheckBox) view.findViewById(R.id.checkbox_normal);
        box_late_early = (CheckBox) view.findViewById(R.id.checkbox_late_early);
        box_absence = (CheckBox) view.findViewById(R.id.checkbox_absence);
        //注册监听
        box_normal.setOnCheckedChangeListener(this);
        box_late_early.setOnCheckedChangeListener(this);
        box_absence.setOnCheckedChangeListener(this);
        //1：default全部-正常迟到早退旷工 2:默认旷工
        if (checkType == 1){
            set.add(1); //正常
            set.add(2); //迟到早退
            set.add(3); //旷工
            box_normal.setChecked(true);
            box_late_early.setChecked(true);
            box_absence.setChecked(true);
        } else if (checkType == 2){
            set.add(3); //旷工
            box_normal.setChecked(false);
            box_late_early.setChecked(false);
            box_absence.setChecked(true);
        }
    }

    /*初始化下拉弹窗*/
    private void initPopupWindow() {
        listPopuWindow = new ListPopuWindow<GetFindProjectUsedForSelectModel.DataBean>(getContext());
        listPopuWindow.setOnclickPopuItem(new ListPopuWindow.IOnclickPopuItem() {
            @Override
            public void onItemClick(Object item) {
                // Items are DataBean entries from setProjectList, including the placeholder rows
                // with id 0 or -1.
                GetFindProjectUsedForSelectModel.DataBean dataBean = (GetFindProjectUsedForSelectModel.DataBean) item;
                // A new project resets paging and refetches, so the list shows only that project's
                // records.
                pid = dataBean.getId();
                cb_project_name.setText(dataBean.getName());
                isRefresh = true;
                page = 1;
                mCSignThirdPagerPresenter.getFindPromoterPunchTheClockRecordList(page, pageSize);
            }
        });
        listPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Unticks the toggle however the popup closes, whether by an item pick or an
                // outside tap, so the next tap on cb_project_name opens it again.
                cb_project_name.setChecked(false);
            }
        });
    }

    private void initListener(){
        cb_project_name.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // cb_project_name works as an open/close switch for the project drop-down rather
                // than as a filter value.
                if (isChecked){
                    listPopuWindow.showAsDropDown(show_popview, 0,0);
                }else {
                    listPopuWindow.dismiss();
                }
            }
        });

        cb_project_date.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same switch pattern for the date picker; its dismiss listener unticks the box.
                if (isChecked){
                    picker.show();
                }else {
                    picker.dismiss();
                }
            }
        });
    }

    /**
     * List 数据
     */
    private List<GetFindPromoterPunchTheClockRecordListModel.DataBean.ListBean> mRecordList;
    /**
     * Adapter over mRecordList; replaceAll and addAll in setPClockrecordRecordList change the rows
     * it shows.
     */
    private CoolCommonRecycleviewAdapter<GetFindPromoterPunchTheClockRecordListModel.DataBean.ListBean> mAdapter;
    private void initHaveData(){
        mRecordList = new ArrayList<>();
        mAdapter = new CoolCommonRecycleviewAdapter<GetFindPromoterPunchTheClockRecordListModel.DataBean.ListBean>(mRecordList, mActivity,
                com.pelvinia.meikejob_common.R.layout.item_sign_statistics) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                GetFindPromoterPunchTheClockRecordListModel.DataBean.ListBean listBean = mRecordList.get(position);
                if (listBean != null){
                    //头像
                    if (listBean.getUserIcon() == null){
                        holder.setImageResource(R.id.iv_user_name_pre, R.mipmap.ic_default_head);
                    }else {
                        holder.setCircleImgByUrl(getContext(), R.id.iv_user_name_pre, listBean.getUserIcon(), CacheType.ALL);
                    }
                    //姓名
                    holder.setText(R.id.tv_user_name, listBean.getUserName());
                    //上下班数据
                    final int onStatus = listBean.getSignStatus();
                    final int offStatus = listBean.getSignOutStatus();
                    //上班
                    holder.setText(R.id.tv_vlock_in, "上班打卡时间："+ listBean.getSignTime());
                    holder.setTextColor(R.id.tv_vlock_in_status, onStatus == 1 ? "#4990E2":"#FC6900");
                    holder.setText(R.id.tv_vlock_in_status, listBean.getSignStatusStr());
                    holder.setOnClickListener(R.id.rl_vlock_in, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Status 0 means no clock-in exists that day, so a toast is shown
                            // instead of opening CPSignInDetailsActivity with the record id.
                            if (onStatus != 0){
                                Bundle bundle = new Bundle();
                                bundle.putInt("recordId", listBean.getSignRecordId());
                                goToActivity(CPSignInDetailsActivity.class, bundle);
                            } else {
                                showToast("当天没有他的上班打卡记录");
                            }
                        }
                    });
                    //下班
                    holder.setText(R.id.tv_vlock_out, "下班打卡时间："+ listBean.getSignOutTime());
                    holder.setTextColor(R.id.tv_vlock_out_status, offStatus == 1 ? "#4990E2":"#FC6900");
                    holder.setText(R.id.tv_vlock_out_status, listBean.getSignOutStatusStr());
                    holder.setOnClickListener(R.id.rl_vlock_out, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same rule for clock-out: status 0 shows a toast, otherwise the
                            // clock-out record id is passed on.
                            if (offStatus != 0){
                                Bundle bundle = new Bundle();
                                bundle.putInt("recordId", listBean.getSignOutRecordId());
                                goToActivity(CPSignInDetailsActivity.class, bundle);
                            } else {
                                showToast("当天没有他的下班打卡记录");
                            }
                        }
                    });
                }
            }
        };
        arv_sales_sign.setAdapter(mAdapter);
    }

    /**
     * 日期 滚轮 弹窗
     */
    private void initDialog(){
        picker = new DatePicker(mActivity);
        // Dates can be picked from 1 January of last year up to today, with today preselected.
        picker.setRangeStart(DateUtils.getYear() - 1, 1, 1);
        picker.setRangeEnd(DateUtils.getYear(), DateUtils.getMonth(), DateUtils.getDay());
        picker.setSelectedItem(DateUtils.getYear(), DateUtils.getMonth(), DateUtils.getDay());
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Only a confirmed pick changes the query date; the label is updated and page 1 is
                // refetched so the list matches the new day.
                mYear = year;
                mMonth = month;
                mDay = day;
                cb_project_date.setText(year + "-" + month + "-" + day);
                isRefresh = true;
                page = 1;
                mCSignThirdPagerPresenter.getFindPromoterPunchTheClockRecordList(page, pageSize);
                LogUtils.e("TTT", mYear +"-"+ mMonth +"-"+ mDay);
            }
        });
        // While the wheels scroll only the title follows them; the query date changes when a date
        // is picked, so dismissing the picker keeps the date that cb_project_date shows.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });

        picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Keeps cb_project_date in step with the picker, as the popup does for
                // cb_project_name.
                cb_project_date.setChecked(false);
            }
        });
    }

    @Override
    protected void registerBus() {
        // Created here and attached to this fragment as its view; initView and the listeners call
        // it, so it must exist before they run.
        mCSignThirdPagerPresenter = new CSignThirdPagerPresenter();
        mCSignThirdPagerPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        // Skips detaching when the presenter was never created.
        if(mCSignThirdPagerPresenter!=null){
            mCSignThirdPagerPresenter.detachView();
        }
    }

    @Override
    public void setPClockrecordRecordList(GetFindPromoterPunchTheClockRecordListModel.DataBean dataBean) {
        // Ends the refresh or load-more spinner whether or not rows came back.
        arv_sales_sign.loadComplete();
        //设置数据容量
        tvSignInNum.setText("总人数"+ dataBean.getAllCount() +"人，考勤人数"+dataBean.getPunchTheClockCount()+"人");
        // A refresh replaces all rows; otherwise the page is appended, and an empty page adds
        // nothing.
        if (isRefresh){
            mAdapter.replaceAll(dataBean.getList());
        }else {
            if (dataBean.getList().size() != 0){
                mAdapter.addAll(dataBean.getList());
            }
        }
    }

    @Override
    public void setProjectList(GetFindProjectUsedForSelectModel getFindProjectUsedForSelectModel) {
        imsProjectList = getFindProjectUsedForSelectModel.getData();
        // A non-empty list gets an "all projects" entry with id 0 at the top, the same value pid
        // starts with.
        if (imsProjectList != null && imsProjectList.size() >0 ){
            imsProjectList.add(0, new GetFindProjectUsedForSelectModel.DataBean(0, "所有项目"));
        }else {
            // A null or empty list becomes a single placeholder with id -1, and a toast names the
            // current query date.
            if (imsProjectList == null) {
                imsProjectList = new ArrayList<>();
            }
            imsProjectList.add(0, new GetFindProjectUsedForSelectModel.DataBean(-1, "暂无项目"));
            showToast(mYear +"年"+ mMonth +"月"+ mDay +"日暂无项目");
        }
        listPopuWindow.refreshData(imsProjectList); //刷新下拉数据
        // Uses the current page, which is 1 on first load, to fetch records once the project list
        // is set.
        mCSignThirdPagerPresenter.getFindPromoterPunchTheClockRecordList(page, pageSize); //获取 签到记录数据
    }

    @Override
    public void noProject() {
        cb_project_name.setText("暂无项目");
    }

    @Override
    public int getPid() {
        return pid;
    }

    @Override
    public String getQueryDate() {
        // Read by the presenter on each request; the date fields change only in initCurrentDate
        // and onDatePicked.
        return mYear+ "-" + mMonth + "-" + mDay;
    }

    @Override
    public String getQueryStatus() {
        return queryStatus;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.checkbox_normal){ //1
            if (isChecked){
                set.add(1);
                if (checkType == 2){
                    box_late_early.setChecked(false);
                    box_absence.setChecked(false);
                }
            } else {
                // Unticking the only remaining status is undone: the box is re-ticked and this
                // call returns, so set never becomes empty. The re-tick runs this method again
                // with isChecked true.
                if (set.size() == 1){
                    box_normal.setChecked(true);
                    return;
                } else {
                    set.remove(1);
                }
            }
        } else if (buttonView.getId() == R.id.checkbox_late_early) { //2
            if (isChecked){
                set.add(2);
                if (checkType == 2){
                    box_normal.setChecked(false);
                    box_absence.setChecked(false);
                }
            } else {
                if (set.size() == 1){
                    box_late_early.setChecked(true);
                    return;
                } else {
                    set.remove(2);
                }
            }
        } else if (buttonView.getId() == R.id.checkbox_absence){ //3
            if (isChecked){
                set.add(3);
                if (checkType == 2){
                    box_normal.setChecked(false);
                    box_late_early.setChecked(false);
                }
            } else {
                if (set.size() == 1){
                    box_absence.setChecked(true);
                    return;
                } else {
                    set.remove(3);
                }
            }
        }
        // Rebuilds queryStatus from set: each code is followed by a comma and the last comma is
        // cut, so {3} gives "3". The length check keeps substring from failing on an empty set.
        queryStatus = "";
        for (Integer status : set){
            queryStatus += status +",";
        }
        if (queryStatus.length() > 0)
            queryStatus = queryStatus.substring(0, queryStatus.length() -1);
        // Any status change restarts at page 1 and replaces the list.
        isRefresh = true;
        page = 1;
        mCSignThirdPagerPresenter.getFindPromoterPunchTheClockRecordList(page, pageSize);
    }

}
