/*
 * Resets a forgotten password: the screen shows the account number handed in through its data
 * bundle, lets the user request an SMS code, type the code and a new password, and submit. Three
 * presenters are created and attached in registerBus and detached in unregisterBus, and this
 * activity is the view for all of them. Clicking the submit button runs
 * FindPwdPresenter.postForgetPassWord, which reads the phone number, code and password back
 * through the getters here and reports through updateIng, updateSucess and updateFail. The submit
 * button starts disabled and is switched only by checkResult and the update callbacks.
 */
package com.pelvinia.jianke.account.findpwd;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvinia.jianke.R;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckContact;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckPresenter;
import com.pelvinia.meikejob_common.common.sms.SmsContract;
import com.pelvinia.meikejob_common.common.sms.SmsPresenter;
import com.pelvinia.meikejob_common.util.StatusBarUtil;
import com.pelvinia.meikejob_common.view.CountDownButton;
import com.pelvinia.meikejob_common.view.LoadImageView;
import com.pelvinia.meikejob_common.view.autoedit.AutoFitEditText;

public class FindPwdActivity  extends NormalStatusBarActivity implements SmsContract.View,FindPwdContract.View,RegularCheckContact.View {
    private SmsPresenter smsPresenter;
    private FindPwdPresenter findPwdPresenter;
    private RegularCheckPresenter regularCheckPresenter;

    private TextView mTvAccountTip;
    private EditText mEtAuthCode;
    private CountDownButton mCdbAuthCode;
    private AutoFitEditText mEtLoginPwd;
    private CheckBox mCbSwitchVisibility;
    private LoadImageView mLivFindpwdSuccess;


    /**
     * Phone number read from the "accountNumber" entry of the launch bundle; it stays null when no
     * bundle is supplied, and getPhoneNumber returns it as is.
     */
    private String accountNumber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentVisible(false);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.white),0);
        initView();

        // regularCheckPresenter is only assigned in registerBus, so that method must already have
        // run by this point or this call throws.
        regularCheckPresenter.startUpdateByInterval();
        if (getData() != null) {
            accountNumber = getData().getString("accountNumber");
            mTvAccountTip.setText(accountNumber);
        }

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_find_pwd;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        findPwdPresenter = new FindPwdPresenter();
        findPwdPresenter.attachView(this);
        smsPresenter = new SmsPresenter();
        smsPresenter.attachView(this);
        regularCheckPresenter = new RegularCheckPresenter();
        regularCheckPresenter.attachView(this);
    }
    /**
     * Requests the soft keyboard for the code field on every resume, not only on first start.
     */
    public void onResume() {
        super.onResume();
        showSoftInputFromWindow(mEtAuthCode);
        setClickOutInputClose(false);
    }
    @Override
    protected void unregisterBus() {
        // The countdown button's timer is unbound before the presenters are detached.
        mCdbAuthCode.unbindDownTimer();
        findPwdPresenter.detachView();
        smsPresenter.detachView();
        regularCheckPresenter.detachView();
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    private void initView(){
        mTvAccountTip = (TextView) findViewById(R.id.tv_account_tip);
        mEtAuthCode = (EditText) findViewById(R.id.et_auth_code);
        mCdbAuthCode = (CountDownButton) findViewById(R.id.cdb_auth_code);
        mEtLoginPwd = (AutoFitEditText) findViewById(R.id.et_login_pwd);
        mCbSwitchVisibility = (CheckBox) findViewById(R.id.cb_switch_visibility);
        mLivFindpwdSuccess = (LoadImageView) findViewById(R.id.liv_findpwd_success);

        mLivFindpwdSuccess.setOnClickListener(v -> {
            findPwdPresenter.postForgetPassWord();
        });

        // Disabled until checkResult passes true or a finished update re-enables it, so a submit
        // cannot start on empty input.
        mLivFindpwdSuccess.setEnabled(false);

        mCdbAuthCode.setOnClickListener(v -> smsPresenter.postSendVerifyCode());

        findViewById(R.id.tv_back).setOnClickListener(v -> {
            ActivityManager.getInstance().finishActivity(this);
        });

        mCbSwitchVisibility.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Toggles from the field's current transformation, not from isChecked: plain text
            // (HideReturns) becomes masked, anything else becomes plain.
            mEtLoginPwd.setTransformationMethod(mEtLoginPwd.getTransformationMethod() == HideReturnsTransformationMethod.getInstance() ?
                    PasswordTransformationMethod.getInstance() :
                    HideReturnsTransformationMethod.getInstance());
            mEtLoginPwd.postInvalidate();
            // Puts the cursor at the end of the text so typing continues after the last character.
            CharSequence charSequence = mEtLoginPwd.getText();
            if (charSequence instanceof Spannable) {
                Spannable spanText = (Spannable) charSequence;
                Selection.setSelection(spanText, charSequence.length());
            }
        });
    }




    @Override
    public void sendSuccess() {
        showToast("短信验证码已发送成功");

        // The countdown starts only when the send is reported as successful, not on the click
        // itself.
        mCdbAuthCode.startCountDown();
    }

    @Override
    public void updateSucess() {
        // Re-enables the button, then shows "password changed" and closes this screen.
        mLivFindpwdSuccess.setEnabled(true);
        showToast("密码修改成功");
        ActivityManager.getInstance().finishActivity(this);
    }

    @Override
    public void updateFail() {
        mLivFindpwdSuccess.setEnabled(true);
    }

    @Override
    public void updateIng() {
        // Puts the submit button into its loading state while the request runs; updateSucess or
        // updateFail re-enable it.
        mLivFindpwdSuccess.loadingSet();
    }

    @Override
    public String getPhoneNumber() {
        return accountNumber;
    }

    @Override
    public String getPassword() {
        return mEtLoginPwd.getText().toString();
    }

    @Override
    public String getCode() {
        return mEtAuthCode.getText().toString();
    }

    @Override
    public boolean checkCondition() {
        // True only when the code has exactly six characters and the password at least six; code
        // "12345" with password "abcdef" gives false, code "123456" with the same password gives
        // true.
        return (mEtAuthCode.getText().toString().length() != 6) || (mEtLoginPwd.getText().toString().length() < 6)? false : true;
    }

    @Override
    public void checkResult(boolean isPass) {
        mLivFindpwdSuccess.setEnabled(isPass);
    }
}
