/*
 * Sends a launch-log request for this device and passes the server's BaseModel to the view.
 * getLaunchLog reads the device id and posts it with the constant 1 on an IO thread. The result is
 * delivered on the main thread through an AppSubscriber built from the view's context, and the
 * subscription is registered with addSubscription. The view comes from the constructor and is kept
 * in mView rather than read through getView().
 */
package com.pelvinia.jianke.launch.imp;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.AppSPUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CLaunchLogPresenter extends AppPresenter<CLaunchLogContact.View> implements CLaunchLogContact.Presenter {

    private CLaunchLogContact.View mView;

    public CLaunchLogPresenter(CLaunchLogContact.View view) {
        this.mView = view;
    }

    @Override
    public void getLaunchLog() {

        String uuid = AppSPUtils.getDeviceId(); //设备唯一标识

        Subscription subscribe = ApiFactory.INSTANCE.getApiService().postLaunchLog(uuid, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(mView.getContext()) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        // super.onNext runs before the view is updated, and every model reaches
                        // showLaunchLog with no status check.
                        super.onNext(model);
                        mView.showLaunchLog(model);
                    }
                });

        addSubscription(subscribe);
    }
}
