/*
 * Checks input read from the view, then sends one of two password requests through submit. submit
 * runs the call on the io scheduler, delivers on the main thread, and registers the subscription
 * with the presenter. The forget path needs a valid simple mobile number and a password of at
 * least 6 characters; the update path checks only the length.
 */
package com.pelvinia.meikejob_common.common.account.findpwd;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.RegexUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改密码：手机号、验证码、新密码从 View 读取；状态 0 为成功，否则提示服务器的信息。
 */
public class FindPwdPresenter extends AppPresenter<FindPwdContract.View> implements FindPwdContract.Present {

    @Override
    public void postForgetPassWord() {
        // The phone is checked first, so a bad number together with a short password shows only
        // the phone message.
        if (!RegexUtils.isMobileSimple(getView().getPhoneNumber())) {
            getView().fail("请输入正确的手机号码");
        } else if (checkPassword()) {
            submit(ApiFactory.INSTANCE.getApiService()
                    .postForgetPassWord(getView().getPhoneNumber(), getView().getCode(), getView().getPassword()));
        }
    }

    @Override
    public void postUpdatePassWord(String oldPassWord) {
        if (checkPassword()) {
            submit(ApiFactory.INSTANCE.getApiService().postUpdatePassWord(oldPassWord, getView().getPassword()));
        }
    }

    private boolean checkPassword() {
        // Length counts chars: "12345" fails and "123456" passes. getPassword must not return
        // null, or this line throws.
        if (getView().getPassword().length() < 6) {
            getView().fail("密码长度不得小于6位数");
            return false;
        }
        return true;
    }

    private void submit(Observable<BaseModel> request) {
        addSubscription(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext()) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);
                        // Status 0 means success; any other status shows the message that
                        // getErrorMsg derives from this reply.
                        if (baseModel.getStatus() == 0) {
                            getView().updateSucess();
                        } else {
                            getView().fail(getErrorMsg(baseModel));
                        }
                    }
                }));
    }
}
