/*
 * Pairs the company wallet requests a screen can make with the two callbacks it gets back. Every
 * Present request reports through the same balanceToSu or balanceFail, so the view must remember
 * which request it made.
 */
package com.pelvinia.meikejob_common.common.balance.company;

import com.pelvinia.meikejob_common.base.BaseView;

public class BalanceComContract {

    public interface Present{

        void postCompanyWalletaValid();         //检查支付密码

        void postCompanyWalletsInfo();          //查看余额

        void postCompanyWalletsResetPasswd(String forgetPasswdFlag);   //设置支付密码

        void postCompanyPayModeByBand(String realName,String bankNo);  //绑定银卡
        
        void postCompanyForGetPasswd();         //获取修改密码的验证码

        void postCompanyWalletsValidSms(String smsCode);    //校验验证码
        
        void postCompanyWithdrawPrepare();      //提现前验证
    }

    public interface View extends BaseView{

        void balanceToSu();                     //正确返回

        void balanceFail();                     //错误返回


    }
    
}
