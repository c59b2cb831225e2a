/*
 * Loads and sends job consultation messages for the detail screen. Each method builds a request
 * from the shared API service, runs it on an RxJava IO thread and delivers the result on the
 * Android main thread to the attached view. A response counts as success only when its status is
 * 0; any other status passes the server's msg to the view's fail. Both methods read the view's
 * context when the call starts, so a view must be attached first.
 */
package com.pelvinia.meikejob_company.ui.messagepage.workconsult.present;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.FindJobsMessageModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.messagepage.workconsult.contact.CConsultDetailContact;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CConsultDetailPresenter extends AppPresenter<CConsultDetailContact.View> implements CConsultDetailContact.Presenter{
    @Override
    public void FindJobsMessage(long jobsId, int page, int pageSize) {
        // The subscriber is given the view's context and the localized data_loading string;
        // getView() must be non-null here, or the call throws before any request is made.
        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                .getFindJobsMessage(jobsId,page,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<FindJobsMessageModel>(getView().getContext(),getView().getContext().getResources().getString(R.string.data_loading)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network or parsing errors reach the view as fail(null), so the view has
                        // to handle a null message.
                        getView().fail(null);
                    }

                    @Override
                    public void onNext(FindJobsMessageModel model) {
                        super.onNext(model);
                        // For example, status 1 with msg "x" goes to fail("x") and setConsultList
                        // is not called.
                        if (model.getStatus()== 0){
                            getView().setConsultList(model);
                        }else{
                            getView().fail(model.getMsg());
                        }
                    }
                });
        addSubscription(subscribe);
    }

    @Override
    public void ReplyJobsMessage(long mId, String description) {
        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                .PostSaveComJobsMessage(mId,description)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext(),getView().getContext().getResources().getString(R.string.data_loading)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the base subscriber handles a failed send here; the view receives
                        // neither replyJobMessage nor fail.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        super.onNext(model);
                        if (model.getStatus()== 0){
                            getView().replyJobMessage(model);
                        }else{
                            getView().fail(model.getMsg());
                        }
                    }
                });
        // Registered through addSubscription like the list request, so AppPresenter manages both
        // the same way.
        addSubscription(subscribe);
    }
}
