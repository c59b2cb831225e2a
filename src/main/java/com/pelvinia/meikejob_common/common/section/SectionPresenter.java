/*
 * Loads two pieces of home-screen content from the API service, each on an IO thread with the
 * result delivered on the main thread. Section content is passed whole to setHomeBanner, and a
 * floating ad is passed to setFloatAd. The ad is throttled with a content id and time kept by
 * AppSPUtils, so the same ad is shown again only after more than 60 minutes.
 */
package com.pelvinia.meikejob_common.common.section;

import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.GetFindFloatingAdModel;
import com.pelvinia.meikejob_common.model.GetFindSectionContentModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.LogUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 查找section
 */

public class SectionPresenter extends AppPresenter<SectionContact.View> implements SectionContact.Presenter {
    @Override
    public void getFindSectionContent() {
        // Requests section content with the fixed argument 42 and the current time in
        // milliseconds; the subscriber gets the string resource em_tip_wating.
        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                .getFindSectionContent(42, System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<GetFindSectionContentModel>(getView().getContext(), getView().getContext().getResources().getString(R.string.em_tip_wating)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Apart from the base subscriber's handling, errors are only logged; fail
                        // is not called.
                        LogUtils.e("个人版职位列表", e.toString());
                    }

                    @Override
                    public void onNext(GetFindSectionContentModel getFindSectionContentModel) {
                        super.onNext(getFindSectionContentModel);
                        if (getFindSectionContentModel.getStatus() == 0) {
                            getView().setHomeBanner(getFindSectionContentModel);

                        } else {
                            // A non-zero status puts the server's msg after the failure text.
                            getView().fail("获取Banner失败：" + getFindSectionContentModel.getMsg());
                        }
                    }

                });
        addSubscription(subscribe);
    }

    @Override
    public void getFindFloatingAd() {
        Subscription subscription = ApiFactory.INSTANCE.getApiService().getFindFloatingAd(70, System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<GetFindFloatingAdModel>(getView().getContext()) {
                    @Override
                    public void onNext(GetFindFloatingAdModel getFindFloatingAdModel) {
                        super.onNext(getFindFloatingAdModel);
                        // A non-zero status or null data is dropped silently.
                        if (getFindFloatingAdModel.getStatus() == 0 && getFindFloatingAdModel.getData() != null) {

                            //获取上一次的id 和 时间
                            int contentId = AppSPUtils.getContentId();
                            // Whole minutes since the last saved show time; a save 90 minutes ago
                            // gives 5,400,000 / 1000 / 60 = 90.
                            long time = (System.currentTimeMillis() - AppSPUtils.getTime()) / 1000 / 60;

                            // The ad is shown if its content id differs from the saved one or more
                            // than 60 minutes have passed; at exactly 60 it stays hidden.
                            if (contentId != getFindFloatingAdModel.getData().getContentId() || time > 60) {
                                getView().setFloatAd(getFindFloatingAdModel);
                                // Saving only after showing means a suppressed ad does not restart
                                // the 60-minute window.
                                AppSPUtils.saveContentId(getFindFloatingAdModel.getData().getContentId());
                                AppSPUtils.saveTime(System.currentTimeMillis());
                            }

                        }
                    }

                });
        addSubscription(subscription);
    }

}
