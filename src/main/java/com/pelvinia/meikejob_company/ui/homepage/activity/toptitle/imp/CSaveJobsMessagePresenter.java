/*
 * Posts a reply description for a receive id and reports the outcome to the view from the base
 * presenter. A network error and a response with a non-zero status both end in failSaveJobsMessage
 * with the same fixed text. Status 0 hands the response to showSaveJobsMessage.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.toptitle.imp;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CSaveJobsMessagePresenter extends AppPresenter<CSaveJobsMessageContact.View> implements CSaveJobsMessageContact.Presenter {
    @Override
    public void getSaveJobsMessage(long tReceiveId, String Description) {
        Subscription subscribe = ApiFactory.INSTANCE.getApiService().PostSaveComJobsMessage(tReceiveId, Description)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The fixed text is passed instead of the exception message, so the view
                        // never sees error details.
                        getView().failSaveJobsMessage("回复咨询失败");
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);
                        if (baseModel.getStatus() == 0) {
                            getView().showSaveJobsMessage(baseModel);
                        } else {
                            getView().failSaveJobsMessage("回复咨询失败");
                        }
                    }
                });
        addSubscription(subscribe);
    }
}
