/*
 * Shows, for one chosen project and store, a row per work date with its sales-report status, and
 * opens the entry page for a date. Once the network check passes, the chain runs one step at a
 * time: the project list arrives, the first project is picked, its stores are requested, the first
 * store is picked, and its report fills the list. The fields pId and psId hold the current choice,
 * and the presenter reads them through getPId and getPsId. Two checkboxes act as dropdown toggles,
 * each opening a list popup; picking an item there restarts the chain from that level.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.promoterworkattendance.salesvolume.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.INetPage;
import com.pelvinia.meikejob_common.manager.RouterManager;
import com.pelvinia.meikejob_common.model.imsv2.GetFindProjectUsedForSelectModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindSalesReportByProjectStoreModel;
import com.pelvinia.meikejob_common.model.imsv2.PostProjectStoreModel;
import com.pelvinia.meikejob_common.view.popuwindow.ListPopuWindow;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.promoterworkattendance.salesvolume.contact.CSuperviseSalesContact;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.promoterworkattendance.salesvolume.presenter.CSuperviseSalesPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 销量
 */
public class CSuperviseSalesVolumeFragment extends BaseFragment implements CSuperviseSalesContact.View {

    private CheckBox cb_project_name;
    private CheckBox cb_store_name;
    private AppRecyclerView mAppRecyclerview;
    private View v_project_line;
    private View v_store_line;

    private CSuperviseSalesPresenter presenter;

    private CoolCommonRecycleviewAdapter<GetFindSalesReportByProjectStoreModel.DataBean.WorkDateReportsBean> adapter;
    //PopupWindow对象
    private ListPopuWindow<GetFindProjectUsedForSelectModel.DataBean> projectWindow;
    private ListPopuWindow<PostProjectStoreModel.DataBean> storeWindow;

    /**
     * Stays -1 until a project list arrives or a project is picked.
     */
    private int pId = -1;

