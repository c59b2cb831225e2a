/*
 * Serves the video detail screen with five requests keyed by the view's video id: play
 * credentials, the video's details, recommended jobs, a thumb-up and a play report. Each method
 * first treats an id of 0 as missing and reports a fixed message through fail without calling the
 * server. Otherwise it runs the call on the io scheduler and delivers callbacks on the Android
 * main thread. A status-0 response goes to a matching view method, and any other status goes to
 * fail with the server's message. The methods share no state beyond the attached view, so the view
 * decides their order.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.present;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.contact.VideoDetailContact;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.JobListModel;
import com.pelvinia.meikejob_common.model.PlayCredentialsModel;
import com.pelvinia.meikejob_common.model.VideoDetailModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoDetailPresent extends AppPresenter<VideoDetailContact.IView> implements VideoDetailContact.IPresenter {

    @Override
    public void getPlayCredentials() {
        // Same guard in every method: getVideoId is read here and again for the request, so the
        // view must give a stable id.
        if (getView().getVideoId()==0){
            getView().fail("数据加载失败，请返回上一页重试");
        }else {
            // Unlike the other four calls, this subscriber is built without the waiting text.
            Subscription subscription= ApiFactory.INSTANCE.getApiService()
                    .getPlayCredentials(getView().getVideoId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AppSubscriber<PlayCredentialsModel>(getView().getContext()) {
                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network errors stop at AppSubscriber; the view's fail is not called,
                            // here or in the other four methods.
                            super.onError(e);
                        }

                        @Override
                        public void onNext(PlayCredentialsModel model) {
                            super.onNext(model);
                            if (model.getStatus()==0){
                                // Only the credentials inside the model reach the view, not the
                                // whole response.
                                getView().setPlayCredentials(model.getPlayCredentials());
                            }else {
                                getView().fail(model.getMsg());
                            }
                        }
                    });
            addSubscription(subscription);
        }
    }

    @Override
    public void postVideoThumbUp() {
        if (getView().getVideoId()==0){
            getView().fail("数据加载失败，请返回上一页重试");
        }else {
            // The current time in milliseconds goes with each thumb-up request.
            Subscription subscription= ApiFactory.INSTANCE.getApiService()
                    .postVideoThumbUp(getView().getVideoId(),System.currentTimeMillis())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AppSubscriber<BaseModel>(getView().getContext(), getView().getContext().getResources().getString(R.string.em_tip_wating)) {
                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(BaseModel model) {
                            super.onNext(model);
                            if (model.getStatus()==0){
                                // videoThumbUpSuccess receives no data from the response; success
                                // is judged by the status alone.
                                getView().videoThumbUpSuccess();
                            }else {
                                getView().fail(model.getMsg());
                            }
                        }
                    });
            addSubscription(subscription);
        }
    }

    @Override
    public void getFindVedioById() {
        if (getView().getVideoId()==0){
            getView().fail("数据加载失败，请返回上一页重试");
        }else {
            // Fetches the video's details by id; no timestamp is added, unlike the thumb-up call.
            Subscription subscription= ApiFactory.INSTANCE.getApiService()
                    .getFindVedioById(getView().getVideoId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AppSubscriber<VideoDetailModel>(getView().getContext(), getView().getContext().getResources().getString(R.string.em_tip_wating)) {
                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(VideoDetailModel model) {
                            super.onNext(model);
                            if (model.getStatus()==0){
                                // The whole model goes to setVideoDetail.
                                getView().setVideoDetail(model);
                            }else {
                                getView().fail(model.getMsg());
                            }
                        }
                    });
            addSubscription(subscription);
        }
    }

    @Override
    public void getRecommendJobs() {
        if (getView().getVideoId()==0){
            getView().fail("数据加载失败，请返回上一页重试");
        }else {
            // The video id is sent as a string built by concatenation, followed by the fixed
            // values 0 and 1.
            Subscription subscription= ApiFactory.INSTANCE.getApiService()
                    .getRecommendJobs(""+getView().getVideoId(),0,1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AppSubscriber<JobListModel>(getView().getContext(), getView().getContext().getResources().getString(R.string.em_tip_wating)) {
                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(JobListModel model) {
                            super.onNext(model);
                            if (model.getStatus()==0){
                                // The whole job list model goes to setRecommdJobList.
                                getView().setRecommdJobList(model);
                            }else {
                                getView().fail(model.getMsg());
                            }
                        }
                    });
            addSubscription(subscription);
        }
    }

    @Override
    public void postPlayVideo() {
        if (getView().getVideoId()==0){
            getView().fail("数据加载失败，请返回上一页重试");
        }else {
            // Reports a play of this video; only the id is sent.
            Subscription subscription= ApiFactory.INSTANCE.getApiService()
                    .postPlayVideo(getView().getVideoId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AppSubscriber<BaseModel>(getView().getContext(), getView().getContext().getResources().getString(R.string.em_tip_wating)) {
                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(BaseModel model) {
                            super.onNext(model);
                            if (model.getStatus()==0){
                                // playSucess receives nothing from the response; success is judged
                                // by the status alone.
                                getView().playSucess();
                            }else {
                                getView().fail(model.getMsg());
                            }
                        }
                    });
            addSubscription(subscription);
        }
    }
}
