/*
 * Fetches one clock-in record by its psrId on an IO thread and handles the reply on the Android
 * main thread. A status of 0 passes the whole model to the view's setDetail. Any other status
 * sends the view's fail callback the message that getErrorMsg builds from the same model. The
 * subscription goes to addSubscription, so it is held with this presenter's other subscriptions.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.promoterworkattendance.presenter;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.imsv2.GetFindPunchTheClockRecordModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.promoterworkattendance.contact.CPromoterSignDetailContact;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 获取推广人员打卡记录详情
 */
public class CPromoterSignDetailPresenter extends AppPresenter<CPromoterSignDetailContact.View> implements CPromoterSignDetailContact.Presenter {

    @Override
    public void getFindPunchTheClockRecord(int psrId) {
        Subscription subscription = ApiFactory.INSTANCE.getApiService().getFindPunchTheClockRecord(psrId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<GetFindPunchTheClockRecordModel>(getView().getContext(), "请稍等") {
                    @Override
                    public void onNext(GetFindPunchTheClockRecordModel getFindPunchTheClockRecordModel) {
                        // The base handling runs before the status check, on every reply.
                        super.onNext(getFindPunchTheClockRecordModel);
                        if (getFindPunchTheClockRecordModel.getStatus() == 0){
                            getView().setDetail(getFindPunchTheClockRecordModel);
                        }else{
                            getView().fail(getErrorMsg(getFindPunchTheClockRecordModel));
                        }
                    }
                });
        addSubscription(subscription);
    }
}