    /**
     * Holds -1 before any store is chosen and -2 after a project switch while its stores load;
     * only positive values count as a chosen store.
     */
    private int psId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_supervise_sales_volume;
    }

    @Override
    protected void initView(final android.view.View view, Bundle savedInstanceState) {
        checkNetWork(new INetPage() {
            @Override
            public void netConnectSuccess() {
                // The popups must exist before initWidgetView attaches listeners that touch them.
                // The adapter must exist before the first request, because later callbacks clear
                // or replace its rows.
                initPopupWindow();
                initWidgetView(view);
                initAdapter();
                presenter.getFindProjectUsedForSelect();
            }

            @Override
            public void netConnectFail() {

            }
        });

    }

    private void initAdapter() {
        mAppRecyclerview.fastSetEmptyView("没找到要记录的销量", R.mipmap.empty_no_sign, 60);
        mAppRecyclerview.setLoadingMoreEnabled(false);
        mAppRecyclerview.setPullRefreshEnabled(false);
        // onBindView reads rows from this captured list, not from the adapter itself.
        final List<GetFindSalesReportByProjectStoreModel.DataBean.WorkDateReportsBean> list = new ArrayList<>();
        adapter = new CoolCommonRecycleviewAdapter<GetFindSalesReportByProjectStoreModel.DataBean.WorkDateReportsBean>(list, getContext(), R.layout.item_promoter_sales_num) {

            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                holder.setText(R.id.tv_date, list.get(position).getWorkDate());
                // Status 0 means not yet entered and 2 means submitted, and both stay clickable.
                // Any other value is shown disabled as needing no report and returns before a
                // click listener is set.
                if (list.get(position).getReportStatus() == 0) {
                    holder.setViewEnable(true, holder.getmConvertView());
                    holder.setText(R.id.tv_state, "未录入");
                    holder.setTextColor(R.id.tv_state, R.color.sex_name_star_color);
                } else if (list.get(position).getReportStatus() == 2) {
                    holder.setViewEnable(true, holder.getmConvertView());
                    holder.setText(R.id.tv_state, "已提报");
                    holder.setTextColor(R.id.tv_state, R.color.blue_color_light);
                } else {
                    holder.setViewEnable(false, holder.getmConvertView());
                    holder.setText(R.id.tv_state, "不需报");
                    holder.setTextColor(R.id.tv_state, R.color.text_six_nine);
                    return;
                }
                holder.setOnClickListener(R.id.ll_content, new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        // psId is read when the row is clicked, so the entry page gets the store
                        // chosen at that moment.
                        RouterManager.goEnteringGoodsPage(psId, list.get(position).getWorkDate(), list.get(position).getReportStatus());
                    }
                });
            }
        };
        mAppRecyclerview.setAdapter(adapter);
    }

    private void initWidgetView(android.view.View view) {
        cb_project_name = (CheckBox) view.findViewById(R.id.cb_project_name);
        cb_store_name = (CheckBox) view.findViewById(R.id.cb_store_name);
        mAppRecyclerview = (AppRecyclerView) view.findViewById(R.id.app_recyclerview);
        v_project_line = view.findViewById(R.id.v_project_line);
        v_store_line = view.findViewById(R.id.v_store_line);

        cb_project_name.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Closing the other popup first keeps at most one dropdown open.
                if (storeWindow.isShowing()) {
                    storeWindow.dismiss();
                }
                if (isChecked) {
                    //显示窗口
                    projectWindow.showAsDropDown(v_project_line, 0, 0);
                } else {
                    projectWindow.dismiss();//关闭
                }
            }
        });

        cb_store_name.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (projectWindow.isShowing()) {
                    projectWindow.dismiss();
                }
                // With no stores loaded the toggle refuses to open. It shows a toast only on a
                // real check, then unchecks itself. The uncheck callback that follows lands in
                // this same branch with no toast.
                if (storeWindow.getListAdadpterData() == null || storeWindow.getListAdadpterData().size() == 0) {
                    if (isChecked) {
                        showToast("该项目下暂无卖场");
                    }
                    cb_store_name.setChecked(false);
                    return;
                }

                if (isChecked) {
                    //显示窗口
                    storeWindow.showAsDropDown(v_store_line, 0, 0);
                } else {
                    storeWindow.dismiss();//关闭
                }
            }
        });

        // The dismiss listeners bring the checkboxes back to unchecked when a popup closes without
        // the toggle, so the next tap opens it again.
        projectWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                cb_project_name.setChecked(false);
            }
        });
        storeWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                cb_store_name.setChecked(false);
            }
        });
    }

    private void initPopupWindow() {
        projectWindow = new ListPopuWindow<>(getContext());
        projectWindow.setOnclickPopuItem(new ListPopuWindow.IOnclickPopuItem() {
            @Override
            public void onItemClick(Object objData) {
                // Picking a project sets pId and moves psId to -2, so onResume won't reload a
                // store from the old project. It clears the rows before asking for the new
                // project's stores.
                GetFindProjectUsedForSelectModel.DataBean dataBean = (GetFindProjectUsedForSelectModel.DataBean) objData;

                cb_project_name.setChecked(false);
                pId = dataBean.getId();
                psId = -2;
                adapter.clear();
                cb_project_name.setText(dataBean.getName());
                presenter.postProjectStore();
            }
        });
        projectWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                cb_project_name.setChecked(false);
            }
        });

        storeWindow = new ListPopuWindow<>(getContext());
        storeWindow.setOnclickPopuItem(new ListPopuWindow.IOnclickPopuItem() {
            @Override
            public void onItemClick(Object objData) {
                // Picking a store records its psId and loads that store's report right away.
                PostProjectStoreModel.DataBean dataBean = (PostProjectStoreModel.DataBean) objData;
                cb_store_name.setChecked(false);
                psId = dataBean.getPsId();
                cb_store_name.setText(dataBean.getStoreName());
                presenter.getFindSalesReportByProjectStore();
            }
        });
        projectWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                cb_project_name.setChecked(false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on return, for example from the entry page, so changed statuses show. With psId
        // at -1 or -2 no store is chosen and nothing is requested.
        if (psId > 0) {
            presenter.getFindSalesReportByProjectStore();
        }
    }

    @Override
    public void setEnteringInfo(GetFindSalesReportByProjectStoreModel getFindSalesReportByProjectStoreModel) {
        // The reply's workDateReports replace every row in the list.
        adapter.replaceAll(getFindSalesReportByProjectStoreModel.getData().getWorkDateReports());
    }

    @Override
    public void setProjectList(List<GetFindProjectUsedForSelectModel.DataBean> dataBeanList) {
        // The first project is chosen by default; the list must hold at least one entry, since
        // get(0) is read with no check. Setting pId before postProjectStore matters, because the
        // presenter reads it through getPId.
        cb_project_name.setText(dataBeanList.get(0).getName());
        pId = dataBeanList.get(0).getId();
        projectWindow.refreshData(dataBeanList);
        presenter.postProjectStore();
    }

    @Override
    public void setStoretList(List<PostProjectStoreModel.DataBean> dataBeanList) {
        // The first store is chosen by default and its report is requested at once; the list must
        // not be empty.
        psId = dataBeanList.get(0).getPsId();
        cb_store_name.setText(dataBeanList.get(0).getStoreName());
        storeWindow.refreshData(dataBeanList);
        presenter.getFindSalesReportByProjectStore();
    }

    @Override
    public void noProject() {
        showEmptyView("没找到要记录的销量", R.mipmap.empty_no_sign, 60);
    }

    @Override
    public void noStore() {
        // Emptying the store popup's data makes the store toggle refuse to open (see its
        // listener). Clearing the adapter removes the old project's rows.
        cb_store_name.setText("暂无卖场");
        storeWindow.refreshData(new ArrayList<PostProjectStoreModel.DataBean>());
        adapter.clear();
    }

    @Override
    public int getPId() {
        return pId;
    }

    @Override
    public int getPsId() {
        return psId;
    }

    @Override
    protected void registerBus() {
        // The presenter is created and attached here, and initView and every view callback call
        // it.
        presenter = new CSuperviseSalesPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        // The null check skips detaching when no presenter was ever created.
        if (presenter != null) {
            presenter.detachView();
        }
    }

}
