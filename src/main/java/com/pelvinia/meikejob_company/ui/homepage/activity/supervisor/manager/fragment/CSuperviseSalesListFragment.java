/*
 * Shows and edits the promoters of one store, which is passed in through newInstance. onResume and
 * pull-to-refresh ask StoreDetailPresenter for page 1 with size 10, and load-more asks for the
 * next page. getSalesSuccessful then replaces or appends rows depending on isRfesh, and records
 * the psStatus that decides whether add and delete controls appear. Deleting works in steps: a
 * row's delete icon stores the consumerId, the confirm dialog calls RemoveSales, and
 * RemoveSuccesful refreshes the list. The presenter is attached in registerBus and detached in
 * unregisterBus.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.model.imsv2.GetFindStoreDetailModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindStoreListModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindStorePromoterListModel;
import com.pelvinia.meikejob_common.util.TimeUtils;
import com.pelvinia.meikejob_common.view.dialog.chid.CommonDialog;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;
import com.pelvinia.meikejob_common.xrecyclerview.XRecyclerView;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.activity.AddPromotersActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.activity.AwardListActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.contact.StoreDetailContact;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.present.StoreDetailPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 督导管理--我的门店列表---门店详情页面(可编辑删除促销员)
 */
public class CSuperviseSalesListFragment extends BaseFragment implements StoreDetailContact.IView {

