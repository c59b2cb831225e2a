/*
 * Loads and saves one profile record through two independent RxJava requests. Each request runs on
 * an io thread and delivers its result on the Android main thread, through an AppSubscriber built
 * with the view's context and the data_loading string. Loading passes the data bean to
 * setUserData. Saving sends the edited fields and calls saveSucess on success. For both calls, a
 * status of 0 means success and any other status sends the server message to fail.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.presenter;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.contract.FaceImageInfoContract;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.otherv3.PostFindFaceScoreResumeModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FaceImageInfoPresenter extends AppPresenter<FaceImageInfoContract.View> implements FaceImageInfoContract.Presenter {

    @Override
    public void postFindFaceScoreResume() {
        // Takes no arguments, so which record comes back is decided on the server side of the
        // call.
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .postFindFaceScoreResume()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostFindFaceScoreResumeModel>(getView().getContext(), getView().getContext().getResources().getString(R.string.data_loading)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PostFindFaceScoreResumeModel postFindFaceScoreResumeModel) {
                        super.onNext(postFindFaceScoreResumeModel);
                        // Status 0 is the only success case; getData() is handed over as is,
                        // without a check.
                        if (postFindFaceScoreResumeModel.getStatus() == 0) {
                            getView().setUserData(postFindFaceScoreResumeModel.getData());
                        } else {
                            getView().fail(postFindFaceScoreResumeModel.getMsg());
                        }
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void postOperateFaceScoreResume(int stature, int weight, String bwh, int shoeSize, String identity, String profile, String characteTagIdStr) {
        // The seven values reach the request unchanged and in the same order; this method does no
        // range or null checks of its own.
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .postOperateFaceScoreResume(stature, weight, bwh, shoeSize, identity, profile, characteTagIdStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext(), getView().getContext().getResources().getString(R.string.data_loading)) {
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
                        // A save answer carries only status and message in BaseModel, so the view
                        // gets a bare success signal and no updated record.
                        if (baseModel.getStatus() == 0) {
                            getView().saveSucess();
                        } else {
                            getView().fail(baseModel.getMsg());
                        }
                    }
                });
        // Registered with the base presenter, like the load request, so both requests are kept the
        // same way.
        addSubscription(subscription);
    }

}
