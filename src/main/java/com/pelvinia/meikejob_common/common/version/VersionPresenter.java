/*
 * Fetches app update information for the current distribution channel and hands it to the version
 * view. The channel name read from the app's metadata is sent to the version endpoint on an IO
 * thread, and the response is observed on the Android main thread. Only a delivered response
 * reaches checkUpdate. The subscription is passed to addSubscription from the base presenter.
 */
package com.pelvinia.meikejob_common.common.version;

import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.VersionModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.AppUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VersionPresenter extends AppPresenter<VersionContact.View> implements VersionContact.Presenter {
    /**
     * Set only by the constructor, and read by getUpdateInfo both for the context and for
     * delivering the result.
     */
    VersionContact.View view;

    public VersionPresenter(VersionContact.View view) {
        this.view = view;
    }

    @Override
    public void getUpdateInfo() {
        // The channel name comes from the app metadata at call time and is sent as-is, even if it
        // is null or empty.
        String channlename = AppUtils.getAppMetaData(view.getContext());
        Logger.d("渠道name:" + channlename);
        Subscription subscription = ApiFactory.INSTANCE.
                getApiService().getVersion(channlename).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<VersionModel>(view.getContext()) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                       // Errors are only logged here; super.onError is not called, and the view is
                       // not told about the failure.
                       Logger.e(".............检测版本更新失败,msg:"+e.getMessage());
                    }

                    @Override
                    public void onNext(VersionModel versionModel) {
                        super.onNext(versionModel);
                        Logger.d("响应时间："+versionModel.getRuntime());
                        VersionPresenter.this.view.checkUpdate(versionModel);
                    }
                });
        // Handing the subscription to the base presenter keeps it alongside the presenter's other
        // subscriptions instead of leaving it untracked.
        addSubscription(subscription);
    }
}
