/*
 * Declares the view callbacks and presenter requests for the wallet screens; BalancePresenter
 * implements Present and reports each server reply through either balanceToSu or balanceFail on
 * View.
 */
package com.pelvinia.meikejob_common.common.balance;

import com.pelvinia.meikejob_common.base.BaseView;

public class BalanceContract {
    public interface View extends BaseView {

        void balanceToSu();

        void balanceFail();
    }

    public interface Present {
        void postWalletaValid();
        void postWalletsResetPasswd(String resetPasswd);
        void postWalletsInfo();
        void postPayModeByBand(String realName, String account);
        void postForGetPasswd();
        void postWalletsValidSms(String smsCode);
        void postWithdrawPrepare();


    }

}