    /**
     * Page number for the promoter request, starting at 1. Refresh and onResume reset it to 1, and
     * each load-more adds one.
     */
    private int page = 1;
    private StoreDetailPresenter presenter;
    private AppRecyclerView appRecyclerView;
    /**
     * Set before each request and read in getSalesSuccessful: true replaces the adapter contents,
     * false appends to them.
     */
    private boolean isRfesh;
    private CommonDialog commonDialog;
    /**
     * Written by a row's delete click and read later by the dialog's confirm button.
     */
    private long deleteConsumerId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store_saleslist;
    }

    @Override
    protected void registerBus() {
        // Every promoter and removal request in this fragment goes through this one presenter
        // instance.
        presenter = new StoreDetailPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        if (presenter != null) {
            presenter.detachView();
        }
    }

    private GetFindStoreListModel.DataBean storeData;
    private RelativeLayout rl_add;
    private CoolCommonRecycleviewAdapter<GetFindStorePromoterListModel.DataBean.PerosnnelListBean> adapter;
    /**
     * psStatus from the latest promoter response. Only the value 1 shows the delete icons and the
     * add row, and it is 0 until the first response arrives.
     */
    private int storeStatus = 0;

    /**
     * The store is stored as a serializable argument under "storeData", and initView reads it back
     * under the same key.
     */
    public static CSuperviseSalesListFragment newInstance(GetFindStoreListModel.DataBean item) {
        Bundle args = new Bundle();
        args.putSerializable("storeData", item);
        CSuperviseSalesListFragment fragment = new CSuperviseSalesListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        // storeData is read before initWidgetView because that method checks its store status and
        // its add button uses its psId.
        storeData = (GetFindStoreListModel.DataBean) getArguments().getSerializable("storeData");
        initWidgetView(v);
        // initAdapter runs after initWidgetView because it sets the adapter on appRecyclerView,
        // which initWidgetView assigns.
        initAdapter();
    }

    /**
     * The right button deletes the promoter in deleteConsumerId. Both buttons destroy the dialog.
     */
    private void showCommonDialog() {
        commonDialog = new CommonDialog(getContext())
                .getDialogBuilder()
                .setDialogContent("确认删除该促销员吗？")
                .setButtonModel(CommonDialog.DIALOG_DOUBLE_MODE, new CommonDialog.IDoubleButtonClickListener() {
                    @Override
                    public void clickLeft() {
                        commonDialog.destory();
                    }

                    @Override
                    public void clickRight() {
                        presenter.RemoveSales(deleteConsumerId);
                        commonDialog.destory();
                    }
                })
                .setDoubleButtonText("取消", "确认");
        commonDialog.show();
    }


    private void initAdapter() {
        // onBindView reads rows and the row count from this list captured at construction.
        final List<GetFindStorePromoterListModel.DataBean.PerosnnelListBean> list = new ArrayList<>();

        adapter = new CoolCommonRecycleviewAdapter<GetFindStorePromoterListModel.DataBean.PerosnnelListBean>(list, getContext(), R.layout.list_item_addsales) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                final GetFindStorePromoterListModel.DataBean.PerosnnelListBean perosnnelListBean = list.get(position);

                holder.setText(R.id.tv_sales_name, perosnnelListBean.getName());
                holder.setText(R.id.tv_sales_phonenumber, perosnnelListBean.getPhone());
                holder.setText(R.id.tv_salary_min, "" + perosnnelListBean.getBaseMoney());
                holder.setText(R.id.tv_prize, "" + perosnnelListBean.getBonusMoney());
                holder.setText(R.id.tv_fine, "" + perosnnelListBean.getFineMoney());
                holder.setText(R.id.tv_sales_date, (TimeUtils.milliseconds2String(perosnnelListBean.getTime(), new SimpleDateFormat("yyyy-MM-dd"))));
                // Status 0 (not accepted) and 2 (refused) both show the same toast when the bottom
                // area is tapped. Status 1 (accepted) opens AwardListActivity with the row's psId
                // and consumerId.
                switch (perosnnelListBean.getStatus()) {
                    case 0://0未接受 1 已接受 2 已拒绝
                        holder.setText(R.id.tv_sales_status, "未接受");
                        holder.setTextColor(R.id.tv_sales_status, R.color.text_six_seven);
                        holder.setOnClickListener(R.id.ll_bottom, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showToast("该促销员还未接受工作");
                            }
                        });
                        break;
                    case 1://已接受
                        holder.setText(R.id.tv_sales_status, "已接受");
                        holder.setTextColor(R.id.tv_sales_status, R.color.green_light);
                        holder.setOnClickListener(R.id.ll_bottom, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("psId", perosnnelListBean.getPsId());
                                bundle.putLong("consumerId", perosnnelListBean.getConsumerId());
                                goToActivity(AwardListActivity.class, bundle);
                            }
                        });
                        break;
                    case 2://已拒绝
                        holder.setText(R.id.tv_sales_status, "已拒绝");
                        holder.setTextColor(R.id.tv_sales_status, R.color.text_six_seven);
                        holder.setOnClickListener(R.id.ll_bottom, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showToast("该促销员还未接受工作");
                            }
                        });
                        break;
                }

                // The add row appears only under the last item and only when storeStatus is 1.
                // With 3 promoters it shows at position 2 only.
                holder.setViewVisiable(position == list.size() - 1 && storeStatus == 1, R.id.rl_add_sales);
                holder.setOnClickListener(R.id.rl_add_sales, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The add row uses the store's psId from storeData, not the row's psId.
                        bundle.putInt("psId", storeData.getPsId());
                        goToActivity(AddPromotersActivity.class, bundle);
                    }
                });

                // With storeStatus 1 every row shows a delete icon, and otherwise none does.
                holder.setViewVisiable(storeStatus == 1, R.id.iv_delete);
                holder.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The clicked promoter is stored before the dialog opens, because the
                        // confirm callback reads deleteConsumerId later.
                        deleteConsumerId = perosnnelListBean.getConsumerId();
                        showCommonDialog();
                    }
                });

            }
        };
        appRecyclerView.setAdapter(adapter);
    }

    /**
     * 初始化view
     */
    private void initWidgetView(View v) {
        appRecyclerView = (AppRecyclerView) v.findViewById(R.id.recycler_view);
        // Inflated with no parent, because it is only used as the list's empty view below.
        View addPromoterView = LayoutInflater.from(getContext()).inflate(R.layout.button_add_promoter, null);
        // A store whose status is 4 gets a text-and-image empty state with no add button. Every
        // other store gets the add-promoter view as its empty state, so an empty list can still
        // open AddPromotersActivity.
        if (storeData.getStoreStatus() == 4) {
            appRecyclerView.fastSetEmptyView("未添加过促销员", R.mipmap.empty_not_add, 60);
        } else {
            appRecyclerView.setEmptyView(addPromoterView);
            rl_add = (RelativeLayout) addPromoterView.findViewById(R.id.rl_add_sales);

            rl_add.setOnClickListener(new View.OnClickListener() {
                //添加促销员
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("psId", storeData.getPsId());
                    goToActivity(AddPromotersActivity.class, bundle);
                }
            });
        }
        // Refresh resets to page 1 and marks the result for replacement. Load-more advances the
        // page and marks it for appending. Both ask for 10 items.
        appRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                isRfesh = true;
                presenter.getFindStorePromoterList(page, 10);

            }

            @Override
            public void onLoadMore() {
                isRfesh = false;
                page++;
                presenter.getFindStorePromoterList(page, 10);
            }
        });
    }


    @Override
    public void RemoveSuccesful() {
        // After a successful delete the recycler view's refresh is started so the list is loaded
        // again.
        showToast("删除成功");
        appRecyclerView.refresh();
    }

    @Override
    public void getSalesSuccessful(GetFindStorePromoterListModel getFindStorePromoterListModel) {
        // Loading is ended first. storeStatus is then updated before the rows change, so the
        // rebound rows use the new status for their add and delete controls.
        appRecyclerView.loadComplete();
        storeStatus = getFindStorePromoterListModel.getData().getPsStatus();
        if (isRfesh) {
            adapter.replaceAll(getFindStorePromoterListModel.getData().getPerosnnelList());
        } else {
            adapter.addAll(getFindStorePromoterListModel.getData().getPerosnnelList());
        }
    }

    @Override
    public void getStoreDetailSuccessful(GetFindStoreDetailModel getFindStoreDetailModel) {

    }

    @Override
    public int getPsId() {
        // Supplies the psId of the store given to newInstance.
        return storeData.getPsId();
    }

    @Override
    public void onResume() {
        // Reloads page 1 every time the fragment resumes, so returning from AddPromotersActivity
        // or AwardListActivity shows the current list.
        super.onResume();
        page = 1;
        isRfesh = true;
        presenter.getFindStorePromoterList(page, 10);
    }
}
