/*
 * Fetches one page of jobs matching the filters the view reports, along with its coordinates. The
 * request runs on an RxJava io thread and answers on the Android main thread through an
 * AppSubscriber given the data_loading string. Status 0 passes the list to the view; any other
 * status passes the server message to fail.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.presenter;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.contract.FaceJobListContract;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.otherv3.PostFaceScoreJobListModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FaceJobListPresenter extends AppPresenter<FaceJobListContract.View> implements FaceJobListContract.Presenter {

    @Override
    public void postFaceScoreJobList() {
        // Reads nine values in one go: class ids, salary methods, city, sex, sequence, page,
        // current time in milliseconds, latitude and longitude. Filters changed after this point
        // only apply to the next call.
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .postFaceScoreJobList(getView().getJobClassIds(), getView().getSalaryMethods(), getView().getCityId(), getView().getSex(), getView().getSeq(), getView().getPageNum(), System.currentTimeMillis(), getView().getLatitude(), getView().getLongitude())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostFaceScoreJobListModel>(getView().getContext(), getView().getContext().getResources().getString(R.string.data_loading)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PostFaceScoreJobListModel postFaceScoreJobListModel) {
                        super.onNext(postFaceScoreJobListModel);
                        if (postFaceScoreJobListModel.getStatus() == 0) {
                            // Passes on only the list inside the data bean; anything else in that
                            // bean is dropped.
                            getView().setJobListData(postFaceScoreJobListModel.getData().getList());
                        } else {
                            getView().fail(postFaceScoreJobListModel.getMsg());
                        }
                    }
                });
        // Kept by the AppPresenter base with any earlier page requests that are still open.
        addSubscription(subscription);
    }
}
