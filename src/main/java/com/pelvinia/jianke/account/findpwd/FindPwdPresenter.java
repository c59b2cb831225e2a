/*
 * Validates the reset input taken from the view and, if it passes, sends it to the server and maps
 * the reply onto the view's update callbacks.
 */
package com.pelvinia.jianke.account.findpwd;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.RegexUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FindPwdPresenter extends AppPresenter<FindPwdContract.View> implements FindPwdContract.Present {


    @Override
    public void postForgetPassWord() {
        // Checks run in order and stop at the first failure: phone format, then a password shorter
        // than 6; the code is not checked here, and neither failure changes the button state.
        if (!RegexUtils.isMobileSimple(getView().getPhoneNumber())){
            getView().fail("请输入正确的手机号码");
        }else if(getView().getPassword().length()<6){
            getView().fail("密码长度不得小于6位数");
        }else {
            getView().updateIng();
            // The request runs on the IO scheduler and its results arrive on the Android main
            // thread, so the callbacks may touch views.
            Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                    .postForgetPassWord(getView().getPhoneNumber(),getView().getCode(),getView().getPassword())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AppSubscriber<BaseModel>(getView().getContext()) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // An error re-enables the button after the base subscriber's handling
                            // has run.
                            FindPwdPresenter.this.getView().updateFail();
                        }
                        @Override
                        public void onNext(BaseModel baseModel) {
                            super.onNext(baseModel);
                            // Status 0 counts as success; any other status re-enables the button
                            // and shows the message derived from the reply.
                            if (baseModel.getStatus() == 0){
                                FindPwdPresenter.this.getView().updateSucess();
                            }else {
                                FindPwdPresenter.this.getView().updateFail();
                                FindPwdPresenter.this.getView().fail(FindPwdPresenter.this.getErrorMsg(baseModel));
                            }
                        }
                    });
            addSubscription(subscribe);
        }
    }
}
