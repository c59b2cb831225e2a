/*
 * Sends refresh and status-change requests for a job through the shared API service and routes
 * each outcome to the attached view. Both methods run the network call on the IO scheduler,
 * deliver the result on the Android main thread, and treat a response status of 0 as success. Any
 * other status, or a stream error, goes to the matching fail callback. A view must be attached
 * before either method is called, because the subscriber is built with the view's context.
 */
package com.pelvinia.meikejob_company.ui.jobinfopage.imp.refreshsoldout;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CRefreshAndSoldJobPresenter extends AppPresenter<CRefreshAndSoldJobContact.View> implements CRefreshAndSoldJobContact.Presenter {
    @Override
    public void getRefresh(String jobId) {
        // The subscriber's constructor reads getView().getContext() right away, so calling this
        // before attachView, or after detachView, fails immediately instead of when the response
        // arrives.
        Subscription subscribe = ApiFactory.INSTANCE.getApiService().postRefreshJobs(jobId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().failRefresh(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel o) {
                        super.onNext(o);
                        // A response can arrive without a stream error and still be a failure: for
                        // example status 1 with a server message goes to failRefresh(o.getMsg()),
                        // while only status 0 reaches showRefresh.
                        if (o.getStatus() == 0) {
                            getView().showRefresh(o);
                        } else {
                            getView().failRefresh(o.getMsg());
                        }
                    }
                });
        // The subscription is handed to the base presenter so that it is tracked together with the
        // presenter's other requests.
        addSubscription(subscribe);
    }

    @Override
    public void getSoldOut(String jobId, int jobStatus) {
        // jobStatus is passed through unchanged as the new status; the success and failure routing
        // is the same as in getRefresh, but it goes to the sold-out callbacks.
        Subscription subscribe = ApiFactory.INSTANCE.getApiService().postUpdateJobStatus(jobId,jobStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().failSoldOut(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel o) {
                        super.onNext(o);
                        if (o.getStatus() == 0) {
                            getView().showSoldOut(o);
                        } else {
                            getView().failSoldOut(o.getMsg());
                        }
                    }
                });
        addSubscription(subscribe);
    }
}
