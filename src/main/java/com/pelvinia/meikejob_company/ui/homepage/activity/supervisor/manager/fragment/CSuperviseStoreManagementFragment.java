/*
 * Lists one project's stores for a supervisor, filtered by store status and paged through an
 * AppRecyclerView. Setup runs only when the network check succeeds: it builds the widgets, the
 * project drop-down, the listeners and the list adapter, then the presenter fetches the selectable
 * projects. setProjectList picks the first project and loads page 1. After that, choosing another
 * project, changing the status checkboxes, pull-to-refresh and load-more all call getFindStoreList
 * with the shared pid, storeStatus and page fields. isRefresh tells the result callbacks whether
 * to replace the list or append to it, and page is rolled back when a load-more fails.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.INetPage;
import com.pelvinia.meikejob_common.model.imsv2.GetFindProjectUsedForSelectModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindStoreListModel;
import com.pelvinia.meikejob_common.util.LogUtils;
import com.pelvinia.meikejob_common.view.popuwindow.ListPopuWindow;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;
import com.pelvinia.meikejob_common.xrecyclerview.XRecyclerView;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.activity.CStoreSearchActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.contact.StoreManagementContact;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.present.StoreManagementPresenter;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.sign.activity.CSignInActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CSuperviseStoreManagementFragment extends BaseFragment implements StoreManagementContact.IView, CompoundButton.OnCheckedChangeListener {
    private CheckBox mCheckboxSelectActivity;
    private CheckBox mCheckbox1;
    private CheckBox mCheckbox2;
    private CheckBox mCheckbox3;
    private CheckBox mCheckbox4;
    private AppRecyclerView arv_store_list;
    private CoolCommonRecycleviewAdapter storeListAdapter;
    /**
     * Page last requested; reset to 1 on refresh or any filter change, and incremented for
     * load-more.
     */
    private int page = 1;
    /**
     * Selected project id; stays 0 until a project list arrives or one is picked, which onResume
     * relies on.
     */
    private int pid;
    /**
     * True when the pending request should replace the list, false when it should append to it.
     */
    private boolean isRefresh;
    private View mshow_popview;
    private CSignInActivity parentActivity;
    private StoreManagementPresenter storeManagementPresenter;
    private LinearLayout ll_content;
    private LinearLayout ll_empty;
    private ListPopuWindow<GetFindProjectUsedForSelectModel.DataBean> listBeanListPopuWindow;
    /**
     * Status codes currently checked; initialised to 1, 2 and 3 in initWidgetView to match
     * storeStatus, and onCheckedChanged never lets it become empty.
     */
    private HashSet<Integer> set = new HashSet();
    /**
     * Comma-separated status codes sent with every store-list request.
     */
    private String storeStatus = "1,2,3";

    @Override
    protected void initView(final View view, Bundle savedInstanceState) {
        // The cast means the host activity must be CSignInActivity, whose right button opens store
        // search for the current pid.
        parentActivity = (CSignInActivity) getHoldingActivity();
        parentActivity.setiRightOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("pid",pid);
                goToActivity(CStoreSearchActivity.class,bundle);
            }
        });
        // If the network check fails, nothing below runs, so the widgets, popup and list stay
        // unset.
        checkNetWork(new INetPage() {
            @Override
            public void netConnectSuccess() {
                // Order matters: initListener attaches to the checkbox that initWidgetView finds,
                // and the adapter needs arv_store_list assigned first.
                initWidgetView(view);
                initPopupWindow();
                initListener();
                arv_store_list = (AppRecyclerView) view.findViewById(R.id.arv_store_list);
                arv_store_list.fastSetEmptyView(
                        "暂无卖场"
                        , R.mipmap.empty_no_store_big
                        , 60
                );
                arv_store_list.setLoadingListener(new XRecyclerView.LoadingListener() {
                    @Override
                    public void onRefresh() {
                        page = 1;
                        isRefresh = true;
                        storeManagementPresenter.getFindStoreList(pid, storeStatus, page);
                    }

                    @Override
                    public void onLoadMore() {
                        page += 1;
                        isRefresh = false;
                        storeManagementPresenter.getFindStoreList(pid, storeStatus, page);
                    }
                });
                initStoreListAdapterAdapter();
                // This request starts the chain: its result reaches setProjectList or noProject,
                // and setProjectList triggers the first store load.
                storeManagementPresenter.getFindProjectUsedForSelect();
            }

            @Override
            public void netConnectFail() {

            }
        });

    }

    private void initPopupWindow() {
        listBeanListPopuWindow = new ListPopuWindow<>(getContext());

        listBeanListPopuWindow.setOnclickPopuItem(new ListPopuWindow.IOnclickPopuItem() {
            @Override
            public void onItemClick(Object item) {
                GetFindProjectUsedForSelectModel.DataBean dataBean = (GetFindProjectUsedForSelectModel.DataBean) item;
                // Unchecking the drop-down checkbox fires its listener, which dismisses the popup.
                mCheckboxSelectActivity.setChecked(false);

                pid = dataBean.getId();
                mCheckboxSelectActivity.setText(dataBean.getName());
                isRefresh = true;
                page = 1;
                storeManagementPresenter.getFindStoreList(pid, storeStatus, page);
            }
        });
        // Dismissing by tapping outside also unchecks the checkbox, which keeps its checked state
        // in step with the popup.
        listBeanListPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mCheckboxSelectActivity.setChecked(false);
            }
        });
    }


    private void initListener() {
        // The checkbox works as a toggle for the project popup, which drops down under
        // mshow_popview.
        mCheckboxSelectActivity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                LogUtils.d("点击", "。。。。。。。。。。。。" + b);
                if (b) {
                    listBeanListPopuWindow.showAsDropDown(mshow_popview, 0, 0);
                } else {
                    listBeanListPopuWindow.dismiss();
                }
            }
        });

    }

    private void initWidgetView(View view) {
        mCheckboxSelectActivity = (CheckBox) view.findViewById(R.id.checkbox_select_activity);
        mCheckbox1 = (CheckBox) view.findViewById(R.id.checkbox1);
        mCheckbox2 = (CheckBox) view.findViewById(R.id.checkbox2);
        mCheckbox3 = (CheckBox) view.findViewById(R.id.checkbox3);
        mCheckbox4 = (CheckBox) view.findViewById(R.id.checkbox4);
        ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
        ll_empty = (LinearLayout) view.findViewById(R.id.ll_empty);
        mshow_popview = view.findViewById(R.id.show_popview);
        mCheckbox1.setOnCheckedChangeListener(this);
        mCheckbox2.setOnCheckedChangeListener(this);
        mCheckbox3.setOnCheckedChangeListener(this);
        mCheckbox4.setOnCheckedChangeListener(this);
        set.add(1);
        set.add(2);
        set.add(3);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_supervise_storemanagment;
    }

    @Override
    protected void registerBus() {
        storeManagementPresenter = new StoreManagementPresenter();
        storeManagementPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        if (storeManagementPresenter != null) {
            storeManagementPresenter.detachView();
        }
    }

    @Override
    public void setProjectList(GetFindProjectUsedForSelectModel findProjectModel) {
        // A null model is ignored. With at least one project, the first becomes the default. With
        // an empty list, pid keeps its previous value, yet the store list is still requested.
        if (findProjectModel != null) {
            ll_empty.setVisibility(View.GONE);
            ll_content.setVisibility(View.VISIBLE);
            listBeanListPopuWindow.refreshData(findProjectModel.getData());
            if (findProjectModel.getData().size() > 0) {
                pid = findProjectModel.getData().get(0).getId();
                mCheckboxSelectActivity.setText(findProjectModel.getData().get(0).getName());
            }
            storeManagementPresenter.getFindStoreList(pid, storeStatus, page);
        }
    }

    @Override
    public void noProject() {
        ll_empty.setVisibility(View.VISIBLE);
        ll_content.setVisibility(View.GONE);
    }

    @Override
    public void loadFail() {
        // A failed load-more undoes its increment: if page 3 fails, page goes back to 2, so the
        // next load-more asks for page 3 again. Refresh failures leave page at 1.
        if (!isRefresh && page > 1) {
            page -= 1;
        }
        arv_store_list.loadComplete();
    }

    @Override
    public void setStoreManagementList(GetFindStoreListModel data) {
        // Refreshes and filter changes replace the adapter contents; load-more appends the new
        // page.
        arv_store_list.loadComplete();
        if (isRefresh) {
            storeListAdapter.replaceAll(data.getData());
        } else {
            storeListAdapter.addAll(data.getData());
        }
    }

    private void initStoreListAdapterAdapter() {
        List<GetFindStoreListModel.DataBean> list = new ArrayList<>();
        // Each row is bound by the presenter, which gets the holder, the position and the list
        // given to the adapter.
        storeListAdapter = new CoolCommonRecycleviewAdapter<GetFindStoreListModel.DataBean>(list, getContext(), R.layout.item_store_status) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                storeManagementPresenter.setStoreView(holder, position, list);
            }
        };
        arv_store_list.setAdapter(storeListAdapter);
    }

    /**
     * Each status checkbox adds or removes its code, 1 to 4. Unchecking the last remaining code
     * re-checks its box and returns; that re-check fires this method again with isChecked true,
     * which re-adds the code and reloads the list.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.checkbox1) {
            if (isChecked) {
                set.add(1);
            } else {
                if (set.size() == 1) {
                    mCheckbox1.setChecked(true);
                    return;
                }
                set.remove(1);
            }
        } else if (buttonView.getId() == R.id.checkbox2) {
            if (isChecked) {
                set.add(2);
            } else {
                if (set.size() == 1) {
                    mCheckbox2.setChecked(true);
                    return;
                }
                set.remove(2);
            }
        } else if (buttonView.getId() == R.id.checkbox3) {
            if (isChecked) {
                set.add(3);
            } else {
                if (set.size() == 1) {
                    mCheckbox3.setChecked(true);
                    return;
                }
                set.remove(3);
            }
        } else if (buttonView.getId() == R.id.checkbox4) {
            if (isChecked) {
                set.add(4);
            } else {
                if (set.size() == 1) {
                    mCheckbox4.setChecked(true);
                    return;
                }
                set.remove(4);
            }

        }

        // Join the selected statuses with commas; the leading "1," placeholder is stripped afterwards
        StringBuilder str = new StringBuilder("1");
        for (Integer i : set) {
            str.append("," + i.toString());
        }
        // Example: codes 2 and 4 build "1,2,4", and deleting the first two characters leaves
        // "2,4". The set is never empty here, so the builder is always longer than one character.
        if (str.length() > 1) {
            str.delete(0, 2);
        }
        storeStatus = str.toString();
        // Any status change restarts from page 1 and replaces the list.
        isRefresh = true;
        page = 1;
        storeManagementPresenter.getFindStoreList(pid, storeStatus, page);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refresh on return only once a project is known; before that, the list may not be set up
        // and there is nothing to load.
        if(pid>0){
            arv_store_list.refresh();
        }
    }
}
