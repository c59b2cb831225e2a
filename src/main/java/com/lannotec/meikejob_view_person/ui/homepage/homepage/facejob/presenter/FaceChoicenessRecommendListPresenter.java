/*
 * Fetches one page of the ranking list for the view's city and returns the data bean to the view.
 * The request runs on an RxJava io thread and its result comes back on the Android main thread. A
 * status of 0 counts as success; any other status sends the server message to the view's fail
 * method.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.presenter;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.contract.FaceChoicenessRecommendListContract;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.otherv3.PostFaceScoreConsumerRankingListModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FaceChoicenessRecommendListPresenter extends AppPresenter<FaceChoicenessRecommendListContract.View> implements FaceChoicenessRecommendListContract.Presenter {
    @Override
    public void postFaceScoreConsumerRankingList() {
        // The city id, page number and current time in milliseconds are read when the request is
        // built, so each call sends a different time value.
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .postFaceScoreConsumerRankingList(getView().getCityId(), getView().getPageNumber(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostFaceScoreConsumerRankingListModel>(getView().getContext(), getView().getContext().getResources().getString(R.string.data_loading)) {
                    // Both completion and error are left to AppSubscriber, which was given the
                    // context and the data_loading string.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PostFaceScoreConsumerRankingListModel postFaceScoreConsumerRankingListModel) {
                        super.onNext(postFaceScoreConsumerRankingListModel);
                        // Success is decided by the body's status field, not by the transport: a
                        // response that arrives with a non-zero status still ends up in fail.
                        if (postFaceScoreConsumerRankingListModel.getStatus() == 0) {
                            getView().setData(postFaceScoreConsumerRankingListModel.getData());
                        } else {
                            getView().fail(postFaceScoreConsumerRankingListModel.getMsg());
                        }
                    }
                });
        // Hands the subscription to the AppPresenter base, which keeps it with the presenter's
        // other subscriptions.
        addSubscription(subscription);
    }
}
