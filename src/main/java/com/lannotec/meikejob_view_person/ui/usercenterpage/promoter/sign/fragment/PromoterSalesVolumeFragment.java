/*
 * Lists a consumer's work dates with their sales-report status and opens the entry page for a
 * chosen date. After a network check, initView binds the widgets, builds the adapter and requests
 * the data. setEnteringInfo fills the header and rows and stores the psId that row clicks pass on;
 * fail shows an empty state only when nothing was listed. onStart requests again once the adapter
 * exists, so statuses refresh when the user comes back.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.sign.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.contact.PromoterSalesVolumeContact;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.presenter.PromoterSalesVolumePresenter;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.INetPage;
import com.pelvinia.meikejob_common.manager.RouterManager;
import com.pelvinia.meikejob_common.model.imsv2.GetFindSalesReportByConsumerModel;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;

import java.util.ArrayList;

public class PromoterSalesVolumeFragment extends BaseFragment implements PromoterSalesVolumeContact.View {
    /**
     * 项目名称
     */
    private TextView mTvProjectName;
    private LinearLayout mLlContent;
    private TextView mTvStoreName;
    /**
     * Taken from the latest response; each row click passes it to the entry page.
     */
    private int psId;
    private AppRecyclerView mAppRecyclerview;
    private PromoterSalesVolumePresenter presenter;
    /**
     * Stays null until the network check succeeds; onStart relies on that to skip its request
     * before setup.
     */
    private CoolCommonRecycleviewAdapter<GetFindSalesReportByConsumerModel.DataBean.WorkDateReportsBean> adapter;


    @Override
    protected int getLayoutId() {

        return R.layout.fragment_promoter_sales_volume;
    }

    @Override
    protected void initView(final View view, Bundle savedInstanceState) {
        // All setup runs only on a successful network check; on failure the widgets and adapter
        // stay unset.
        checkNetWork(new INetPage() {
            @Override
            public void netConnectSuccess() {
                initWidgetView(view);
                initAdapter();
                presenter.getFindSalesReportByConsumer();
            }

            @Override
            public void netConnectFail() {

            }
        });

    }

    /**
     * Requests again on every start once the list is set up, so status changes made on the entry
     * page show after returning.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (adapter != null) {
            presenter.getFindSalesReportByConsumer();
        }
    }

    private void initAdapter() {

        mAppRecyclerview.setLoadingMoreEnabled(false);
        mAppRecyclerview.setPullRefreshEnabled(false);
        final ArrayList<GetFindSalesReportByConsumerModel.DataBean.WorkDateReportsBean> list = new ArrayList<>();
        adapter = new CoolCommonRecycleviewAdapter<GetFindSalesReportByConsumerModel.DataBean.WorkDateReportsBean>(list, getContext(), R.layout.item_promoter_sales_num) {

            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                holder.setText(R.id.tv_date, list.get(position).getWorkDate());//时间
                // Status 0 reads "not entered" and 2 reads "submitted", both clickable. Any other
                // status disables the row and shows "no report needed".
                if (list.get(position).getReportStatus() == 0) {//未提报
                    holder.setViewEnable(true, holder.getmConvertView());
                    holder.setText(R.id.tv_state, "未录入");
                    holder.setTextColor(R.id.tv_state, R.color.sex_name_star_color);

                } else if (list.get(position).getReportStatus() == 2) {//已提报
                    holder.setViewEnable(true, holder.getmConvertView());
                    holder.setText(R.id.tv_state, "已提报");
                    holder.setTextColor(R.id.tv_state, R.color.blue_color_light);//蓝色
                } else {
                    holder.setViewEnable(false, holder.getmConvertView());
                    holder.setText(R.id.tv_state, "不需报");
                    holder.setTextColor(R.id.tv_state, R.color.text_six_nine);
                    // Returns before a click listener is attached, so these rows get no new click
                    // handler.
                    return;
                }

                holder.setOnClickListener(R.id.ll_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the entry page with psId, the row's date and its status.
                        RouterManager.goEnteringGoodsPage(psId, list.get(position).getWorkDate(),list.get(position).getReportStatus());
                    }
                });
            }
        };
        mAppRecyclerview.setAdapter(adapter);
    }


    /**
     * 给数据
     *
     * @param getFindSalesReportByConsumerModel
     */
    @Override
    public void setEnteringInfo(GetFindSalesReportByConsumerModel getFindSalesReportByConsumerModel) {
        // Saves psId before the rows are replaced, so clicks on the new rows send the matching id.
        psId = getFindSalesReportByConsumerModel.getData().getPsId();
        mTvProjectName.setText(getFindSalesReportByConsumerModel.getData().getProjectName());
        mTvStoreName.setText(getFindSalesReportByConsumerModel.getData().getStoreName());
        adapter.replaceAll(getFindSalesReportByConsumerModel.getData().getWorkDateReports());
        // An empty result hides the header and rows and shows the empty view instead.
        if (adapter.getmLists() == null || adapter.getmLists().size() == 0) {
            mLlContent.setVisibility(View.GONE);
            showEmptyView("没找到要记录的销量",  R.mipmap.empty_no_sign, 60);
        }
    }

    /**
     * 给失败的
     *
     * @param error
     */
    @Override
    public void fail(String error) {

        // Keeps already listed rows after a failed request; the empty view appears only when
        // nothing was ever loaded.
        if (adapter.getmLists() == null || adapter.getmLists().size() == 0) {
            mLlContent.setVisibility(View.GONE);
            showEmptyView("没找到要记录的销量", R.mipmap.empty_no_sign, 60);
        }
    }

    /**
     * 初始化控件
     *
     * @param view
     */
    private void initWidgetView(View view) {
        mLlContent = (LinearLayout) view.findViewById(R.id.ll_content);
        mTvProjectName = (TextView) view.findViewById(R.id.tv_project_name);
        mTvStoreName = (TextView) view.findViewById(R.id.tv_store_name);
        mAppRecyclerview = (AppRecyclerView) view.findViewById(R.id.app_recyclerview);
    }

    @Override
    protected void registerBus() {
        presenter = new PromoterSalesVolumePresenter();
        presenter.attachView(this);

    }

    @Override
    protected void unregisterBus() {
        // Guarded because the presenter exists only if registerBus ran.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
