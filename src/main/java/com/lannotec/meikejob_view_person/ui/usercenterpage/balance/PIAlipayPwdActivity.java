/*
 * Drives a keypad payment-password screen through three modes held in index: setting a new
 * password (0), requesting an SMS code before a change (1), and entering that code (2). Key
 * presses from CustomerKeyboard go into PasswordEditText, which calls passwordFull once the entry
 * is complete. That method either sends the code for checking or collects the password twice and
 * submits it. BalancePresenter answers through balanceToSu and balanceFail, which move index
 * forward or reset the entry. The presenter is created in registerBus and must exist before
 * onResume or passwordFull use it.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.balance;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.balance.BalanceContract;
import com.pelvinia.meikejob_common.common.balance.BalancePresenter;
import com.pelvinia.meikejob_common.widget.CustomerKeyboard;
import com.pelvinia.meikejob_common.widget.PasswordEditText;

/**
 * 说明：  设置支付密码 修改/获取验证码
 */

public class PIAlipayPwdActivity extends NormalStatusBarActivity
        implements CustomerKeyboard.CustomerKeyboardClickListener,
        PasswordEditText.PasswordFullListener,BalanceContract.View {

    private CustomerKeyboard mCustomerKeyboard;
    private PasswordEditText mPasswordEt;
    private BalancePresenter balancePresenter;
    private TextView tv_code;

    /**
     * While pwd is null, the next full entry counts as a first entry, or as a code in mode 2.
     * Otherwise it counts as the confirmation.
     */
    private String pwd = null;//第一次输入密码
    private String pwd2 = null;//再次输入的密码

    /**
     * Only balanceToSu moves the mode forward: 1 becomes 2 after the code request succeeds, and 2
     * becomes 0 after the code is accepted.
     */
    private int index = 0;//0 第一次设置  1修改密码页面获取验证码  2输入验证码界面

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // The mode comes from the "type" entry of the launch data and defaults to 0. Any value
        // other than 0 gets the code-request title.
        index = getData().getInt("type", 0);
        if (index == 0) {
            setTitleName("设置支付密码");
        } else {
            setTitleName("获取验证码");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The code is requested on every resume while index is still 1. Once balanceToSu moves it
        // to 2, no further request is sent. tv_code is made visible only here.
        if (index == 1) {
            balancePresenter.postForGetPasswd();
            tv_code.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pwd;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    private void initView() {
        mPasswordEt = (PasswordEditText) findViewById(R.id.password_edit_text);
        tv_code = (TextView) findViewById(R.id.tv_code);
        mCustomerKeyboard = (CustomerKeyboard) findViewById(R.id.custom_key_board);
        mCustomerKeyboard.setOnCustomerKeyboardClickListener(this);
        // The field is disabled, so input arrives only through the custom keyboard's click and
        // delete callbacks.
        mPasswordEt.setEnabled(false);
        mPasswordEt.setOnPasswordFullListener(this);
    }

    @Override
    protected void registerBus() {
        balancePresenter = new BalancePresenter();
        balancePresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        if (balancePresenter != null) balancePresenter.detachView();
    }

    @Override
    public void balanceToSu() {
        // In mode 0, success means the password was saved, so the screen closes. In mode 2, the
        // accepted code turns the screen into the set-password flow with pwd still null, so the
        // next two entries become the new password and its confirmation.
        if (index == 1) {
            index = 2;
        } else if (index == 2) {
            setTitleName("设置支付密码");
            tv_code.setText("请输入新的支付密码");
            index = 0;
            mPasswordEt.deleteAll();
        } else {
            ActivityManager.getInstance().finishActivity();
        }
    }

    @Override
    public void balanceFail() {
        // Failures are reported in every state; outside code verification the entry restarts.
        if (index == 2) {
            fail("验证码有误");
        } else {
            fail(index == 0 ? "设置支付密码失败" : "获取验证码失败");
            if (index == 0) {
                setTitleName("设置支付密码");
            }
            mPasswordEt.deleteAll();
            pwd = null;
        }
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    public void click(String number) {
        mPasswordEt.addPassword(number);
    }

    @Override
    public void delete() {
        mPasswordEt.deleteLastPassword();
    }

    @Override
    public void passwordFull(String password) {
        // Trace in mode 0: entering 123456 stores it in pwd and clears the field. Entering 123456
        // again matches and submits it. Entering 654321 instead clears pwd and starts over.
        if (pwd == null) {
            // In mode 2 pwd stays null, so every full entry is sent as the verification code
            // rather than stored.
            if (index == 2) {
                balancePresenter.postWalletsValidSms(password);
            } else {
                pwd = password;
                setTitleName("再次输入支付密码");
                showToast("请再次输入支付密码");
                tv_code.setVisibility(View.GONE);
                mPasswordEt.deleteAll();
            }
        } else {
            if (pwd.equals(password)) {
                pwd2 = password;
                balancePresenter.postWalletsResetPasswd(pwd2);
            } else {
                setTitleName("设置支付密码");
                mPasswordEt.deleteAll();
                pwd = null;
                showToast("密码不正确请重新输入");
            }
        }

    }

}
