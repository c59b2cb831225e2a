/*
 * Loads data for a store management screen and binds its list rows. Both requests run on an io
 * thread, deliver on the Android main thread and hand results to the attached IView. Each
 * request's subscription is passed to addSubscription. getFindProjectUsedForSelect fetches the
 * selectable projects. getFindStoreList fetches one page of stores for a project, status and
 * optional name. setStoreView fills one recycler row from a store entry and wires two click
 * handlers that open the store detail screen or the add-promoters screen.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.present;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.imsv2.GetFindProjectUsedForSelectModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindStoreListModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.activity.AddPromotersActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.activity.CStoreDetailActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.contact.StoreManagementContact;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StoreManagementPresenter extends AppPresenter<StoreManagementContact.IView> implements StoreManagementContact.StoreManagementPresenter {
    @Override
    public void getFindProjectUsedForSelect() {
        // Requests projects with the fixed argument 2. getView() must be attached when this runs,
        // because its context is read while the subscriber is built.
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .getFindProjectUsedForSelect(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<GetFindProjectUsedForSelectModel>(getView().getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(GetFindProjectUsedForSelectModel getFindProjectUsedForSelectModel) {
                        super.onNext(getFindProjectUsedForSelectModel);
                        // Status 0 with a non-empty list goes to setProjectList, and status 0 with
                        // an empty list goes to noProject. Any other status goes to fail with the
                        // message from getErrorMsg.
                        if (getFindProjectUsedForSelectModel.getStatus() == 0) {
                            if (getFindProjectUsedForSelectModel.getData().size() > 0) {
                                getView().setProjectList(getFindProjectUsedForSelectModel);
                            } else {
                                getView().noProject();
                            }
                        } else {
                            getView().fail(getErrorMsg(getFindProjectUsedForSelectModel));
                        }
                    }
                });
        // Registered with the base presenter so that this request is tracked together with the
        // presenter's other subscriptions.
        addSubscription(subscription);
    }

    @Override
    public void getFindStoreList(int projectId, String storeStatus, int pageIndex) {
        // Same request with no name filter: storeName is passed as null.
        getFindStoreList(projectId, storeStatus, pageIndex, null);
    }
    public void getFindStoreList(int projectId, String storeStatus, int pageIndex, String storeName) {
        // Pages start at 1, so a page index of 0 or -3 is sent as page 1.
        if (pageIndex < 1) {
            pageIndex = 1;
        }
        // The current time in milliseconds is sent with the filters. The subscriber is built with
        // the text "正在获取卖场列表".
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .getFindStoreList(projectId, storeStatus, System.currentTimeMillis(),pageIndex , storeName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<GetFindStoreListModel>(getView().getContext(),"正在获取卖场列表") {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(GetFindStoreListModel getFindStoreListModel) {
                        super.onNext(getFindStoreListModel);
                        // Status 0 delivers the list. Status 900204002 only calls loadFail, with
                        // no message. Every other status calls loadFail and then fail with the
                        // server message.
                        if (getFindStoreListModel.getStatus() == 0) {
                            getView().setStoreManagementList(getFindStoreListModel);
                        } else if (getFindStoreListModel.getStatus() == 900204002){
                            getView().loadFail();
                        } else {
                            getView().loadFail();
                            getView().fail(getErrorMsg(getFindStoreListModel));
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * @param status 卖场状态 1未入场 2待开店 3开店中 4已结束
     */
    private String getStoreStatusStr(int status) {
        // Status values outside 1 to 4 match no case, so for example 5 yields the empty string.
        String str = "";
        switch (status) {
            case 1:
                str = "未入场";
                break;
            case 2:
                str = "待开店";
                break;
            case 3:
                str = "开店中";
                break;
            case 4:
                str = "已结束";
                break;
        }
        return str;
    }

    /**
     * Binds row `position`, which must be a valid index into dataBeen. The row is captured as a
     * final local so that each click listener below acts on its own store.
     */
    public void setStoreView(CoolRecycleViewHolder holder, int position, final List<GetFindStoreListModel.DataBean> dataBeen) {
        final GetFindStoreListModel.DataBean dataBean = dataBeen.get(position);
        holder.setText(R.id.tv_shop_name, dataBean.getStoreName());
        holder.setText(R.id.tv_shop_status, getStoreStatusStr(dataBean.getStoreStatus()));
        holder.setText(R.id.tv_is_opentime, dataBean.getStoreNotice());
        // Status 4 hides both the add-sales button and the notice. Status 3 hides only the notice.
        // For status 1, the notice colour depends on getStoreNoticeStatus: 1 gives color_DF0000
        // and any other value gives text_six_seven. Statuses outside 1 to 4 change no colour or
        // visibility.
        switch (dataBeen.get(position).getStoreStatus()) {
            case 1://未入场
                holder.setTextColor(R.id.tv_shop_status, R.color.color_DF0000);
                holder.setViewVisiable(true, R.id.tv_add_sales);
                holder.setViewVisiable(true, R.id.tv_is_opentime);
                if (dataBean.getStoreNoticeStatus() == 1) {
                    holder.setTextColor(R.id.tv_is_opentime, R.color.color_DF0000);
                } else {
                    holder.setTextColor(R.id.tv_is_opentime, R.color.text_six_seven);
                }
                break;
            case 2://待开店
                holder.setTextColor(R.id.tv_shop_status, R.color.orange_light2);
                holder.setViewVisiable(true, R.id.tv_add_sales);
                holder.setViewVisiable(true, R.id.tv_is_opentime);
                holder.setTextColor(R.id.tv_is_opentime, R.color.text_six_seven);
                break;
            case 3://开店中
                holder.setTextColor(R.id.tv_shop_status, R.color.green_light);
                holder.setViewVisiable(true, R.id.tv_add_sales);
                holder.setViewVisiable(false, R.id.tv_is_opentime);
                break;
            case 4:
                holder.setTextColor(R.id.tv_shop_status, R.color.text_six_nine);
                holder.setViewVisiable(false, R.id.tv_add_sales);
                holder.setViewVisiable(false, R.id.tv_is_opentime);
                break;
        }
        holder.setText(R.id.tv_shop_opentime, "开店时间： " + dataBean.getStoreStartDate());
        // At most the first three promoter names are appended after " | ", each followed by a
        // space. For ["A","B","C","D","E"] this builds " | A B C ".
        StringBuilder sb = new StringBuilder(" | ");
        int index = 0;
        for (String str : dataBean.getStorePromoters()) {
            if (index < 3) {
                sb.append(str + " ");
                index++;
            }
        }
        // No promoters gives an empty label, and up to three shows the names alone. More than
        // three appends a total, so five names give " | A B C 等5人".
        if (dataBean.getStorePromoters().size() == 0) {
            holder.setText(R.id.tv_sales_name, "");
        } else if (dataBean.getStorePromoters().size() <= 3) {
            holder.setText(R.id.tv_sales_name, sb.toString());
        } else {
            holder.setText(R.id.tv_sales_name, sb.toString() + "等" + dataBean.getStorePromoters().size() + "人");
        }
        //setOnClickListener
        holder.setOnClickListener(R.id.rl_item_store, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the whole row opens CStoreDetailActivity. The row's DataBean is
                // serialized as "storeData" inside a bundle passed as the "data" extra.
                Intent intent = new Intent(getView().getContext(), CStoreDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("storeData", dataBean);
                intent.putExtra("data", bundle);
                getView().getContext().startActivity(intent);
            }
        });
        //添加促销员
        holder.setOnClickListener(R.id.tv_add_sales, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The add-sales button passes only the row's psId, as "psId" inside the bundle
                // stored under the "data" extra.
                bundle.putInt("psId", dataBean.getPsId());
                getView().getContext().startActivity(new Intent(getView().getContext(),
                        AddPromotersActivity.class).putExtra("data", bundle));
            }
        });
    }
}
