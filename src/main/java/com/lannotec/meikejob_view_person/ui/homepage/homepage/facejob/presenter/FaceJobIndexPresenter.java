/*
 * Fills an index screen with four lists for one city: users, jobs, a ranking, and top subjects.
 * Each public method starts its own RxJava request. Each request reads the view's city id when it
 * is built, runs on an io thread and answers on the Android main thread. The four follow the same
 * pattern: status 0 sends the list to its own view setter, and any other status sends the server
 * message to fail. Nothing orders or joins the requests, so the caller decides which ones to
 * start, and their results can land in any order.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.presenter;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.contract.FaceJobIndexContract;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.otherv3.PostFindSubjectTopByCityModel;
import com.pelvinia.meikejob_common.model.otherv3.PostHomeFaceScoreConsumerListModel;
import com.pelvinia.meikejob_common.model.otherv3.PostHomeFaceScoreConsumerRankingListModel;
import com.pelvinia.meikejob_common.model.otherv3.PostHomeFaceScoreJobListModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * No fields of its own; the only state is the view and subscriptions that AppPresenter holds.
 */
public class FaceJobIndexPresenter extends AppPresenter<FaceJobIndexContract.View> implements FaceJobIndexContract.Presenter {

    @Override
    public void postHomeFaceScoreConsumerList() {
        // Each of the four requests creates its own AppSubscriber with the data_loading string, so
        // calling all four at once gives four subscribers with the same message.
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .postHomeFaceScoreConsumerList(getView().getCityId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostHomeFaceScoreConsumerListModel>(getView().getContext(), getView().getContext().getResources().getString(R.string.data_loading)) {
                    // The completion and error overrides in all four requests only call super, so
                    // errors get no handling specific to this screen.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PostHomeFaceScoreConsumerListModel postHomeFaceScoreConsumerListModel) {
                        super.onNext(postHomeFaceScoreConsumerListModel);
                        // getData() is already the user list, so it is passed to setFaceStarData
                        // directly.
                        if (postHomeFaceScoreConsumerListModel.getStatus() == 0) {
                            getView().setFaceStarData(postHomeFaceScoreConsumerListModel.getData());
                        } else {
                            getView().fail(postHomeFaceScoreConsumerListModel.getMsg());
                        }
                    }
                });
        addSubscription(subscription);
    }
    @Override
    public void postHomeFaceScoreJobList() {
        // Same pattern as the user list, but it asks for jobs for the same city id.
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .postHomeFaceScoreJobList(getView().getCityId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostHomeFaceScoreJobListModel>(getView().getContext(), getView().getContext().getResources().getString(R.string.data_loading)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PostHomeFaceScoreJobListModel postHomeFaceScoreJobListModel) {
                        super.onNext(postHomeFaceScoreJobListModel);
                        // Status 0 passes the job list through; a failure here does not cancel or
                        // affect the other three requests.
                        if (postHomeFaceScoreJobListModel.getStatus() == 0) {
                            getView().setJobListData(postHomeFaceScoreJobListModel.getData());
                        } else {
                            getView().fail(postHomeFaceScoreJobListModel.getMsg());
                        }
                    }
                });
        addSubscription(subscription);
    }
    @Override
    public void postHomeFaceScoreConsumerRankingList() {
        // Unlike the other three, this response wraps its list inside a data bean.
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .postHomeFaceScoreConsumerRankingList(getView().getCityId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostHomeFaceScoreConsumerRankingListModel>(getView().getContext(), getView().getContext().getResources().getString(R.string.data_loading)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PostHomeFaceScoreConsumerRankingListModel postHomeFaceScoreConsumerRankingListModel) {
                        super.onNext(postHomeFaceScoreConsumerRankingListModel);
                        if (postHomeFaceScoreConsumerRankingListModel.getStatus() == 0) {
                            // Unwraps getData().getList() so the view gets the same kind of plain
                            // list as the other setters.
                            getView().setFaceScoreConsumerRankingList(postHomeFaceScoreConsumerRankingListModel.getData().getList());
                        } else {
                            getView().fail(postHomeFaceScoreConsumerRankingListModel.getMsg());
                        }
                    }
                });
        addSubscription(subscription);
    }
    @Override
    public void postFindSubjectTopByCity() {
        // Fetches the top subjects for the city; the list type comes from a different model family
        // than the other three.
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .postFindSubjectTopByCity(getView().getCityId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostFindSubjectTopByCityModel>(getView().getContext(), getView().getContext().getResources().getString(R.string.data_loading)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PostFindSubjectTopByCityModel postFindSubjectTopByCityModel) {
                        super.onNext(postFindSubjectTopByCityModel);
                        if (postFindSubjectTopByCityModel.getStatus() == 0) {
                            // The subject list goes to setSubjectTopList without change.
                            getView().setSubjectTopList(postFindSubjectTopByCityModel.getData());
                        } else {
                            getView().fail(postFindSubjectTopByCityModel.getMsg());
                        }
                    }
                });
        // Every request is registered with the base presenter right after subscribe, so all four
        // are held together.
        addSubscription(subscription);
    }
}
