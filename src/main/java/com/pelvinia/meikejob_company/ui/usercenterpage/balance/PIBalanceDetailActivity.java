/*
 * Shows the company's paged wallet record list, with a filter for all, income or expense entries.
 * Requests go through BalanceComListPresenter.postCompanyWalletsRecord with a page, pageSize and
 * type, and results come back to updateList or fail. Pull-to-refresh, load-more and the filter
 * popup share page, mIsrefresh and recordType. updateList uses mIsrefresh and the adapter size to
 * choose between replacing and appending rows, and fail rolls back a failed load-more page. The
 * CheckBox tv_type opens the popup when checked and is unchecked again when the popup closes.
 */
package com.pelvinia.meikejob_company.ui.usercenterpage.balance;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.adapter.OnItemClickListener;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.BaseSelectModel;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.balance.company.BalanceComListContract;
import com.pelvinia.meikejob_common.common.balance.company.BalanceComListPresenter;
import com.pelvinia.meikejob_common.model.balance.BalanceDetailListModel;
import com.pelvinia.meikejob_common.util.ToastUtils;
import com.pelvinia.meikejob_common.view.popuwindow.ListPopuWindow;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;
import com.pelvinia.meikejob_common.xrecyclerview.XRecyclerView;
import com.pelvinia.meikejob_company.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 收益明细界面
 */

public class PIBalanceDetailActivity extends NormalStatusBarActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, BalanceComListContract.BalanceListView {

