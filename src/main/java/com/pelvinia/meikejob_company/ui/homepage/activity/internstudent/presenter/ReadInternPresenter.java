/*
 * Fetches one page of already-read intern applications, ten per page, and passes it to the
 * attached view. The request runs on the IO scheduler, and results arrive on the main thread
 * through an AppSubscriber that shows a loading message. The subscription is added to the
 * presenter. Status 0 calls getReadInternResult; any other status calls fail with the server
 * message.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.internstudent.presenter;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.ReadInternJobModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.internstudent.contact.HaveReadInternContact;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReadInternPresenter extends AppPresenter<HaveReadInternContact.View> implements HaveReadInternContact.Presenter {
    @Override
    public void postFindReadJobApplication(int pageNum) {
        // Unlike the unread list, this request sends no timestamp, so each page is asked for by
        // its number and the page size of 10 alone.
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .postFindReadJobApplication(49,pageNum,10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<ReadInternJobModel>(getView().getContext(),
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
                    public void onNext(ReadInternJobModel readInternJobModel) {
                        super.onNext(readInternJobModel);
                        int status = readInternJobModel.getStatus();
                        if (status == 0) {
                            getView().getReadInternResult(readInternJobModel);
                        } else {
                            getView().fail(readInternJobModel.getMsg());
                        }
                    }
                });
        addSubscription(subscription);
    }

}
