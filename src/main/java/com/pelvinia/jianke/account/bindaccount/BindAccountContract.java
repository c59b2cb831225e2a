/*
 * Pairs the phone-binding screen with its presenter. The presenter reads the phone number and tp
 * values through View and answers with neverBind, binded, goSwichIdentity or an error.
 */
package com.pelvinia.jianke.account.bindaccount;

import com.pelvinia.meikejob_common.base.BaseView;

public class BindAccountContract {

  public interface View extends BaseView {


    /**
     * 切换身份
     */
    void goSwichIdentity(int type);


    /**
     * 该账号没有建立过 M
     */
    void neverBind();


    /**
     * 该账号已经绑定 M
     */
    void binded();


    void binding();


    String getTpToken();


    String getTpName();

    String getTpIcon();

    String getTpType();

    String getPhoneNumber();

  }

  public interface Present {

    void postValidatePhoneBound();
  }
}
