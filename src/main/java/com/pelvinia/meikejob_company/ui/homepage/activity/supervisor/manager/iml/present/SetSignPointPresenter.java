/*
 * Sends a corrected location for a store, taken from the view's point and address, and reports the
 * outcome. Two guards run first and stop the call with a fail message: a store id of 0 or below,
 * or a missing point or empty address. Otherwise the point's latitude and longitude and the
 * address go to postCorrectionStores on the io scheduler, and the result is handled on the main
 * thread. Status 0 calls setPointSuccess.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.present;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.contact.SetSignPointContact;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetSignPointPresenter extends AppPresenter<SetSignPointContact.View>
        implements SetSignPointContact.Presenter {


    @Override
    public void postCorrectionStores() {
        // The id check runs first, so with sid 0 and no point set only the id message appears.
        if (getView().getSid() <= 0) {
            getView().fail("没有获取到该卖场ID");
            return;
        }
        if (getView().getStorePoint() == null || EmptyUtils.isEmpty(getView().getStoreAddress())) {
            getView().fail("没有获取到您要校正的目标位置");
            return;
        }
        // getStorePoint is called twice more while the request is built, so it must return a
        // non-null point each time, because the guard above only checked its first result.
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .postCorrectionStores(getView().getSid(), getView().getStorePoint().getLatitude()
                        , getView().getStorePoint().getLongitude(), getView().getStoreAddress())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext(), "校正位置中...") {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);
                        if (baseModel.getStatus() == 0) {
                            getView().setPointSuccess();
                        } else {
                            getView().fail(getErrorMsg(baseModel));
                        }
                    }
                });
        addSubscription(subscription);
    }
}
