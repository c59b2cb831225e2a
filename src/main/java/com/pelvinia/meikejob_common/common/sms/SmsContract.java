/*
 * Contract for sending an SMS verification code: the presenter reads the phone number from the
 * view and reports success through sendSuccess.
 */
package com.pelvinia.meikejob_common.common.sms;

import com.pelvinia.meikejob_common.base.BaseView;

/**
 * 验证码
 */
public class SmsContract {
    public interface Presenter {
        /**
         * 发送验证码
         */
        void postSendVerifyCode();
    }


    public interface View extends BaseView {
        /**
         * 获取手机号码
         * @return 手机号码
         */
        String getPhoneNumber();

        /**
         * 发送成功
         */
        void sendSuccess();
    }


}
