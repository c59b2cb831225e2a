/*
 * Fetches one page of consultation messages for a job and routes the outcome to the view.
 * getJobsMessage runs the API call on the IO scheduler and delivers results on the Android main
 * thread. A model whose status is 0 goes to showJobsMessage, any other status passes its message
 * to fail, and a transport error calls fail with null. Each subscription is registered through
 * addSubscription, inherited from AppPresenter.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.jobconsult.impl;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.FindJobsMessageModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 类 名： 咨询列表
 * 摘 要：
 * 备 注：
 */
public class PConsultListPresenter extends AppPresenter<PConsultListContact.View> implements PConsultListContact.Presenter {
    /**
     * View supplied at construction; every callback below goes to this reference.
     */
    private PConsultListContact.View view;
    public PConsultListPresenter(PConsultListContact.View view){
        this.view = view;
    }

    @Override
    public void getJobsMessage(long jobsId, int page, int pageSize) {
        Subscription subscri_getJobsMessage = ApiFactory.INSTANCE.getApiService().getFindJobsMessage(jobsId, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<FindJobsMessageModel>(view.getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.fail(null);
                    }

                    @Override
                    public void onNext(FindJobsMessageModel findJobsMessageModel) {
                        super.onNext(findJobsMessageModel);
                        // Status 0 marks success; any other value is treated as a server-side
                        // failure.
                        if (findJobsMessageModel.getStatus() == 0) {
                            view.showJobsMessage(findJobsMessageModel);
                        } else {
                            view.fail(findJobsMessageModel.getMsg());
                        }
                    }
                });
        addSubscription(subscri_getJobsMessage);
    }
}
