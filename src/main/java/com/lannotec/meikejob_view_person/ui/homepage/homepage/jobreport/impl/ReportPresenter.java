/*
 * Sends a job complaint to the server and routes the reply back to the report view. postsaveReport
 * builds an Rx request through ApiFactory's service, runs it on the io scheduler and delivers the
 * result on the main thread to an AppSubscriber created with a loading message. A reply with
 * status 0 goes to the view's submitReport. Any other status goes to the view's fail with the
 * server message. Both outcomes also send a complaint user-action event, tagged with the job id,
 * through the WebSocket trigger.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.jobreport.impl;

import com.lannotec.meikejob_view_person.R;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.trigger.JobActionParams;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerUserAction;
import com.pelvinia.meikejob_common.net.websocket.trigger.WebSocketTrigger;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReportPresenter extends AppPresenter<ReportContact.View> implements ReportContact.Presenter {
    @Override
    public void postsaveReport(final long jobsId, String complaintType, String complaintContent) {
        Subscription subscription = ApiFactory.INSTANCE
                .getApiService()
                .PostSaveReport(jobsId, complaintType, complaintContent)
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
                            // 举报
                            WebSocketTrigger.getInstance().triggerData(TriggerUserAction.JOBDETAIL_COMPLAINT_OTHER.setJobActionParams(new JobActionParams(jobsId)));

                            getView().submitReport(baseModel);
                        } else {
                            // The failure event carries the server message along with the same
                            // job-id parameters.
                            WebSocketTrigger.getInstance().triggerData(TriggerUserAction.JOBDETAIL_COMPLAINT_OTHER.setJobActionParams(new JobActionParams(jobsId)),baseModel.getMsg());
                            getView().fail(baseModel.getMsg());
                        }
                    }
                });
        // The subscription is handed to the base presenter rather than kept in this class.
        addSubscription(subscription);
    }
}
