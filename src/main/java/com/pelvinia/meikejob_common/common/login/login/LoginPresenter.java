/*
 * Validates the phone and password read from the view, then posts them to the password-login API
 * on an IO thread and handles the reply on the main thread. A reply with status 0 and data stores
 * the returned id and access token through AppSPUtils. It then routes the view by comparing the
 * entered phone with the phone and user type already stored there. A non-zero status or missing
 * data ends in loginFail followed by a fail message. The request's Subscription is handed to the
 * AppPresenter base through addSubscription.
 */
package com.pelvinia.meikejob_common.common.login.login;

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

public class LoginPresenter extends AppPresenter<LoginContract.View> implements LoginContract.Present {

    /**
     * 使用密码登录
     */
    @Override
    public void postLoginByPwd() {
        // The checks run in order and stop at the first failure, so a bad phone is reported even
        // when the password is also too short; neither failed check reaches the network.
        if (!RegexUtils.isMobileSimple(getView().getPhoneNumber())) {
            getView().fail("请输入正确的手机号码");
        } else if (getView().getPassword().length() < 6) {
            getView().fail("密码长度不得小于6位数");
        } else {
            getView().loginIng();
            Subscription subscribe = ApiFactory.INSTANCE.getApiService().postLoginByPwd(getView().getPhoneNumber(), getView().getPassword())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AppSubscriber<PostLoginByPwdModel>(getView().getContext()) {
                        @Override
                        public void onError(Throwable e) {
                            // Errors reaching onError are handled by AppSubscriber alone, and
                            // loginFail is not called on this path.
                            super.onError(e);
                        }

                        @Override
                        public void onNext(PostLoginByPwdModel postLoginByPwdModel) {
                            super.onNext(postLoginByPwdModel);
                            if (postLoginByPwdModel.getStatus() == 0) {
                                if (postLoginByPwdModel.getData() != null) {

                                    // The id is stored both as master uid and paired with the
                                    // access token, and both writes finish before any routing
                                    // callback runs.
                                    AppSPUtils.saveMasterUid(postLoginByPwdModel.getData().getId());
                                    AppSPUtils.saveAccessTokenAndUid(postLoginByPwdModel.getData().getAccessToken(), postLoginByPwdModel.getData().getId());

                                    //并判断是自动到达个人或者企业或者Selector
                                    if (!AppSPUtils.getUserPhone().isEmpty() &&
                                            AppSPUtils.getUType() > 0 &&
                                            AppSPUtils.getUserPhone().equals(getView().getPhoneNumber())) {

                                        // Reached only when a phone is stored, the stored user
                                        // type is above 0 and the stored phone equals the entered
                                        // one; a stored type matching neither PERSON nor COMPANY
                                        // calls no view method.
                                        if (AppSPUtils.getUType() == EIdentityType.PERSON.getType()) {
                                            getView().loginToPerson();
                                        } else if (AppSPUtils.getUType() == EIdentityType.COMPANY.getType()) {
                                            getView().loginToCompany();
                                        }

                                    } else {
                                        // Any other case, such as no stored phone or a different
                                        // phone from the stored one, leaves the identity choice to
                                        // the view.
                                        getView().loginSwitch();
                                    }

                                } else {
                                    // Status 0 without data is handled exactly like a non-zero
                                    // status.
                                    getView().loginFail();
                                    getView().fail(getErrorMsg(postLoginByPwdModel));
                                }
                            } else {
                                getView().loginFail();
                                getView().fail(getErrorMsg(postLoginByPwdModel));
                            }
                        }
                    });
            addSubscription(subscribe);
        }
    }
}
