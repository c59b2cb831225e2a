/*
 * Loads company home data for a jobs id and hands it to the view passed to the constructor. The
 * request runs on the IO scheduler and results arrive on the main thread. Unlike the other
 * presenters here, onNext does not check a status code.
 */
package com.pelvinia.meikejob_company.ui.homepage.imp;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.CompanyHomeModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CompanyHomePresenter extends AppPresenter<CompanyHomeContact.View> implements CompanyHomeContact.Presenter {
    private CompanyHomeContact.View mView;
    public CompanyHomePresenter(CompanyHomeContact.View view){
        mView = view;
    }
    @Override
    public void getCompanyHome(long jobsId){
        Subscription subscribe = ApiFactory.INSTANCE.getApiService().getCompanyHome(jobsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<CompanyHomeModel>(mView.getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Throwable.getMessage() may return null, so failHome can receive null.
                        mView.failHome(e.getMessage());
                    }

                    @Override
                    public void onNext(CompanyHomeModel companyHomeModel) {
                        super.onNext(companyHomeModel);
                        // The model is passed on as received, with no status check.
                        mView.showCompanyHome(companyHomeModel);
                    }

                });
        addSubscription(subscribe);
    }
}
