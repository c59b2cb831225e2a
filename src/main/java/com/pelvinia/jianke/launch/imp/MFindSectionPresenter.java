/*
 * Loads the find-section content for a given icId and shows it on the attached view. findSection
 * fetches on an IO thread, observes on the main thread and hands the subscription to
 * addSubscription. The view is taken only from getView(), both when subscribing and again when the
 * result arrives, so a view must be attached at both points.
 */
package com.pelvinia.jianke.launch.imp;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.HomeFindContentModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MFindSectionPresenter extends AppPresenter<MFindSectionContact.View> implements MFindSectionContact.Presenter {


    public MFindSectionPresenter() {
    }

    @Override
    public void findSection(String icId) {
        Subscription subscribe = ApiFactory.INSTANCE.getApiService().getFindSection(icId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<HomeFindContentModel>(getView().getContext()) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onNext(HomeFindContentModel model) {
                        super.onNext(model);
                        // Only status 0 reaches the view; any other status is dropped after
                        // super.onNext and nothing is shown.
                        if (model.getStatus() == 0) {
                            getView().showFindSection(model);
                        }
                    }
                });

        addSubscription(subscribe);
    }
}
