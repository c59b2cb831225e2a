/*
 * Lists the applicants for one job under a status filter and lets the employer accept or refuse
 * them in bulk. In normal mode a paged recycler list loads 20 records per page through
 * CDeliveryRecordPresenter, and tapping a row opens the applicant's resume page. showHide(true)
 * switches to batch mode. The recycler is hidden, and rootView gets a non-scrolling list driven by
 * CListViewAdapter with a bottom bar holding select-all, accept and refuse. Accept and refuse send
 * the adapter's selected ids through CUpdateEmploystatusPresenter with status 2 or 4. On success,
 * the first page is reloaded for the "0,1,5" filter.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.toptitle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter_Modify;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.adapter.OnItemClickListener;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.manager.UrlManager;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.DeliveryRecordByJobIdModel;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.LogUtils;
import com.pelvinia.meikejob_common.util.TimeUtils;
import com.pelvinia.meikejob_common.view.dialog.AppAlertDialog;
import com.pelvinia.meikejob_common.view.x5web.WebParams;
import com.pelvinia.meikejob_common.widget.view.MeasureListView;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;
import com.pelvinia.meikejob_common.xrecyclerview.XRecyclerView;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.commonpage.CResumeWebViewActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.toptitle.CDeliveryRecordActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.toptitle.adapter.CListViewAdapter;
import com.pelvinia.meikejob_company.ui.homepage.activity.toptitle.imp.CDeliveryRecordContact;
import com.pelvinia.meikejob_company.ui.homepage.activity.toptitle.imp.CDeliveryRecordPresenter;
import com.pelvinia.meikejob_company.ui.homepage.activity.toptitle.imp.CUpdateEmploystatusContact;
import com.pelvinia.meikejob_company.ui.homepage.activity.toptitle.imp.CUpdateEmploystatusPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CJobPersonManagerFragment extends BaseFragment implements CDeliveryRecordContact.View, View.OnClickListener, CUpdateEmploystatusContact.View {

    private long mJobsId;
    private String mStatus;   //筛选的条件
    private View mView;
    private AppRecyclerView mRecyclerView;
    private CoolCommonRecycleviewAdapter_Modify<DeliveryRecordByJobIdModel.DeliverylistBean> mAdapter;
    private CDeliveryRecordPresenter mPresenter;
    /**
     * The records handed over by showHide; select-all rebuilds the batch list from this list.
     */
    private List<DeliveryRecordByJobIdModel.DeliverylistBean> mFirstlist;
    private CUpdateEmploystatusPresenter mEmploystatusPresenter;
    private LinearLayout rootView;
    private LinearLayout bottomView;
    private TextView selectNum;
    private CheckBox cbSelectAll;
    private TextView tvRefuse;
    private TextView tvAccept;
    private CListViewAdapter mCListViewAdapter;
    /**
     * Selection slots shared with every CListViewAdapter built here; they are created once, sized
     * to the first list passed in.
     */
    private List<Integer> ids;
    private int deliveryStatus = -1;
    private String dids = "";
    private List<DeliveryRecordByJobIdModel.DeliverylistBean> mDeliverylist;
    private int checkNum = 0;
    private boolean cbCheckAll = false;
    private AppAlertDialog cApplyDialog;
    /**
     * Chooses whether a response replaces the recycler data (true) or is appended to it (false).
     */
    private boolean isRefresh = false;
    /**
     * Zero-based page index sent with each request of 20 records.
     */
    private int page = 0;   //分页
    /**
     * Refusal reason sent with status 4; it starts as the first option.
     */
    private String reason = "学生不符合要求";

    /**
     * initView sends mJobsId and mStatus in the first request, so values set after that only take
     * effect on the next refresh or load.
     */
    public void setData(long jobsId, String status) {
        mJobsId = jobsId;
        mStatus = status;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mView = view;
        rootView = (LinearLayout) view.findViewById(R.id.root_view);
        bottomView = (LinearLayout) view.findViewById(R.id.ll_bottom);
        selectNum = (TextView) view.findViewById(R.id.tv_select_num);
        cbSelectAll = (CheckBox) view.findViewById(R.id.cb_select_all);
        tvRefuse = (TextView) view.findViewById(R.id.tv_refuse);
        tvAccept = (TextView) view.findViewById(R.id.tv_accept);

        mRecyclerView = (AppRecyclerView) view.findViewById(R.id.notice_listview);
        mRecyclerView.fastSetEmptyView("暂时还没有相关信息！", R.mipmap.ic_no_message_status);

        // Refresh resets to page 0 and marks the response for replacement. Load-more moves to the
        // next page and marks it for appending; fail() undoes the increment.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                page = 0;
                mPresenter.getDeliveryRecord(mJobsId, mStatus, page, 20);
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                page++;
                mPresenter.getDeliveryRecord(mJobsId, mStatus, page, 20);
            }
        });
        cbSelectAll.setOnClickListener(this);
        view.findViewById(R.id.tv_refuse).setOnClickListener(this);
        view.findViewById(R.id.tv_accept).setOnClickListener(this);

        // The presenter is constructed with this fragment and also attached to it; unregisterBus
        // detaches it.
        mPresenter = new CDeliveryRecordPresenter(this);
        mPresenter.attachView(this);
        mPresenter.getDeliveryRecord(mJobsId, mStatus, 0, 20);

        mEmploystatusPresenter = new CUpdateEmploystatusPresenter(this);
        mEmploystatusPresenter.attachView(this);
        initListNotNull();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_c_job_person_manager;
    }

    private void initListNotNull() {
        mDeliverylist = new ArrayList<>();
        mAdapter = new CoolCommonRecycleviewAdapter_Modify<DeliveryRecordByJobIdModel.DeliverylistBean>(mDeliverylist,
                mActivity, R.layout.fragment_c_job_person_manager_item) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                String name = "";
                //展示简缩用户名
                if (EmptyUtils.isEmpty(mDeliverylist.get(position).getResume().getName())) {
                    name = "游客";
                } else {
                    name = mDeliverylist.get(position).getResume().getName();
                }
                holder.setText(R.id.tv_user_name_pre, name.substring(0, 1));
                holder.setText(R.id.tv_user_name, name);
                holder.setText(R.id.tv_user_school, mDeliverylist.get(position).getResume().getSchool());
                String str;
                int sex = mDeliverylist.get(position).getResume().getSex();
                if (sex == 1) {
                    str = "男";
                } else {
                    str = "女";
                }

                // A height of 0 is shown as "身高不限"; otherwise the text reads, for example, "女 | 20
                // | 165cm".
                if (mDeliverylist.get(position).getResume().getHeight() != 0) {
                    str = str + " | " + mDeliverylist.get(position).getResume().getAge() + " | " + mDeliverylist.get(position).getResume().getHeight() + "cm";
                } else {
                    str = str + " | " + mDeliverylist.get(position).getResume().getAge() + " | 身高不限";
                }

                holder.setText(R.id.tv_user_info, str);
                holder.setText(R.id.tv_user_date, TimeUtils.milliseconds2String(mDeliverylist.get(position).getCreateTime(), new SimpleDateFormat("yyyy-MM-dd")));
                if (mStatus.equals("0,1,5")) {
                    holder.setText(R.id.tv_user_deal_type, "去处理");
                } else if (mStatus.equals("2")) {
                    holder.setText(R.id.tv_user_deal_type, "待结算");
                } else if (mStatus.equals("3")) {
                    holder.setText(R.id.tv_user_deal_type, "已结算");
                } else if (mStatus.equals("4")) {
                    holder.setText(R.id.tv_user_deal_type, "已拒绝");
                }
            }
        };
        // Passes the record id, status filter, job id and resume URL to the resume page under
        // request code 1102; onActivityResult acts on result code 1111.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(mDeliverylist.get(position).getId()));
                bundle.putString("mStatus", mStatus);
                bundle.putLong("mJobsId", mJobsId);
                bundle.putString(WebParams.url, UrlManager.getInternResumeUrl(mDeliverylist.get(position).getConsumerId(), 1));
                goToActivityForResult(CResumeWebViewActivity.class, bundle, 1102);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Each call inflates a fresh list view and a new CListViewAdapter and replaces whatever
     * rootView held. The new adapter has no bound rows, so isShowAll is applied again to each row
     * on its first bind. ids is reused across calls and is only created when it is null.
     */
    private void initListNotNull(boolean isShow, boolean isShowAll, List<DeliveryRecordByJobIdModel.DeliverylistBean> mDeliverylists) {
        if (ids == null && mDeliverylists != null) {
            ids = new ArrayList<>();
            for (int i = 0; i < mDeliverylists.size(); i++) {
                ids.add(i, -1);
            }
        }

        View inflate = View.inflate(mActivity, R.layout.item_list_view, null);
        MeasureListView mListViewTmp = (MeasureListView) inflate.findViewById(R.id.item_listview);
        //消费滑动事件，列表自身不滚动
        mListViewTmp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        return true;
                    default:
                        return false;
                }
            }
        });
        mCListViewAdapter = new CListViewAdapter(mEmploystatusPresenter, mDeliverylists, mActivity, mStatus, ids, isShow, isShowAll, selectNum, tvRefuse, tvAccept, cbSelectAll);
        mListViewTmp.setAdapter(mCListViewAdapter);
        rootView.removeAllViews();
        rootView.addView(inflate);
    }


    /**
     * Switches between the recycler view and the batch list. It clears the select-all box and
     * rebuilds the batch list with select-all off, so the first bound row resets the counter to 0.
     */
    public void showHide(boolean isShow, List<DeliveryRecordByJobIdModel.DeliverylistBean> mFirstList) {
        if (isShow) {
            rootView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            bottomView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.GONE);
        }
        cbSelectAll.setChecked(false);
        this.mFirstlist = mFirstList;

        initListNotNull(isShow, false, mFirstlist);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Rebuilds the whole batch list with select-all matching the checkbox's new state. The
        // first bound row then sets the counter to the list size, or to 0.
        if (viewId == R.id.cb_select_all) {  //选择框
            if (cbSelectAll.isChecked()) cbCheckAll = true;
            else cbCheckAll = false;
            initListNotNull(true, cbCheckAll, mFirstlist);
        }
        if (viewId == R.id.tv_accept) {    //接受
            // Accept sends the selected ids with status 2 and an empty reason.
            mEmploystatusPresenter.postUpdateEmploystatus("", mCListViewAdapter.getDids(), 2);
            LogUtils.e("TTT", mCListViewAdapter.getDids());
        }
        if (viewId == R.id.tv_refuse) {   //拒绝
            // reason is a field set to "学生不符合要求" at construction. Choosing a reason overwrites it,
            // and the last choice stays for later dialogs.
            cApplyDialog =
                    new AppAlertDialog.Builder(mActivity)
                            .setDialogView(com.pelvinia.meikejob_common.R.layout.dialog_refuse_person)
                            .setWidthAndHeightWithPercent(0.72f, 0.34f)
                            .setText(R.id.tv_content, "确认拒绝" + mCListViewAdapter.getCheckNum() + "名报名者")
                            .setOnclickListener(R.id.rb_reason1, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    reason = "学生不符合要求";
                                }
                            })
                            .setOnclickListener(R.id.rb_reason2, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    reason = "联系不上学生";
                                }
                            })
                            .setOnclickListener(R.id.rb_reason3, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    reason = "其他原因";
                                }
                            })
                            .setOnclickListener(R.id.bt_sure, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cApplyDialog.dismiss();
                                    // Status 4 marks the selected deliveries as refused, using the
                                    // reason chosen last.
                                    mEmploystatusPresenter.postUpdateEmploystatus(reason, mCListViewAdapter.getDids(), 4);
                                }
                            })
                            .setOnclickListener(R.id.bt_giveup, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cApplyDialog.dismiss();
                                }
                            })
                            .show();
            LogUtils.e("TTT", mCListViewAdapter.getDids());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1111 with data triggers a reload. The job id comes from the extras (0
        // if absent), and the request uses the "0,1,5" filter rather than mStatus.
        if (resultCode == 1111) {
            if (data != null) {
                mJobsId = data.getLongExtra("mJobsId", 0);
                isRefresh = true;
                page = 0;
                mPresenter.getDeliveryRecord(mJobsId, "0,1,5", 0, 20);
            }
        }
    }

    @Override
    public void showDeliveryRecord(DeliveryRecordByJobIdModel deliveryRecord) {
        mRecyclerView.loadComplete();
        mRecyclerView.setVisibility(View.VISIBLE);
        if (isRefresh) mAdapter.replaceAll(deliveryRecord.getDeliverylist());
        else mAdapter.addAll(deliveryRecord.getDeliverylist());
    }

    @Override
    public void fails(String error) {
        showToast(error);
    }

    @Override
    public void showUpdateEmploystatus(BaseModel successModel) {
        LogUtils.e("TTT", successModel.getMsg());
        isRefresh = true;
        page = 0;
        mPresenter.getDeliveryRecord(mJobsId, "0,1,5", 0, 20);
        ((CDeliveryRecordActivity) getActivity()).change(false);
    }

    @Override
    protected void registerBus() {

    }

    @Override
    protected void unregisterBus() {
        // Detaches both presenters when they were created.
        if (mPresenter != null) mPresenter.detachView();
        if (mEmploystatusPresenter != null) mEmploystatusPresenter.detachView();
    }

    @Override
    public void fail(String error) {
        dismissProgress();
        mRecyclerView.loadComplete();
        if (!isRefresh && page > 0) page--;
        LogUtils.e("TTT", error);
    }

    @Override
    public void successDeliveryRecord(String message, List<DeliveryRecordByJobIdModel.DeliverylistBean> deliveryRecordList) {
        dismissProgress();
    }

}
