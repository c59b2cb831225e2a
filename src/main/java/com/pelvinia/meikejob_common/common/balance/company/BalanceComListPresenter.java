/*
 * Loads company wallet records one page at a time. Each overload sends the request on the IO
 * scheduler and gets the response on the Android main thread. A status-0 page goes to updateList;
 * otherwise the server message goes to fail. The subscription is registered through
 * addSubscription from AppPresenter.
 */
package com.pelvinia.meikejob_common.common.balance.company;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.balance.BalanceDetailListModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BalanceComListPresenter extends AppPresenter<BalanceComListContract.BalanceListView> implements BalanceComListContract.Present{

    /**
     * The view must be attached when this is called, because getView().getContext() is read while
     * the subscriber is built. page is final so the anonymous subscriber can pass it back
     * unchanged to updateList.
     */
    @Override
    public void postCompanyWalletsRecord(final int page,int pageSize,int recordType) {

        Subscription subscrib=ApiFactory.INSTANCE.getApiService().postCompanyWalletsRecord(page,pageSize,recordType)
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
                        // The view may have detached while the request ran, so the result is
                        // dropped when getView() returns null.
                        if (getView()!=null){
                            // Status 0 passes the page on. Any other status, for example 1, sends
                            // getMsg() to fail instead.
                            if (bDetailListModel.getStatus()==0){
                                getView().updateList(bDetailListModel,page);
                            }else{
                                getView().fail(bDetailListModel.getMsg());
                            }
                        }

                    }
                });
        addSubscription(subscrib);
    }

    @Override
    public void postCompanyWalletsRecord(final int page, int pageSize,String searchTime,int recordType) {

        Subscription subscrib=ApiFactory.INSTANCE.getApiService()
                .postCompanyWalletsRecord(page,pageSize,System.currentTimeMillis()+"",recordType)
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
                        if (getView()!=null){
                            if (bDetailListModel.getStatus()==0){
                                getView().updateList(bDetailListModel,page);

                            }else{
                                getView().fail(bDetailListModel.getMsg());
                            }
                        }

                    }
                });
        addSubscription(subscrib);
    }
    
}
