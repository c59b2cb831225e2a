/*
 * Runs the two server calls behind video upload. postCreateUploadVideoInfo fetches a data bean of
 * upload information and gives it to setVideoInfo. postUploadVideo sends a video id and signals
 * uploadSucess. Both run the request on an IO thread and deliver the reply on the main thread
 * through an AppSubscriber that carries the data_loading text, then add the subscription to the
 * base presenter. The presenter keeps no state of its own, so nothing here enforces an order
 * between the two calls.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.present;

import com.lannotec.meikejob_view_person.R;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.otherv3.PostCreateUploadVideoInfoModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PVideoUploadPresenter extends AppPresenter<PVideoUploadContact.View> implements PVideoUploadContact.Presenter {


    @Override
    public void postCreateUploadVideoInfo() {
        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                .postCreateUploadVideoInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostCreateUploadVideoInfoModel>(getView().getContext(),getView().getContext().getResources().getString(R.string.data_loading)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PostCreateUploadVideoInfoModel postCreateUploadVideoInfoModel) {
                        super.onNext(postCreateUploadVideoInfoModel);
                        // Status 0 is the only success case; the data bean is passed on without
                        // being checked.
                        if (postCreateUploadVideoInfoModel.getStatus() == 0) {
                            getView().setVideoInfo(postCreateUploadVideoInfoModel.getData());
                        }else{
                            getView().fail(postCreateUploadVideoInfoModel.getMsg());
                        }
                    }
                });
        addSubscription(subscribe);
    }

    @Override
    public void postUploadVideo(String videoId) {
        // Sends only the id string; nothing here checks it for null or empty before the request.
        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                .postUploadVideo(videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext(),getView().getContext().getResources().getString(R.string.data_loading)) {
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
                        // uploadSucess carries no data, so the view must already hold whatever it
                        // shows after a successful upload.
                        if (baseModel.getStatus() == 0) {
                            getView().uploadSucess();
                        }else{
                            getView().fail(baseModel.getMsg());
                        }
                    }
                });
        addSubscription(subscribe);
    }
}
