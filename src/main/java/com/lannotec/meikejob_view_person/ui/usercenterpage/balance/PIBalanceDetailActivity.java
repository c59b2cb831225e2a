/*
 * Lists wallet transactions in a paged, pull-to-refresh list that can be filtered by type through
 * a drop-down popup. Requests go through BalanceListPresenter.postWalletsRecord with a page
 * number, a page size of 10 and recordType. Results come back in updateList and errors in fail.
 * page, mIsrefresh and recordType are shared by the loading listener, the popup and those
 * callbacks: refresh restarts at page 0, load-more advances page before requesting, and fail steps
 * it back. The first request is sent from initView, before initData builds the adapter that
 * updateList writes to.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.balance;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.lannotec.meikejob_view_person.R;
import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.adapter.OnItemClickListener;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.BaseSelectModel;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.balance.BalanceListContract;
import com.pelvinia.meikejob_common.common.balance.BalanceListPresenter;
import com.pelvinia.meikejob_common.model.balance.BalanceDetailListModel;
import com.pelvinia.meikejob_common.util.ToastUtils;
import com.pelvinia.meikejob_common.view.popuwindow.ListPopuWindow;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;
import com.pelvinia.meikejob_common.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：资金明细
 */
public class PIBalanceDetailActivity extends NormalStatusBarActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener,
        BalanceListContract.BalanceListView {

    private CheckBox tv_type;//明细类型
    private ImageView img_back_icon;
    private AppRecyclerView arv_money_detail;

    private List<BaseSelectModel> typeList;//类型列表
    private ListPopuWindow typePopuWindow;//类型弹窗

    /**
     * page is zero-based and is overwritten with the page number reported in each updateList call.
     */
    private int page = 0;
    private int pageSize = 10;

    private List<BalanceDetailListModel.DataBean.ListBean> mBalanceDetailList;
    private CoolCommonRecycleviewAdapter<BalanceDetailListModel.DataBean.ListBean> mBalanceDetailListAdapter;
    /**
     * True for the first load and for pull-to-refresh, false for load-more. It decides between
     * replacing and appending in updateList, and whether fail rolls page back.
     */
    private boolean mIsrefresh;
    private BalanceListPresenter bListPresenter;
    /**
     * Holds the item id of the type chosen in the popup (0, 1 or 2), so refresh and load-more keep
     * the same filter.
     */
    private int recordType = 0;//交易记录类型 0全部
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentVisible(false);
        initView();
        initData();

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_money_detail;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }


    private void initView() {
        tv_type = (CheckBox) findViewById(R.id.cv_type);
        img_back_icon = (ImageView) findViewById(R.id.img_back_icon);
        arv_money_detail = ((AppRecyclerView) findViewById(R.id.arv_money_detail));
        tv_type.setOnCheckedChangeListener(this);
        img_back_icon.setOnClickListener(this);
        initListData();
    }

    @Override
    protected void registerBus() {
        bListPresenter = new BalanceListPresenter();
        bListPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        if (bListPresenter != null)
            bListPresenter.detachView();
    }

    @Override
    public void updateList(BalanceDetailListModel bDetailListModel, int page) {
        Logger.d("当前页数:" + page);
        this.page = page;
        arv_money_detail.loadComplete();
        List<BalanceDetailListModel.DataBean.ListBean> mListBean = bDetailListModel.getData().getResult();
        // The list is replaced when refreshing, or when the adapter already holds more rows than
        // pageSize times the reported page. With pageSize 10, a page-1 reply while 10 rows are
        // shown gives 10 > 10, which is false, so rows are appended to make 20. A page-0 reply
        // after picking a popup type, with 20 rows shown and mIsrefresh possibly false, gives 20 >
        // 0 and replaces the list.
        if (mIsrefresh || mBalanceDetailListAdapter.getmLists().size() > pageSize * page) {
            mBalanceDetailListAdapter.replaceAll(mListBean);
        } else {
            mBalanceDetailListAdapter.addAll(mListBean);
        }
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back_icon) {
            ActivityManager.getInstance().finishActivity();
        }
    }

    /**
     * Loads page 0 of all types and marks it as a refresh. It runs from initView, so registerBus
     * must already have attached bListPresenter.
     */
    public void initListData() {
        mIsrefresh = true;
        bListPresenter.postWalletsRecord(0, pageSize,0);
    }

    /**
     * 初始化
     */
    private void initData() {
        typePopuWindow = new ListPopuWindow(context);
        typeList = new ArrayList<>();
        typeList.add(new BaseSelectModel(0, "全部", true));
        typeList.add(new BaseSelectModel(1, "收入", false));
        typeList.add(new BaseSelectModel(2, "支出", false));
        typePopuWindow.refreshData(typeList);
        typePopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing the popup unchecks the type box, so the next tap checks it again and
                // onCheckedChanged reopens the popup.
                if (tv_type.isChecked())
                    tv_type.setChecked(false);
            }
        });
        typePopuWindow.setOnclickPopuItem(new ListPopuWindow.IOnclickPopuItem() {
            @Override
            public void onItemClick(Object item) {
                BaseSelectModel baseSelectModel = (BaseSelectModel) item;
                tv_type.setText(baseSelectModel.getItemName() + "明细");
                // The item id becomes recordType and page 0 of that type is requested. mIsrefresh
                // is left unchanged, and the size check in updateList makes the page-0 reply
                // replace the rows.
                PIBalanceDetailActivity.this.recordType = (int)baseSelectModel.getItemId();
                bListPresenter.postWalletsRecord(0, pageSize,recordType);
            }
        });

        arv_money_detail.fastSetEmptyView("暂时还没有相关信息！", R.mipmap.ic_no_message_status);
        arv_money_detail.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mIsrefresh = true;
                page = 0;
                bListPresenter.postWalletsRecord(page, pageSize,recordType);
            }

            @Override
            public void onLoadMore() {
                mIsrefresh = false;
                // page is increased before the request. If the request fails, fail decrements it,
                // so the next load-more asks for the same page again.
                page++;
                bListPresenter.postWalletsRecord(page, pageSize, "",recordType);
            }
        });

        mBalanceDetailList = new ArrayList<>();
        mBalanceDetailListAdapter = new CoolCommonRecycleviewAdapter<BalanceDetailListModel
                .DataBean.ListBean>(mBalanceDetailList, context, R.layout
                .item_nalance_detail) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                BalanceDetailListModel.DataBean.ListBean bListBean = mBalanceDetailList.get(position);
                holder.setText(R.id.item_date, bListBean.getRecordTime());
                holder.setText(R.id.item_name, bListBean.getRecordDescribe());
                // getRecordAmountStr must be non-null. Amounts starting with + get color_D0021B
                // and all others get text_six_seven; 元 is appended to the shown text.
                if(bListBean.getRecordAmountStr().startsWith("+")){
                    holder.setTextColor(R.id.item_money,R.color.color_D0021B);
                }else{
                    holder.setTextColor(R.id.item_money,R.color.text_six_seven);
                }
                holder.setText(R.id.item_money, bListBean.getRecordAmountStr()+"元");
            }
        };
        mBalanceDetailListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onItemLongClick(View itemView, int position) {

            }
        });
        arv_money_detail.setAdapter(mBalanceDetailListAdapter);
    }


    @Override
    public void fail(String message) {
        Logger.e(message);
        arv_money_detail.loadComplete();
        // Only a failed load-more steps page back; a failed refresh leaves page at 0. Example:
        // load-more raises page from 1 to 2, the request fails, and page returns to 1.
        if (!mIsrefresh && page > 0) {
            page--;
        }
        // This message gets a generic toast. Any other message is shown as a toast as it is.
        if ("gg".equalsIgnoreCase(message)) {
            ToastUtils.showLongToast(context, "加载失败,请重试!");
        } else {
            ToastUtils.showLongToast(context, message);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            // Only checking opens the popup. Unchecking does not close it; the dismiss listener
            // does the unchecking when the popup closes.
            typePopuWindow.showAsDropDown(tv_type);
        }
    }
}
