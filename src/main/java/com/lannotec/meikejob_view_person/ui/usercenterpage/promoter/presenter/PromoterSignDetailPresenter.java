/*
 * Loads the punch-the-clock record for one stamp id and shows it in the sign detail view.
 * getFindPunchTheClockRecord passes the id unchanged to the API and runs the call on the IO
 * scheduler, delivering the result on the main thread. The subscriber is built with the view's
 * context and a waiting text. Status 0 sends the model to setDetail, and any other status sends
 * the error text to fail.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.presenter;

import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.contact.PromoterSignDetailContact;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.imsv2.GetFindPunchTheClockRecordModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PromoterSignDetailPresenter extends AppPresenter<PromoterSignDetailContact.View> implements PromoterSignDetailContact.Presenter {

    @Override
    public void getFindPunchTheClockRecord(int stampid) {
        Subscription subscription = ApiFactory.INSTANCE.getApiService().getFindPunchTheClockRecord(stampid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<GetFindPunchTheClockRecordModel>(getView().getContext(), "请稍等") {
                    @Override
                    public void onNext(GetFindPunchTheClockRecordModel getFindPunchTheClockRecordModel) {
                        super.onNext(getFindPunchTheClockRecordModel);
                        if(getFindPunchTheClockRecordModel.getStatus() == 0){
                            getView().setDetail(getFindPunchTheClockRecordModel);
                        }else{
                            getView().fail(getErrorMsg(getFindPunchTheClockRecordModel));
                        }
                    }
                });
        // The subscription is handed to the base presenter here; the local variable is otherwise
        // dropped, so without this line the presenter would keep no reference to the running
        // request.
        addSubscription(subscription);
    }
}
