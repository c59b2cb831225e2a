/*
 * Drives a keypad-entered payment password flow with three states held in index: 0 sets a password
 * by asking for it twice, 1 requests a verification code, and 2 checks the typed code. The custom
 * keyboard feeds digits into mPasswordEt, and its full-entry callback passwordFull decides what to
 * send to BalanceComPresenter from index and pwd. The presenter answers through balanceToSu or
 * balanceFail, which move index forward or reset the entry. An accepted code drops into state 0,
 * so the user then sets the new password.
 */
package com.pelvinia.meikejob_company.ui.usercenterpage.balance;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.balance.company.BalanceComContract;
import com.pelvinia.meikejob_common.common.balance.company.BalanceComPresenter;
import com.pelvinia.meikejob_common.widget.CustomerKeyboard;
import com.pelvinia.meikejob_common.widget.PasswordEditText;
import com.pelvinia.meikejob_company.R;

/**
 * 描述： 支付宝设置密码和输入密码页面
 */
public class PIAlipayPwdActivity extends NormalStatusBarActivity implements CustomerKeyboard.CustomerKeyboardClickListener, PasswordEditText.PasswordFullListener, BalanceComContract.View {
    //自定义键盘
    private CustomerKeyboard mCustomerKeyboard;
    //密码输入框
    private PasswordEditText mPasswordEt;
    private TextView tv_code;
    private BalanceComPresenter balancePresenter;
    /**
     * null means the next full entry is a first entry, or a code in state 2; it is set after a
     * first entry and cleared on mismatch or failure.
     */
    private String pwd=null;//第一次输入密码
    private String pwd2=null;//第二次输入密码
    //0=设置支付密码 1=获取验证码 2=输入验证码
    private int index=0;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        // Any type other than 0 shows the code title, but only type 1 triggers the code request in
        // onResume.
        index = getData().getInt("type", 0);
        if (index==0){
            setTitleName("设置支付密码");
        }else {
            setTitleName("获取验证码");

        }


    }


    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume while still in state 1, so the code request repeats until
        // balanceToSu moves index to 2.
        if (index==1){
            balancePresenter.postCompanyForGetPasswd();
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
        mPasswordEt.setEnabled(false);
        mPasswordEt.setOnPasswordFullListener(this);

    }


    @Override
    protected void registerBus() {
        balancePresenter = new BalanceComPresenter();
        balancePresenter.attachView(this);


    }

    @Override
    protected void unregisterBus() {
        if (balancePresenter != null) {
            balancePresenter.detachView();
        }
    }

    @Override
    public void balanceToSu() {
        // Trace from type 1: the code request succeeds and index becomes 2. The accepted code
        // resets to index 0 with a cleared field. A successful password reset in state 0 then
        // finishes through ActivityManager.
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
            // Here index stays 2, and unlike the other branch the typed digits are not cleared.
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
        // pwd is never set in state 2, so every full entry there is sent as a code.
        if (pwd == null) {
            if (index == 2) {
                balancePresenter.postCompanyWalletsValidSms(password);
            }else {
                pwd = password;
                setTitleName("再次输入支付密码");
                showToast("请再次输入支付密码");
                tv_code.setVisibility(View.GONE);
                mPasswordEt.deleteAll();
            }

        } else {
            // On the second entry, a match sends the password; a mismatch drops pwd so the next
            // full entry counts as a first entry again.
            if (pwd.equals(password)) {
                pwd2 = password;
                balancePresenter.postCompanyWalletsResetPasswd(pwd2);




            } else {
                setTitleName("设置支付密码");
                mPasswordEt.deleteAll();
                pwd = null;
                showToast("密码不正确请重新输入");


            }
        }


    }


}
