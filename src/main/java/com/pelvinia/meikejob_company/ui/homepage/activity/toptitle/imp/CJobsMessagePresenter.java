/*
 * Requests one page of job messages for a receive id and routes the response to the view obtained
 * from the base presenter. A response with status 0 goes to showJobsMessage. Any other status
 * sends the response's own message to fail.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.toptitle.imp;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.FindJobsMessageModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CJobsMessagePresenter extends AppPresenter<CJobsMessageContact.View> implements CJobsMessageContact.Presenter {
    @Override
    public void getJobsMessage(long tReceiveId, int PageNum, int PageSize) {
        Subscription subscribe = ApiFactory.INSTANCE.getApiService().getFindJobsMessage(tReceiveId, PageNum, PageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<FindJobsMessageModel>(getView().getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        // Errors stop at the base subscriber, and the view gets no callback on
                        // this path.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(FindJobsMessageModel findJobsMessageModel) {
                        super.onNext(findJobsMessageModel);
                        if (findJobsMessageModel.getStatus() == 0) {
                            getView().showJobsMessage(findJobsMessageModel);
                        } else {
                            getView().fail(findJobsMessageModel.getMsg());
                        }
                    }
                });
        addSubscription(subscribe);
    }
}
