/*
 * Sends two requests about one promoter for the view: one posts a bonus or fine record, and the
 * other fetches the job plan dates. Both read the promoter ids from the view through getPsId and
 * getConsumerId and build a call on the shared API service. The call runs on the RxJava io
 * scheduler, and its result is delivered on the Android main thread. A response with status 0 goes
 * to the view's success method, and any other status goes to fail with the text from getErrorMsg.
 * Each Subscription is handed to addSubscription on the base presenter.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.present;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindPromoterJobPlanDateMode;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.contact.AddAwardContact;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddAwardPresenter extends AppPresenter<AddAwardContact.View>
        implements AddAwardContact.Presenter {
    @Override
    public void postAddPromoterBonusFine(int dateId, double money, int type, String reason) {
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .postAddPromoterBonusFine(dateId, getView().getPsId(),getView().getConsumerId()
                        ,money,type,reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext()) {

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
                        // Only status 0 counts as success; a response with status 1, for example,
                        // goes to fail, and addSuccess is not called.
                        if (baseModel.getStatus() == 0)
                            getView().addSuccess();
                        else
                            getView().fail(getErrorMsg(baseModel));
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void getFindPromoterJobPlanDate() {
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .getFindPromoterJobPlanDate(getView().getConsumerId(),getView().getPsId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<GetFindPromoterJobPlanDateMode>(getView().getContext()) {

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(GetFindPromoterJobPlanDateMode getFindPromoterJobPlanDateMode) {
                        super.onNext(getFindPromoterJobPlanDateMode);
                        if (getFindPromoterJobPlanDateMode.getStatus() == 0)
                            getView().setPlanDate(getFindPromoterJobPlanDateMode);
                        else
                            getView().fail(getErrorMsg(getFindPromoterJobPlanDateMode));
                    }
                });
        addSubscription(subscription);
    }
}
