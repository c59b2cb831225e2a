/*
 * Presenter for the job search screen. It sends two network requests through ApiFactory's service:
 * a job search by text and the hot-word list. Each request subscribes on the io scheduler and
 * delivers on the Android main thread. The response goes to the view only when its status is 0;
 * other statuses are dropped. Every Subscription is handed to addSubscription on the base
 * AppPresenter.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.serachjob;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.serachjob.impl.ISearchJobView;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.HotWordsModel;
import com.pelvinia.meikejob_common.model.JobListModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.LogUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PSearchJobPresenter extends AppPresenter<ISearchJobView> {

    /**
     * Set by the constructor and used for the context and for result callbacks, independent of
     * attachView.
     */
    private ISearchJobView mISearchJobView;


    public PSearchJobPresenter(ISearchJobView iSearchJobView) {
        this.mISearchJobView = iSearchJobView;
    }

    /**
     * 职位搜索
     */
    public void getSearchJobList(String searchtext) {

        // The subscriber is given a waiting-tip string from resources, unlike gethotwords, which
        // passes only the context.
        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                .getSearchJobList(searchtext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<JobListModel>(mISearchJobView.getcontext(),
                        mISearchJobView.getcontext().getResources().getString(R.string.em_tip_wating)) {

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, so AppSubscriber's own error handling applies
                        // before the local log line.
                        super.onError(e);
                        LogUtils.e("搜索岗位", e.toString());
                    }

                    @Override
                    public void onNext(JobListModel jobListModel) {
                        super.onNext(jobListModel);
                        LogUtils.i("搜索岗位", jobListModel.toString());

                        // The status is read from the response body; a successful HTTP reply with
                        // a non-zero status is not treated as an error and never reaches onError.
                        int status = jobListModel.getStatus();
                        switch (status) {

                            case 0:

                                mISearchJobView.setSearchData(jobListModel);
                                break;
                            default:
                                break;

                        }

                    }
                });
        // Registering hands the subscription to the base presenter instead of keeping it here.
        addSubscription(subscribe);
    }

    /**
     * 热搜池
     */
    public void gethotwords() {

        // Called from the activity's initData; the reply fills the hot-word chips through
        // setHotWordsData.
        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                .gethotwords()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<HotWordsModel>(mISearchJobView.getcontext()) {

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("热搜池", e.toString());
                    }

                    @Override
                    public void onNext(HotWordsModel hotWordsModel) {
                        super.onNext(hotWordsModel);
                        LogUtils.i("热搜池", hotWordsModel.toString());

                        int status = hotWordsModel.getStatus();
                        switch (status) {

                            case 0:

                                // The view adds chips on every delivery without clearing the old
                                // ones, so a second successful call would append a second set.
                                mISearchJobView.setHotWordsData(hotWordsModel);
                                break;
                            default:
                                break;

                        }
                    }
                });
        addSubscription(subscribe);
    }

}
