/*
 * Asks the server to switch the account to a person or company identity, then rebuilds local state
 * in a fixed order on success. It saves the account info, ends the IM session, reconnects IM when
 * a token exists, broadcasts the login action within the app, and finally tells the view which
 * identity is now active. A failed save or a nonzero status stops the chain and only calls fail.
 */
package com.pelvinia.meikejob_common.common.switchidentity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.chat.wangyiyun.SessionHelper;
import com.pelvinia.meikejob_common.model.accountv3.UserInfoModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.AppSPUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SwitchIdentityPresenter extends AppPresenter<SwitchIdentityContract.View>
        implements SwitchIdentityContract.Present {
    @Override
    public void postSwitchIdentity(final Activity activity, final EIdentityType identityType) {
        // The enum's code is sent, 1 for PERSON and 2 for COMPANY.
        Subscription subscription = ApiFactory
                .INSTANCE
                .getApiService()
                .postSwitchIdentity(identityType.getType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<UserInfoModel>(getView().getContext()){

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(UserInfoModel userInfoModel) {
                        super.onNext(userInfoModel);
                        if (userInfoModel.getStatus() == 0) {
                            // The saved model takes the requested type rather than whatever the
                            // response carried, so a COMPANY switch stores uType 2.
                            userInfoModel.setuType(identityType.getType());
                            if (AppSPUtils.saveAccountInfo(userInfoModel)) {
                                // The old identity's IM session ends here, once the switch has
                                // succeeded, before the new one's starts.
                                NIMClient.getService(AuthService.class).logout();
                                // The token is read after saveAccountInfo; when it is empty, IM
                                // stays logged out and the switch still completes.
                                if (!AppSPUtils.getWYToken().isEmpty()){
                                    SessionHelper.connectIM();
                                }
                                Intent intent = new Intent();
                                // LocalBroadcastManager delivers only within this app's process,
                                // to receivers registered for this action string.
                                intent.setAction("com.tianjs.p2p.login.action");
                                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                                // Both enum values are covered, and the broadcast has already gone
                                // out before either view callback runs.
                                if (identityType == EIdentityType.PERSON){
                                    getView().switchToPerson();
                                } else if (identityType == EIdentityType.COMPANY){
                                    getView().switchToCompany();
                                }
                            } else {
                                getView().fail("记录用户切换信息失败");
                            }
                        } else {
                            getView().fail(getErrorMsg(userInfoModel));
                        }
                    }
                });
        addSubscription(subscription);
    }
}
