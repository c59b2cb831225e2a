/*
 * Sends a verification code to the phone number from the view. The number is checked with
 * RegexUtils.isMobileSimple, then posted through the API service on an IO thread, with the reply
 * handled on the main thread.
 */
package com.pelvinia.meikejob_common.common.sms;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.RegexUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 发送 sms
 */

public class SmsPresenter extends AppPresenter<SmsContract.View> implements SmsContract.Presenter {
    @Override
    public void postSendVerifyCode() {
        // An invalid number fails right away, and no request is made.
        if (!RegexUtils.isMobileSimple(getView().getPhoneNumber())) {
            getView().fail("请输入正确的手机号码");
        } else {

            // getPhoneNumber is read a second time here, so the number sent is whatever the view
            // returns at this moment.
            Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                    .postSendVerifyCode(getView().getPhoneNumber())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AppSubscriber<BaseModel>(getView().getContext()) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(BaseModel baseModel) {
                            super.onNext(baseModel);
                            // Status 0 calls sendSuccess; any other status goes to fail with the
                            // text from getErrorMsg.
                            if (baseModel.getStatus() == 0) {
                                getView().sendSuccess();
                            } else {
                                getView().fail(getErrorMsg(baseModel));
                            }
                        }
                    });
            addSubscription(subscribe);

        }
    }

}
