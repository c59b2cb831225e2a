/*
 * Declares the withdrawal request and its results; the failure callback gets the server status so
 * the view can branch on it.
 */
package com.pelvinia.meikejob_common.common.balance.company;

import com.pelvinia.meikejob_common.base.BaseView;

public class BalanceComPayContract {

    public interface Present{

        void postCompanyWithdraw(double amount,String walletPasswd);       //发起提现

    }

    public interface View extends BaseView{

        void balanceToSuccess();          //正确返回

        void balanceFail(int status);                     //错误返回
    }

}
