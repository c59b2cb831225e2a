/*
 * Serves the unread intern applications list with two requests: one fetches a page of unread
 * applications and the other marks one application as read. Both run on the IO scheduler and
 * deliver on the main thread through an AppSubscriber that shows a loading message. Both are added
 * to the presenter's subscriptions. A status of 0 sends the list to getUnreadInternResult or
 * signals addReadSuccess; any other status passes the server message to fail. The two calls are
 * independent, so the view decides when to mark an item read.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.internstudent.presenter;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.UnreadInternJobModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.internstudent.contact.NotReadInternContact;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NotReadInternPresenter extends AppPresenter<NotReadInternContact.View> implements NotReadInternContact.Presenter {
    /**
     * Timestamp shared by every page of one unread listing. It is kept between calls and replaced
     * only when a new listing starts.
     */
    private long time;

    @Override
    public void postFindUnreadJobApplication(int pageNum) {
        // Page 0, or a first call made while the timestamp is still 0, takes the current time. For
        // example, pages 0, 1 and 2 all send the time taken at page 0.
        if (pageNum == 0 || time == 0) {
            time = System.currentTimeMillis();
        }
        // The first argument is a constant passed unchanged on each request, and the page size is
        // fixed at 10.
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .postFindUnreadJobApplication(49,time,pageNum,10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<UnreadInternJobModel>(getView().getContext(),
                        getView().getContext().getResources().getString(R.string.data_loading)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(UnreadInternJobModel unreadInternJobModel) {
                        super.onNext(unreadInternJobModel);
                        int status = unreadInternJobModel.getStatus();
                        if (status == 0) {
                            getView().getUnreadInternResult(unreadInternJobModel);
                        } else {
                            getView().fail(unreadInternJobModel.getMsg());
                        }
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void postReadJobApplicationByCompany(long jobApplicationId) {
        // Takes only the application id, with no page or timestamp, so it leaves the time field as
        // it is.
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .postReadJobApplicationByCompany(jobApplicationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext(),
                        getView().getContext().getResources().getString(R.string.data_loading)) {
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
                        int status = baseModel.getStatus();
                        if (status == 0) {
                            // Success carries no data, so the view gets only this signal and must
                            // update its own list.
                            getView().addReadSuccess();
                        } else {
                            getView().fail(baseModel.getMsg());
                        }
                    }
                });
        addSubscription(subscription);
    }

}
