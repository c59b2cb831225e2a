/*
 * Submits a project's clock-in window, range and play time settings to the server and tells the
 * view whether they were saved. The caller passes every value, including psId, instead of this
 * class reading them from the view. The request runs on the io scheduler, and its result is
 * handled on the main thread by a subscriber built with a progress text. Status 0 calls
 * updateSuccess, and any other status sends getErrorMsg's text to fail.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.present;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.contact.EditStoreMessageContact;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditStoreMessagePresenter extends AppPresenter<EditStoreMessageContact.View>
        implements EditStoreMessageContact.Presenter {

    @Override
    public void postJobConfirm(int psId, String clockStartTime, String clockEndTime, int range, String startPlayTime, String endPlayTime) {
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .postJobConfirm(psId, clockStartTime,clockEndTime,range,startPlayTime,endPlayTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext(), "正在提交...") {


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);
                        if (baseModel.getStatus()==0){
                            getView().updateSuccess();
                        }else {
                            getView().fail(getErrorMsg(baseModel));
                        }
                    }
                });
        addSubscription(subscription);
    }
}
