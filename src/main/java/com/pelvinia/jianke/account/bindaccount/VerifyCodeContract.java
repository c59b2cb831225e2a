/*
 * Declares both sides of the phone-binding step: the View supplies the phone, code and third-party
 * fields and receives the bind outcome, and the Present side starts the request.
 */
package com.pelvinia.jianke.account.bindaccount;

import com.pelvinia.meikejob_common.base.BaseView;

public class VerifyCodeContract {

    public interface View extends BaseView {

        void bindToSwitch();

        void bindToPerson();

        void bindToCompany();

        void bindFail();

        void bindIng();

        String getTpToken();

        String getTpType();

        String getTpName();

        String getTpIcon();

        String getPhoneNumber();

        String getCode();
    }

    public interface Present {

        void postBindingPhone();
    }

}
