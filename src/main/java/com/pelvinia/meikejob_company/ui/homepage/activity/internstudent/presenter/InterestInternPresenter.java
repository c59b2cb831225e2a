/*
 * Loads one page of resumes from interested interns for a given status and passes the result to
 * the attached view. The request runs on the IO scheduler and reports on the main thread through
 * an AppSubscriber built with a loading message, and the subscription is handed to the presenter.
 * A response status of 0 goes to getInterestInternResult; any other status goes to fail with the
 * server message.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.internstudent.presenter;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.InterestResumeModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.internstudent.contact.InterestedContact;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InterestInternPresenter extends AppPresenter<InterestedContact.View> implements InterestedContact.Presenter {

    /**
     * Timestamp sent with every page request, so all pages of one listing carry the same value
     * until a new listing starts at page 0.
     */
    private long time;

    @Override
    public void getFindResumeInterestByCompanyUserId(int status, int pageNum) {
        // A page 0 request or an unset timestamp takes a fresh one. For example, pages 0, 1 and 2
        // all send the time taken at page 0, and the zero check covers a first call that asks for
        // a page above 0.
        if (pageNum == 0 || time == 0) {
            time = System.currentTimeMillis();
        }
        // Page size is fixed at 10 items.
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .getFindResumeInterestByCompanyUserId(status,time,pageNum,10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<InterestResumeModel>(getView().getContext(),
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
                    public void onNext(InterestResumeModel interestResumeModel) {
                        super.onNext(interestResumeModel);
                        int status = interestResumeModel.getStatus();
                        if (status == 0) {
                            getView().getInterestInternResult(interestResumeModel);
                        } else {
                            getView().fail(interestResumeModel.getMsg());
                        }
                    }
                });
        addSubscription(subscription);
    }
}
