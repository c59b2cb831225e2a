/*
 * Fetches one page of brands for PBrandFragment and reports back through setBrandList on success
 * or fail otherwise, with callbacks on the Android main thread. The method keeps its
 * getFindVideoList name but calls the brand list endpoint.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.present;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.contact.BrandListContact;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BrandListModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BrandListPresenter extends AppPresenter<BrandListContact.IView> implements BrandListContact.IPresenter {
    @Override
    public void getFindVideoList(int page, int pageSize) {
        // page and pageSize are passed as the fragment gives them, and the current time in
        // milliseconds is added to each request.
        Subscription subscription= ApiFactory.INSTANCE.getApiService()
                .getFindbrandList(page,pageSize,System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BrandListModel>(getView().getContext(), getView().getContext().getResources().getString(R.string.em_tip_wating)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Calling fail with null after a network error lets the fragment stop its
                        // loading indicator and roll back a load-more page.
                        getView().fail(null);
                    }

                    @Override
                    public void onNext(BrandListModel model) {
                        super.onNext(model);
                        // Status 0 means the page arrived; other statuses pass the server's
                        // message to fail.
                        if (model.getStatus()==0){
                            getView().setBrandList(model);
                        }else {
                            getView().fail(model.getMsg());
                        }
                    }
                });
        addSubscription(subscription);
    }
}