    private ImageView img_back_icon;//返回
    /**
     * Zero-based index of the last page requested or loaded; updateList overwrites it with the
     * page the presenter reports.
     */
    private int page = 0;
    private int pageSize = 10;
    private BalanceComListPresenter bListPresenter;
    private List<BalanceDetailListModel.DataBean.ListBean> mBalanceDetailList;
    private CoolCommonRecycleviewAdapter<BalanceDetailListModel.DataBean.ListBean> mBalanceDetailListAdapter;
    private AppRecyclerView arv_money_detail;
    private CheckBox tv_type;
    /**
     * True when the next result should replace the list; only onLoadMore sets it false.
     */
    private boolean mIsrefresh;
    private ListPopuWindow typePopuWindow;
    private List<BaseSelectModel> typeList;
    /**
     * Filter id sent with refresh, load-more and filter requests: 0 all, 1 income, 2 expense,
     * matching typeList.
     */
    private int recordType = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_money_detail;
    }

    @Override

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentVisible(false);
        initView();
        initData();

    }


    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    private void initView() {


        tv_type = (CheckBox) findViewById(R.id.cv_type);
        img_back_icon = (ImageView) findViewById(R.id.img_back_icon);
        arv_money_detail = (AppRecyclerView) findViewById(R.id.arv_money_detail);
        tv_type.setOnCheckedChangeListener(this);
        img_back_icon.setOnClickListener(this);
        // The first request is sent here, from initView, before initData has created the adapter
        // that updateList writes to.
        initListData();

    }


    @Override
    public void onResume() {
        super.onResume();


    }


    @Override
    protected void registerBus() {
        bListPresenter = new BalanceComListPresenter();
        bListPresenter.attachView(this);

    }

    @Override
    protected void unregisterBus() {
        if (bListPresenter != null) {
            bListPresenter.detachView();
        }
    }

    @Override
    public void updateList(BalanceDetailListModel bDetailListModel, int page) {
        Logger.d("当前页数:" + page);
        this.page = page;
        arv_money_detail.loadComplete();
        // Example with pageSize 10. A result after a refresh replaces the rows. A load-more result
        // for page 1 with 10 rows shown appends, because 10 > 10 is false. A page-0 result
        // arriving while rows exist and mIsrefresh is false replaces them, because any size > 0.
        if (mIsrefresh || mBalanceDetailListAdapter.getmLists().size() > pageSize * page) {
            mBalanceDetailListAdapter.replaceAll(bDetailListModel.getData().getResult());

        } else {
            mBalanceDetailListAdapter.addAll(bDetailListModel.getData().getResult());

        }
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back_icon:
                ActivityManager.getInstance().finishActivity();
                break;
        }
    }

    //刷新收益列表数据
    public void initListData() {
        mIsrefresh = true;
        // This local page shadows the field, so the field keeps its old value until updateList
        // sets it.
        int page = 0;
        // Always requests type 0, whatever recordType holds.
        bListPresenter.postCompanyWalletsRecord(page, pageSize, 0);

    }


    /**
     * 初始化页面数据
     */
    private void initData() {

        typePopuWindow = new ListPopuWindow<BaseSelectModel>(context);
        typeList = new ArrayList<>();
        typeList.add(new BaseSelectModel(0, "全部", true));
        typeList.add(new BaseSelectModel(1, "收入", false));
        typeList.add(new BaseSelectModel(2, "支出", false));
        typePopuWindow.refreshData(typeList);
        typePopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing the popup by any route unchecks tv_type, so the next check opens it
                // again.
                if (tv_type.isChecked()) {
                    tv_type.setChecked(false);
                }

            }
        });
        typePopuWindow.setOnclickPopuItem(new ListPopuWindow.IOnclickPopuItem() {
            @Override
            public void onItemClick(Object item) {
                BaseSelectModel selectModel = (BaseSelectModel) item;
                tv_type.setText(selectModel.getItemName() + "明细");
                // The chosen type is kept so later refresh and load-more requests use the same
                // filter.
                recordType = (int) selectModel.getItemId();
                // Restarts from page 0 without touching mIsrefresh. updateList still replaces a
                // non-empty list, since its size exceeds pageSize times 0.
                int page = 0;
                bListPresenter.postCompanyWalletsRecord(page, pageSize, recordType);
            }
        });

        //设置空数据界面


        arv_money_detail.fastSetEmptyView("暂时还没有相关信息！", R.mipmap.ic_no_message_status);

        //设置下拉刷新
        arv_money_detail.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //刷新数据
                mIsrefresh = true;
                // Both the field and mIsrefresh are reset so the page-0 result replaces the
                // current rows.
                page = 0;
                bListPresenter.postCompanyWalletsRecord(page, pageSize, recordType);

            }

            @Override
            public void onLoadMore() {
                //加载更多
                mIsrefresh = false;
                // page is advanced before the request, and fail steps it back: for example 2
                // becomes 3, and returns to 2 if loading fails.
                page++;
                // Uses a different postCompanyWalletsRecord overload from the refresh and filter
                // paths.
                bListPresenter.postCompanyWalletsRecord(page, pageSize, "", recordType);
            }
        });


        mBalanceDetailList = new ArrayList<>();
        mBalanceDetailListAdapter = new CoolCommonRecycleviewAdapter<BalanceDetailListModel.DataBean.ListBean>(mBalanceDetailList, context, R.layout.item_balances_detail) {

            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                //获取当前数据对象
                BalanceDetailListModel.DataBean.ListBean bListBean = mBalanceDetailList.get(position);
                holder.setText(R.id.item_date, bListBean.getRecordTime());
                holder.setText(R.id.item_name, bListBean.getRecordDescribe());
                //收入为红色，支出为黑色
                if (bListBean.getRecordAmountStr().startsWith("+")) {
                    holder.setTextColor(R.id.item_money, R.color.color_D0021B);
                } else {
                    holder.setTextColor(R.id.item_money, R.color.text_six_seven);
                }
                holder.setText(R.id.item_money, bListBean.getRecordAmountStr() + "元");

            }
        };


        // Both item callbacks are empty, so rows do nothing on tap or long press.
        mBalanceDetailListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        arv_money_detail.setAdapter(mBalanceDetailListAdapter);
    }

    @Override
    public void fail(String message) {
        Logger.e(message);
        // Ends the refresh or load-more indicator even when the request failed.
        arv_money_detail.loadComplete();
        // Only a load-more failure rolls back; a refresh failure leaves page as it is.
        if (!mIsrefresh && page > 0) {
            page--;
        }
        // "gg" marks a generic failure and gets a retry hint. Other messages are shown as they are.
        if ("gg".equalsIgnoreCase(message)) {
            ToastUtils.showLongToast(context, "加载失败,请重试!");
        } else {
            ToastUtils.showLongToast(context, message);
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Only checking opens the popup; unchecking is left to the dismiss listener.
            typePopuWindow.showAsDropDown(tv_type);
        }

    }
}
