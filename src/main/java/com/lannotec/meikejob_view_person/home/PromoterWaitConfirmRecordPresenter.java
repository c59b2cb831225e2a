/*
 * Requests the number of unconfirmed promoter records and reports it to the attached view only
 * when the reply succeeds with a positive count.
 */
package com.lannotec.meikejob_view_person.home;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.imsv2.GetFindPromoterWaitConfirmRecordModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 查询推广员待确认的工作邀约数，大于 0 时通知页面。
 */
public class PromoterWaitConfirmRecordPresenter extends AppPresenter<PromoterWaitConfirmRecordContract.View> implements PromoterWaitConfirmRecordContract.Presenter {

    @Override
    public void getFindPromoterWaitConfirmRecord() {
        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // where the view can be updated. getView() is read when subscribing, so a view must be
        // attached by then.
        Subscription mSubscription = ApiFactory.INSTANCE
                .getApiService()
                .getFindPromoterWaitConfirmRecord()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<GetFindPromoterWaitConfirmRecordModel>(getView().getContext()) {
                    @Override
                    public void onNext(GetFindPromoterWaitConfirmRecordModel model) {
                        // AppSubscriber's own onNext runs first.
                        super.onNext(model);
                        // A status of 0 with data above 0 is the only case that calls the view; a
                        // zero count or a nonzero status leaves the view untouched.
                        if (model.getStatus() == 0 && model.getData() > 0) {
                            getView().isUnConfirmedUser(model.getData());
                        }
                    }
                });
        // Registering the subscription lets detachView or unsubcrible cancel a request that is
        // still pending.
        addSubscription(mSubscription);
    }
}
