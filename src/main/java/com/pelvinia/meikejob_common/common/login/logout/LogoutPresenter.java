/*
 * Sends logout and identity-switch requests through the shared API service, subscribed on an IO
 * thread and observed on the main thread. Each Subscription is registered through addSubscription.
 * Logout only maps the reply status to logoutSucess or logoutFail. When the server accepts a
 * switch, the requested type is written into the returned account model, and the model is
 * persisted through AppSPUtils. Only after that save succeeds may the NIM IM session be connected
 * and the view notified.
 */
package com.pelvinia.meikejob_common.common.login.logout;

import android.app.Activity;

import com.netease.nim.uikit.api.NimUIKit;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.chat.wangyiyun.SessionHelper;
import com.pelvinia.meikejob_common.common.switchidentity.EIdentityType;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.accountv3.UserInfoModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.AppSPUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LogoutPresenter extends AppPresenter<LogoutContract.View> implements LogoutContract.Present {

    /**
     * 退出登录
     */
    @Override
    public void postlogOut() {
        Subscription subscribe = ApiFactory.INSTANCE.getApiService().postlogOut()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        // Errors reaching onError are handled by AppSubscriber alone, and neither
                        // logout callback fires.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);
                        // Only status 0 counts as success; any other status goes to logoutFail
                        // without a message.
                        if (baseModel.getStatus() == 0) {
                            getView().logoutSucess();
                        } else {
                            getView().logoutFail();
                        }
                    }
                });
        addSubscription(subscribe);
    }

    @Override
    public void postSwitchIdentity(final Activity activity, final EIdentityType identityType) {
        // The server receives the number from EIdentityType.getType(), and the same number is
        // later stored as the account's uType.
        Subscription subscribe = ApiFactory.INSTANCE.getApiService().postSwitchIdentity(identityType.getType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<UserInfoModel>(getView().getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(UserInfoModel userInfoModel) {
                        super.onNext(userInfoModel);
                        if (userInfoModel.getStatus() == 0) {
                            //获取到当前的用户类别给个人对象，并保存到SP里
                            userInfoModel.setuType(identityType.getType());
                            // The boolean result of saveAccountInfo gates the rest: on false the
                            // view gets a fail message and no IM connection is attempted.
                            if (AppSPUtils.saveAccountInfo(userInfoModel)) {

                                // IM connects only when a WY token is stored and no NIM account
                                // is logged in yet; the view hears of the saved switch either way.
                                if (!AppSPUtils.getWYToken().isEmpty()) {  //网易云登录!
                                    if (NimUIKit.getAccount() == null) {
                                        SessionHelper.connectIM();
                                    }
                                }
                                getView().logoutSucess();

                            } else {
                                getView().fail("记录用户切换信息失败");
                            }
                        } else {
                            // A non-zero status leaves the stored account info untouched and shows
                            // the server's error text through getErrorMsg.
                            getView().fail(getErrorMsg(userInfoModel));
                        }
                    }
                });
        addSubscription(subscribe);
    }
}
