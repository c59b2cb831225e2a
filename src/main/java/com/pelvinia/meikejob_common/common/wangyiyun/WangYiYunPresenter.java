/*
 * Sends two chat-related requests and reports each result to the attached view. Both methods build
 * an RxJava call that runs on an IO thread, observe it on the main thread, and register the
 * subscription with the base presenter. Both call getView() when they subscribe, so a view must be
 * attached first. A response counts as a success only when its status is 0 and its success flag is
 * set. Success passes the data string to balanceToSu; any other response sends its message to the
 * view's fail method.
 */
package com.pelvinia.meikejob_common.common.wangyiyun;

import com.pelvinia.meikejob_common.App;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.RongYunModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.AppSPUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WangYiYunPresenter extends AppPresenter<WangYiYunContract.View> implements WangYiYunContract.Present {
    @Override
    public void postCreateSingleChat() {
        // The request carries the user type, the stored chat code, the app-wide App.WY_Account and
        // the user id, all read at call time.
        Subscription subscription = ApiFactory.INSTANCE
                .getApiService()
                .postCreateSingleChat(
                        AppSPUtils.getUType(),
                        AppSPUtils.getWYCode(),
                        App.WY_Account,
                        AppSPUtils.getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<RongYunModel>(getView().getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        // Errors go only to the base subscriber; neither balanceFail nor fail is
                        // called from here.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(RongYunModel rongYunModel) {
                        super.onNext(rongYunModel);
                        // Example: status 0 with success true goes to balanceToSu; status 0 with
                        // success false, or any nonzero status, goes to fail with the message.
                        if (rongYunModel.getStatus() == 0 && rongYunModel.isSuccess()) {
                            getView().balanceToSu(rongYunModel.getData());
                        } else {
                            getView().fail(rongYunModel.getMsg());
                        }
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void postCSWordsFilter(String sendMessage) {
        Subscription subscription = ApiFactory.INSTANCE
                .getApiService()
                .postCSWordsFilter(
                        sendMessage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<RongYunModel>(getView().getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(RongYunModel rongYunModel) {
                        super.onNext(rongYunModel);
                        if (rongYunModel.getStatus() == 0 && rongYunModel.isSuccess()) {
                            // The filter result is delivered through the same balanceToSu callback
                            // as chat creation, so a view sharing this presenter gets both through
                            // one method.
                            getView().balanceToSu(rongYunModel.getData());
                        } else {
                            getView().fail(rongYunModel.getMsg());
                        }
                    }
                });
        addSubscription(subscription);
    }
}
