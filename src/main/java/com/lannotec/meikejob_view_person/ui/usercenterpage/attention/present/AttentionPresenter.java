/*
 * Carries out the followed-jobs requests for the View: each of the four methods builds a call from
 * ApiFactory's API service, runs it on the io scheduler and delivers results on the Android main
 * thread. Each call gets an AppSubscriber built with the view's context and the data_loading
 * string. Its onNext treats status 0 as success and forwards the model to the matching View
 * callback, while any other status passes the server's message to fail. Each returned Subscription
 * is handed to addSubscription from AppPresenter. Every method calls getView() at once, so the
 * view must be attached before any request.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.attention.present;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.attention.contact.AttentionContact;
import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.FindAttentionJobsListModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AttentionPresenter extends AppPresenter<AttentionContact.View> implements AttentionContact.Presenter {

    /**
     * Requests one page of followed jobs; page and pageSize go into the API call unchanged, so
     * their numbering is whatever the server expects.
     */
    @Override
    public void getAttentionList(int page, int pageSize) {
        Subscription subscribe = ApiFactory.INSTANCE.getApiService().getFindMyConsumerAttentionJobsList(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<FindAttentionJobsListModel>(getView().getContext(), getView().getContext().getResources().getString(R.string.data_loading)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A stream error also reports failure to the view, with null as the
                        // message because no server reply is available.
                        getView().fail(null);
                    }

                    @Override
                    public void onNext(FindAttentionJobsListModel attentionListModel) {
                        super.onNext(attentionListModel);
                        // Status 0 is the only success value; for example status 1 sends getMsg()
                        // to fail and getAttentionList on the view is not called.
                        if (attentionListModel.getStatus() == 0) {
                            getView().getAttentionList(attentionListModel);
                        } else {
                            getView().fail(attentionListModel.getMsg());
                        }
                    }
                });
        addSubscription(subscribe);
    }

    /**
     * Follows the job with this id; on status 0 the view receives the BaseModel reply through
     * addAttention.
     */
    @Override
    public void addJobsAttention(long jobsId) {
        Subscription subscribe = ApiFactory.INSTANCE.getApiService().postAddJobsAttention(jobsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext(), getView().getContext().getResources().getString(R.string.data_loading)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);
                        if (baseModel.getStatus() == 0) {
                            getView().addAttention(baseModel);
                        } else {
                            getView().fail(baseModel.getMsg());
                        }
                    }
                });
        addSubscription(subscribe);
    }

    /**
     * Same flow as addJobsAttention against the cancel endpoint; success reaches the view through
     * cancleAttention.
     */
    @Override
    public void cancleJobsAttention(long jobsId) {
        Subscription subscribe = ApiFactory.INSTANCE.getApiService().postCancleJobsAttention(jobsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext(), getView().getContext().getResources().getString(R.string.data_loading)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);
                        if (baseModel.getStatus() == 0) {
                            getView().cancleAttention(baseModel);
                        } else {
                            getView().fail(baseModel.getMsg());
                        }
                    }
                });
        addSubscription(subscribe);
    }

    /**
     * Records an application for the job; on status 0 a debug line is logged before
     * addDeliveryRecordResult is called.
     */
    @Override
    public void postAddDeliveryRecord(long jobId) {
        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                .postAddDeliveryRecord(jobId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext(), getView().getContext().getResources().getString(R.string.data_loading)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);
                        if (baseModel.getStatus() == 0) {
                            Logger.d("报名成功");
                            getView().addDeliveryRecordResult(baseModel);
                        } else {
                            getView().fail(baseModel.getMsg());
                        }
                    }
                });
        addSubscription(subscribe);
    }
}
