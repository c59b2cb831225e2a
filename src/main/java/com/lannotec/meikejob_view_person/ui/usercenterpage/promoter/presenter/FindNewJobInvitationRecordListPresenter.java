/*
 * Loads one page of new job invitation records for the view, running the request on the IO
 * scheduler and handling the reply on the main thread. The subscriber is created with a waiting
 * text. Status 0 is passed to getFindNewJobInvitationRecordListSuccess, and any other status goes
 * to fail with getErrorMsg.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.presenter;

import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.contact.NewJobInvitedContact;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.imsv2.GetFindNewJobInvitationRecordListModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FindNewJobInvitationRecordListPresenter extends AppPresenter<NewJobInvitedContact.View> implements NewJobInvitedContact.Presnenter{

    @Override
    public void getFindNewJobInvitationRecordList(int page) {
        Subscription mSubscription=ApiFactory.INSTANCE
                .getApiService()
                .getFindNewJobInvitationRecordList(System.currentTimeMillis(),page,10)
                .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new AppSubscriber<GetFindNewJobInvitationRecordListModel>(getView().getContext(),"请稍等") {
            @Override
            public void onNext(GetFindNewJobInvitationRecordListModel getFindNewJobInvitationRecordListModel) {
                super.onNext(getFindNewJobInvitationRecordListModel);
                if (getFindNewJobInvitationRecordListModel.getStatus()==0){
                    getView().getFindNewJobInvitationRecordListSuccess(getFindNewJobInvitationRecordListModel);
                }else {
                    getView().fail(getErrorMsg(getFindNewJobInvitationRecordListModel));
                }
            }
        });
        addSubscription(mSubscription);
    }

}
