/*
 * Runs two pre-login checks for the master login screen: whether a typed phone number is
 * registered, and whether a third-party platform account is bound to one. Each method first checks
 * its input through the view, then sends a request on an io thread, observes on the main thread,
 * and branches on the response status. Successful branches store uid and access token through
 * AppSPUtils before telling the view where to go next: register, login, identity switch, or the
 * person or company page. Each subscription is passed to addSubscription, and every branch talks
 * back through getView, so a view must be attached while requests are in flight.
 */
package com.pelvinia.jianke.account.master;

import cn.sharesdk.framework.Platform;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.common.switchidentity.EIdentityType;
import com.pelvinia.meikejob_common.model.accountv3.PostLoginByPwdModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.RegexUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The view supplies the phone number, platform and context, and receives every outcome through its
 * callbacks.
 */
public class MasterLoginPresnter extends AppPresenter<MasterLoginContract.View> implements MasterLoginContract.Present {

    @Override
    public void postValidatePhoneRegistered() {
        // An invalid number only shows the message: the view's state is not changed and no request
        // is sent.
        if (!RegexUtils.isMobileSimple(getView().getPhoneNumber())) {
            getView().fail("请输入正确的手机号码");
        } else {
            // The view enters its validating state before the request. The unmatched-status
            // branch and the error callback below call validateRegistingFail.
            getView().validateRegisting();
            Subscription subscription = ApiFactory.INSTANCE
                    .getApiService()
                    .postValidatePhoneRegistered(getView().getPhoneNumber())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AppSubscriber<PostLoginByPwdModel>(getView().getContext()) {
                        @Override
                        public void onError(Throwable e) {
                            // Base subscriber handling runs first, then the view leaves its
                            // validating state.
                            super.onError(e);
                            getView().validateRegistingFail();
                        }

                        @Override
                        public void onNext(PostLoginByPwdModel postLoginByPwdModel) {
                            super.onNext(postLoginByPwdModel);
                            // Status 0 routes to registration, 900101001 to login and 900101002 to
                            // identity switch with stored credentials. Any other status resets the
                            // view and shows getErrorMsg's text.
                            if (postLoginByPwdModel.getStatus() == 0) {
                                getView().goRegist();
                            } else if (postLoginByPwdModel.getStatus() == 900101001) {
                                getView().goLogin();
                            } else if (postLoginByPwdModel.getStatus() == 900101002) {
                                // If data is null under status 900101002, nothing is stored and
                                // the view gets no callback.
                                if (postLoginByPwdModel.getData() != null) {
                                    // The master uid is stored first, then the token paired with
                                    // the same id, then the account type. That same type is passed
                                    // to goSwichIdentity.
                                    AppSPUtils.saveMasterUid(postLoginByPwdModel.getData().getId());
                                    AppSPUtils.saveAccessTokenAndUid(postLoginByPwdModel.getData().getAccessToken(), postLoginByPwdModel.getData().getId());
                                    AppSPUtils.saveUType(postLoginByPwdModel.getData().getAccountType());
                                    getView().goSwichIdentity(postLoginByPwdModel.getData().getAccountType());
                                }
                            } else {
                                getView().validateRegistingFail();
                                getView().fail(getErrorMsg(postLoginByPwdModel));
                            }
                        }
                    });
            addSubscription(subscription);
        }
    }

    @Override
    public void postValidatePhoneBound() {

        // A missing platform ends the call with a retry message, and no request is sent.
        if (getView().getPlatform() == null) {
            getView().fail("登录失败，请重试！");
        } else {
            Platform platform = getView().getPlatform();
            // The value sent as tpToken is the user id from the platform's local db.
            String tpToken = platform.getDb().getUserId();
            // Platform names other than these three leave tpType empty, and the request is still
            // sent with the empty name.
            String tpType = "";
            // For example, a platform named "Wechat" is sent as "WEIXIN" and "SinaWeibo" as
            // "WEIBO".
            switch (platform.getName()) {
                case "QQ":
                    tpType = "QQ";
                    break;
                case "Wechat":
                    tpType = "WEIXIN";
                    break;
                case "SinaWeibo":
                    tpType = "WEIBO";
                    break;
            }
            // The anonymous subscriber below can only capture effectively final locals, and tpType
            // is reassigned in the switch.
            String finalTpType = tpType;
            Subscription subscription = ApiFactory.INSTANCE
                    .getApiService()
                    .postValidateTpTokenBound(tpToken, tpType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AppSubscriber<PostLoginByPwdModel>(getView().getContext()) {
                        @Override
                        public void onError(Throwable e) {
                            // Only base handling runs here; no view callback resets any state on
                            // error.
                            super.onError(e);
                        }

                        @Override
                        public void onNext(PostLoginByPwdModel postLoginByPwdModel) {
                            super.onNext(postLoginByPwdModel);
                            // On status 0, data is read without a null check to store uid and
                            // token before choosing the destination.
                            if (postLoginByPwdModel.getStatus() == 0) {
                                AppSPUtils.saveMasterUid(postLoginByPwdModel.getData().getId());
                                AppSPUtils.saveAccessTokenAndUid(postLoginByPwdModel.getData().getAccessToken(), postLoginByPwdModel.getData().getId());
                                // The stored identity is reused only if a phone is stored, the
                                // stored type is above 0 and the stored phone equals the view's
                                // number. For example, an empty stored phone leads to
                                // goSwichIdentity(-1).
                                if (AppSPUtils.getUserPhone().isEmpty()
                                        || AppSPUtils.getUType() <= 0
                                        || !AppSPUtils.getUserPhone().equals(getView().getPhoneNumber())) {
                                    getView().goSwichIdentity(-1);
                                } else {
                                    // A stored type matching neither PERSON nor COMPANY leads to
                                    // no navigation at all.
                                    if (AppSPUtils.getUType() == EIdentityType.PERSON.getType()) {
                                        getView().goPerson();
                                    } else if (AppSPUtils.getUType() == EIdentityType.COMPANY.getType()) {
                                        getView().goCompany();
                                    }
                                }
                            } else if (postLoginByPwdModel.getStatus() == 900103002) {//没有绑定号码
                                // The view gets the token, the mapped type and the platform's
                                // nickname and avatar to carry into binding.
                                getView().noBindPhone(tpToken, finalTpType, platform.getDb().getUserName(), platform.getDb().getUserIcon());
                            } else {
                                // Any other status shows the server message, with no other view
                                // change.
                                getView().fail(getErrorMsg(postLoginByPwdModel));
                            }
                        }
                    });
            addSubscription(subscription);
        }

    }

}
