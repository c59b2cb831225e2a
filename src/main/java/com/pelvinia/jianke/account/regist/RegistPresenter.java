/*
 * Validates registration input from the view, then sends phone, password and code on an io thread,
 * with results handled on the main thread. On status 0 it stores uid and access token, logs a
 * REGISTER analytics event carrying the user id, and calls registSucess. Any other status and any
 * error call registFail; a non-zero status also shows the server message. The input checks run in
 * a fixed order, and only the first failing one is reported, before any request is sent.
 */
package com.pelvinia.jianke.account.regist;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.accountv3.PostRegisterByPwdModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.RegexUtils;
import com.pelvinia.meikejob_common.youmeng.MobclickagentHelper;

import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegistPresenter extends AppPresenter<RegistContract.View> implements RegistContract.Present {
    @Override
    public void postRegisterByPwd() {
        // The order decides which message appears: an empty code is reported before a bad phone
        // number, and that before a short password.
        if (getView().getCode().isEmpty()) {
            getView().fail("请填写验证码");
        } else if (!RegexUtils.isMobileSimple(getView().getPhoneNumber())) {
            getView().fail("请输入正确的手机号码");
        } else if (getView().getPassword().length() < 6) {
            getView().fail("密码长度不得小于6位数");
        } else {
                // The view enters its loading state before the request, and each failure path
                // below calls registFail to leave it.
                getView().registing();
                Subscription subscription = ApiFactory.INSTANCE
                        .getApiService()
                        .postRegisterByPwd(getView().getPhoneNumber(), getView().getPassword(), getView().getCode())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AppSubscriber<PostRegisterByPwdModel>(getView().getContext()) {
                            @Override
                            public void onError(Throwable e) {
                                // Base subscriber handling runs before the view re-enables its
                                // button.
                                super.onError(e);
                                getView().registFail();
                            }

                            @Override
                            public void onNext(PostRegisterByPwdModel registerByPwdModel) {
                                super.onNext(registerByPwdModel);
                                if (registerByPwdModel.getStatus() == 0) {
                                    // Uid and token are saved before the analytics event and
                                    // registSucess, so they are stored by the time the view
                                    // navigates.
                                    AppSPUtils.saveMasterUid(registerByPwdModel.getData().getId());
                                    AppSPUtils.saveAccessTokenAndUid(registerByPwdModel.getData().getAccessToken(), registerByPwdModel.getData().getId());
                                    //友盟统计
                                    HashMap map = new HashMap<>();
                                    // The analytics map holds a single "userid" entry with the new
                                    // account's id.
                                    map.put("userid", registerByPwdModel.getData().getId());
                                    MobclickagentHelper.getInstance().onEvent(getView().getContext(),
                                            MobclickagentHelper.EventID.REGISTER.getEventId(), map);
                                    getView().registSucess();
                                } else {
                                    // registFail runs before the error text is shown, so the
                                    // button is usable again when the message appears.
                                    getView().registFail();
                                    getView().fail(getErrorMsg(registerByPwdModel));
                                }
                            }
                        });
                addSubscription(subscription);

        }
    }
}
