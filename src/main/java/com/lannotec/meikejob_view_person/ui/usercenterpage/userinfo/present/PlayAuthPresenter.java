/*
 * Requests play authorization for one video id and passes the reply's data bean to the view. The
 * request runs on an IO thread and its reply is observed on the main thread through an
 * AppSubscriber that uses the data_loading text. The subscription is then added to the base
 * presenter.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.present;

import com.lannotec.meikejob_view_person.R;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.otherv3.PostPlayAuthModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlayAuthPresenter extends AppPresenter<PlayAuthContact.View> implements PlayAuthContact.Presenter {
    @Override
    public void postPlayAuth(String videoId) {
        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                .postPlayAuth(videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostPlayAuthModel>(getView().getContext(),getView().getContext().getResources().getString(R.string.data_loading)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PostPlayAuthModel postPlayAuthModel) {
                        super.onNext(postPlayAuthModel);
                        // Status 0 sends the data bean to setPlayAuth; any other status sends the
                        // server message to fail. Each reply reaches exactly one of the two.
                        if (postPlayAuthModel.getStatus() == 0) {
                            getView().setPlayAuth(postPlayAuthModel.getData());
                        }else{
                            getView().fail(postPlayAuthModel.getMsg());
                        }
                    }
                });
        addSubscription(subscribe);
    }
}
