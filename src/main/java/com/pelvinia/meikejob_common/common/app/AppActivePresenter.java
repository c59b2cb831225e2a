/*
 * Sends a dynamic token to the API on an IO thread and dispatches the response on the main thread
 * by status code. Status 0 delivers the data. Four codes map to the view's named conflict
 * callbacks. Two codes go to otherError, and anything else goes to toastError, both with the
 * message from getErrorMsg. The token is kept so callers can read it back later.
 */
package com.pelvinia.meikejob_common.common.app;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.GetCheckWordEnableModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AppActivePresenter extends AppPresenter<AppActiveContact.View> implements AppActiveContact.Presenter {

    /**
     * The most recent token passed to getCheckWordEnable. It stays null until the first call and
     * is returned by getDynamicToken.
     */
    private String dynamicToken;

    public AppActivePresenter() {
    }

    @Override
    public void getCheckWordEnable(String dynamicToken) {
        // Stored before the request starts, so it is available whether or not the request
        // succeeds.
        this.dynamicToken = dynamicToken;
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .getCheckDynamicToken(dynamicToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<GetCheckWordEnableModel>(getView().getContext()) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are left entirely to AppSubscriber; the view gets no specific
                        // callback here.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(GetCheckWordEnableModel getCheckWordEnableModel) {
                        super.onNext(getCheckWordEnableModel);
                        if (getCheckWordEnableModel.getStatus() == 0) {
                            getView().setCodeResultMsg(getCheckWordEnableModel.getData());
                        } else if (getCheckWordEnableModel.getStatus() == 900203002) { //存在未处理的邀请
                            getView().haveUnConfirmedInvite();
                        } else if (getCheckWordEnableModel.getStatus() == 900203007) {//已录用过
                            getView().alreadyInvited();
                        } else if (getCheckWordEnableModel.getStatus() == 900203003) {//时间冲突
                            getView().workTimeConflict();
                        } else if (getCheckWordEnableModel.getStatus() == 900203001) {//重复录用
                            getView().alreadyWorkOnTheStore();
                        } else if (getCheckWordEnableModel.getStatus() == 410901003 || getCheckWordEnableModel.getStatus() == 900101003) {
                            getView().otherError(getErrorMsg(getCheckWordEnableModel));
                        } else {
                            getView().toastError(getErrorMsg(getCheckWordEnableModel));
                        }
                    }
                });
        addSubscription(subscription);
    }

    public String getDynamicToken() {
        return dynamicToken;
    }

}
