/*
 * Runs the video detail requests for the screen's view on an IO thread and delivers results on the
 * Android main thread. All five methods follow one shape. Each checks the view's video id, builds
 * an API call from it and subscribes with an AppSubscriber. It then registers the Subscription
 * with the base presenter through addSubscription. A response whose status is 0 goes to the
 * matching IView setter, and any other status passes its message to fail. No state is kept here;
 * the video id is read from the view at call time.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.present;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.contact.VedioDetailContact;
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

/**
 * The generic parameter ties getView() to the contract's IView, so every callback below can call
 * its setters directly.
 */
public class VedioDetailPresent extends AppPresenter<VedioDetailContact.IView> implements VedioDetailContact.IPresenter {

    @Override
    public void getPlayCredentials() {
        // An id of 0 means no video was passed to the screen, so it shows a retry message and
        // sends no request.
        if (getView().getVideoId() == 0) {
            getView().fail("数据加载失败，请返回上一页重试");
            return;
        }
        Subscription subscription = ApiFactory.INSTANCE.getApiService().getPlayCredentials(getView().getVideoId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PlayCredentialsModel>(getView().getContext()) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PlayCredentialsModel playCredentialsModel) {
                        super.onNext(playCredentialsModel);
                        // Status 0 counts as success; any other value goes to fail with the
                        // server's own message.
                        if (playCredentialsModel.getStatus() == 0) {
                            getView().setPlayCredentials(playCredentialsModel.getPlayCredentials());
                        }else {
                           getView().fail(playCredentialsModel.getMsg());
                        }
                    }
                });
        // Registering the subscription leaves its lifetime to the base presenter instead of this
        // method.
        addSubscription(subscription);
    }

    @Override
    public void postVideoThumbUp() {
        // Same zero-id guard as the other requests, so a thumb-up is never sent without a video.
        if (getView().getVideoId() == 0) {
            getView().fail("数据加载失败，请返回上一页重试");
            return;
        }
        // The second argument is the current time in milliseconds, taken when the request is
        // built.
        Subscription subscription = ApiFactory.INSTANCE.getApiService().postVideoThumbUp(getView().getVideoId(),System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext(),getView().getContext().getResources().getString(R.string.em_tip_wating)) {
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
                        // Only status 0 calls videoThumbUpSuccess; the view changes no thumb-up
                        // state on a failed response.
                        if (baseModel.getStatus() == 0) {
                            getView().videoThumbUpSuccess();
                        } else {
                            getView().fail(baseModel.getMsg());
                        }
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void getFindVedioById() {
        // An id of 0 stops the detail load before any network call is made.
        if (getView().getVideoId() == 0) {
            getView().fail("数据加载失败，请返回上一页重试");
            return;
        }
        Subscription subscription = ApiFactory.INSTANCE.getApiService().getFindVedioById(getView().getVideoId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<VideoDetailModel>(getView().getContext(),getView().getContext().getResources().getString(R.string.em_tip_wating)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(VideoDetailModel videoDetailModel) {
                        super.onNext(videoDetailModel);
                        // On status 0 the whole model, not one field, is handed to setVideoDetail.
                        if (videoDetailModel.getStatus() == 0) {
                            getView().setVideoDetail(videoDetailModel);
                        }else {
                            getView().fail(videoDetailModel.getMsg());
                        }
                    }
                });
        addSubscription(subscription);
    }


    @Override
    public void getRecommendJobs() {
        // Recommended jobs are keyed by the same video id, so a missing id blocks this call too.
        if (getView().getVideoId() == 0) {
            getView().fail("数据加载失败，请返回上一页重试");
            return;
        }

        // The id is turned into a String by appending an empty string; the two int arguments are
        // passed as fixed values.
        Subscription subscription = ApiFactory.INSTANCE.getApiService().getRecommendJobs(getView().getVideoId()+"",0,1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AppSubscriber<JobListModel>(getView().getContext(),getView().getContext().getResources().getString(R.string.em_tip_wating)) {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(JobListModel jobListModel) {
                super.onNext(jobListModel);
                // On success the full JobListModel goes to the view, which decides how to show the
                // list.
                if (jobListModel.getStatus() == 0) {
                    getView().setRecommdJobList(jobListModel);
                }else {
                    getView().fail(jobListModel.getMsg());
                }
            }
        });
        addSubscription(subscription);
    }

    @Override
    public void postPlayVideo() {
        // Recording a play also needs a real video id, so a 0 id stops here with the same message.
        if (getView().getVideoId() == 0) {
            getView().fail("数据加载失败，请返回上一页重试");
            return;
        }
        Subscription subscription = ApiFactory.INSTANCE.getApiService().postPlayVideo(getView().getVideoId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AppSubscriber<BaseModel>(getView().getContext(),getView().getContext().getResources().getString(R.string.em_tip_wating)) {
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
                // Status 0 calls playSucess; any other status sends the server message to fail.
                if (baseModel.getStatus() == 0) {
                    getView().playSucess();
                }else {
                    getView().fail(baseModel.getMsg());
                }
            }
        });
        addSubscription(subscription);
    }


}
