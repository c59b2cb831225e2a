/*
 * Loads one page of the user's job list for the bound view. The request runs on the IO scheduler
 * and the reply is handled on the main thread. A status of 0 goes to getFindMyJobListSuccess, and
 * any other status goes to fail with the getErrorMsg text. The subscription is then handed to
 * addSubscription.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.presenter;

import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.contact.AllJobInvitationContact;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.imsv2.GetFindMyJobListModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AllJobInvitationPresenter extends AppPresenter<AllJobInvitationContact.View> implements AllJobInvitationContact.Presenter{

    @Override
    public void getFindMyJobList(int page) {
        // The page size is fixed at 10, and the current time in milliseconds is sent with every
        // call, so two requests for the same page carry different time values.
        Subscription mSubscription = ApiFactory.INSTANCE
                .getApiService()
                .getFindMyJobList(System.currentTimeMillis(), page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<GetFindMyJobListModel>(getView().getContext()) {
                    @Override
                    public void onNext(GetFindMyJobListModel getFindMyJobListModel) {
                        super.onNext(getFindMyJobListModel);
                        if (getFindMyJobListModel.getStatus() == 0) {
                            getView().getFindMyJobListSuccess(getFindMyJobListModel);
                        } else {
                            getView().fail(getErrorMsg(getFindMyJobListModel));
                        }
                    }
                });
        addSubscription(mSubscription);
    }

}
