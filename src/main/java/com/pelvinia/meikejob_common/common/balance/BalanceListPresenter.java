/*
 * Loads pages of wallet records from the API service and hands each page to the attached list
 * view. Both overloads build the same pipeline: the call runs on an io thread and the reply comes
 * back on the Android main thread. A status of 0 sends the model to updateList, and any other
 * status sends the server message to fail. Each subscription is handed to the base presenter
 * through addSubscription.
 */
package com.pelvinia.meikejob_common.common.balance;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.balance.BalanceDetailListModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BalanceListPresenter extends AppPresenter<BalanceListContract.BalanceListView> implements BalanceListContract.Present {

    /**
     * page is final because the anonymous subscriber reads it later, so the view learns which page
     * the records belong to, for example 2 on a second load.
     */
    @Override
    public void postWalletsRecord(final int page, int pageSize, int recordType) {
        // The view must already be attached when this is called, because its context is read while
        // the subscriber is built.
        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                .postWalletsRecord(page, pageSize,recordType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BalanceDetailListModel>(getView().getContext()) {

                    // Errors are handled entirely by AppSubscriber; nothing here reaches the view
                    // on failure.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BalanceDetailListModel bDetailListModel) {
                        super.onNext(bDetailListModel);
                        // The view can be detached by the time the reply arrives, and then the
                        // reply is dropped instead of delivered.
                        if (getView() != null) {
                            // Only status 0 counts as a page of records; any other status shows
                            // the server message instead.
                            if (bDetailListModel.getStatus() == 0) {
                                getView().updateList(bDetailListModel, page);
                            } else {
                                getView().fail(bDetailListModel.getMsg());

                            }
                        }
                    }
                });
        addSubscription(subscribe);
    }

    /**
     * Follows the same flow as the overload above, but the request also carries a time value as a
     * string.
     */
    @Override
    public void postWalletsRecord(final int page, int pageSize, String searchTime, int recordType) {
        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                .postWalletsRecord(page, pageSize,System.currentTimeMillis()+"",recordType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BalanceDetailListModel>(getView().getContext()) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BalanceDetailListModel bDetailListModel) {
                        super.onNext(bDetailListModel);
                        // As above, a reply that arrives after the view is gone is ignored.
                        if (getView() != null) {
                            if (bDetailListModel.getStatus() == 0) {
                                getView().updateList(bDetailListModel, page);
                            } else {
                                getView().fail(bDetailListModel.getMsg());

                            }
                        }
                    }
                });
        addSubscription(subscribe);
    }
}
