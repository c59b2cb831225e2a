/*
 * Defines one withdrawal request and the two outcomes a pay view hears: success, or failure with
 * the server's status code.
 */
package com.pelvinia.meikejob_common.common.balance;

import com.pelvinia.meikejob_common.base.BaseView;

public class BalancePayContract {

    public interface View extends BaseView {

        void balanceToSuccess();
        void balanceFail(int status);
    }

    public interface Present {
        void postWithdraw(double payeeAmount,String walletPasswd);
    }

}
