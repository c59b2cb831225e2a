/*
 * Loads the user's wage summary, and separately the wage record detail for one psId. Each is an
 * independent request on the IO scheduler whose result is handled on the main thread. Status 0
 * passes the model to setMyWages or setWagesRecordDetail, and any other status reports getErrorMsg
 * through fail. Both subscriptions go to addSubscription, and the two calls share no state, so
 * they can be made in any order.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.presenter;

import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.contact.MySalaryContact;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.imsv2.GetMyWagesModel;
import com.pelvinia.meikejob_common.model.imsv2.GetWagesRecordDetailModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MySalaryPresenter extends AppPresenter<MySalaryContact.View> implements MySalaryContact.Presenter{

    @Override
    public void getMyWages() {
        // Sends no arguments; nothing from the view is included in this request.
        Subscription mSubscription=ApiFactory.INSTANCE
                .getApiService()
                .getMyWages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<GetMyWagesModel>(getView().getContext()) {
                    @Override
                    public void onNext(GetMyWagesModel getMyWagesModel) {
                        super.onNext(getMyWagesModel);
                        if (getMyWagesModel.getStatus()==0){
                            getView().setMyWages(getMyWagesModel);
                        }else
                        {
                            getView().fail(getErrorMsg(getMyWagesModel));
                        }
                    }
                });
        addSubscription(mSubscription);
    }

    @Override
    public void getWagesRecordDetail(int psId) {
        // psId is passed to the service as given, with no range check here.
        Subscription mSubscription=ApiFactory.INSTANCE
                .getApiService()
                .getWagesRecordDetail(psId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<GetWagesRecordDetailModel>(getView().getContext()) {
                    @Override
                    public void onNext(GetWagesRecordDetailModel getWagesRecordDetailModel) {
                        super.onNext(getWagesRecordDetailModel);
                        if (getWagesRecordDetailModel.getStatus()==0){
                            getView().setWagesRecordDetail(getWagesRecordDetailModel);
                        }else {
                            getView().fail(getErrorMsg(getWagesRecordDetailModel));
                        }
                    }
                });
        addSubscription(mSubscription);
    }

}
