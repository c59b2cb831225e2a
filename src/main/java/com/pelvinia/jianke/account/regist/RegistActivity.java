/*
 * Registration screen that takes a verification code and password for the phone number passed in
 * through the launch bundle. It holds three presenters, created and attached in registerBus and
 * detached in unregisterBus. RegistPresenter submits the registration and SmsPresenter resends the
 * code. With RegularCheckPresenter, which onCreate starts by interval, checkCondition and
 * checkResult decide whether the submit button is enabled. onCreate builds the views before
 * starting that presenter and the countdown, so both the widgets and the presenters must exist by
 * then.
 */
package com.pelvinia.jianke.account.regist;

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
import com.pelvinia.jianke.account.master.MasterLoginActivity;
import com.pelvinia.jianke.account.switchidentity.SwitchIdentityActivity;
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

public class RegistActivity extends NormalStatusBarActivity implements
        SmsContract.View, RegistContract.View, RegularCheckContact.View {

    private LoadImageView mLivGoLogin;
    private AutoFitEditText mEtLoginPwd;
    private EditText mEtAuthCode;
    private CountDownButton mCdbAuthCode;
    private CheckBox mCbSwitchVisibility;
    /**
     * This is the phone number read from the bundle key "accountNumber". It is shown in the tip
     * and returned by getPhoneNumber.
     */
    private String accountNumber;
    private TextView mTvAccountTip;
    private SmsPresenter smsPresenter;
    private RegistPresenter registPresenter;
    private RegularCheckPresenter regularCheckPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentVisible(false);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        initView();
        // regularCheckPresenter must already be set by registerBus at this point, or this call
        // throws.
        regularCheckPresenter.startUpdateByInterval();
        // The countdown starts on entry without any send request from this screen.
        mCdbAuthCode.startCountDown();
        // Without a bundle, accountNumber stays null, and the presenter's phone check receives
        // null.
        if (null != getData()) {
            accountNumber = getData().getString("accountNumber");
            mTvAccountTip.setText(accountNumber);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_regist;
    }

    @Override
    protected int getFragmentContentId() {
        // A container id of 0 and a null first fragment mean this screen hosts no fragments.
        return 0;
    }

    @Override
    protected void registerBus() {
        registPresenter = new RegistPresenter();
        registPresenter.attachView(this);
        smsPresenter = new SmsPresenter();
        smsPresenter.attachView(this);
        regularCheckPresenter = new RegularCheckPresenter();
        regularCheckPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        // The countdown timer is unbound before the presenters detach.
        mCdbAuthCode.unbindDownTimer();
        registPresenter.detachView();
        smsPresenter.detachView();
        regularCheckPresenter.detachView();
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    private void initView() {
        mTvAccountTip = (TextView) findViewById(R.id.tv_account_tip);
        mEtAuthCode = (EditText) findViewById(R.id.et_auth_code);
        mCdbAuthCode = (CountDownButton) findViewById(R.id.cdb_auth_code);
        mEtLoginPwd = (AutoFitEditText) findViewById(R.id.et_login_pwd);
        mLivGoLogin = (LoadImageView) findViewById(R.id.liv_go_login);
        mCbSwitchVisibility = (CheckBox) findViewById(R.id.cb_switch_visibility);
        mLivGoLogin.setOnClickListener(v -> registPresenter.postRegisterByPwd());
        // Submit stays disabled until checkResult(true) or a registration callback enables it.
        mLivGoLogin.setEnabled(false);
        mCdbAuthCode.setOnClickListener(v -> smsPresenter.postSendVerifyCode());
        findViewById(R.id.tv_back).setOnClickListener(v -> ActivityManager.getInstance().finishActivity(this));
        mCbSwitchVisibility.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The current method decides the toggle, not isChecked: plain text becomes masked, and
            // anything else becomes plain.
            mEtLoginPwd.setTransformationMethod(mEtLoginPwd.getTransformationMethod() == HideReturnsTransformationMethod
                    .getInstance() ? PasswordTransformationMethod
                    .getInstance() : HideReturnsTransformationMethod
                    .getInstance());
            mEtLoginPwd.postInvalidate();
            // Moves the cursor to the end of the text after the switch, when the text is
            // Spannable.
            CharSequence text = mEtLoginPwd.getText();
            if (text instanceof Spannable) {
                Spannable spanText = (Spannable) text;
                Selection.setSelection(spanText, text.length());
            }
        });
        mLivGoLogin = (LoadImageView) findViewById(R.id.liv_go_login);
    }

    @Override
    public void sendSuccess() {
        showToast("短信验证码已发送成功");
        mCdbAuthCode.startCountDown();
    }

    @Override
    public void registSucess() {
        // The button is re-enabled before navigating. MasterLoginActivity is finished first, then
        // this activity.
        mLivGoLogin.setEnabled(true);
        showToast("注册成功");
        goToActivity(SwitchIdentityActivity.class);
        ActivityManager.getInstance().finishActivity(MasterLoginActivity.class);
        ActivityManager.getInstance().finishActivity();
    }

    @Override
    public void registFail() {
        mLivGoLogin.setEnabled(true);
    }

    @Override
    public void registing() {
        // The button shows a loading state until registFail or registSucess re-enables it.
        mLivGoLogin.loadingSet();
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
        // Example: code "123456" with password "abcdef" passes, while a 5- or 7-character code
        // fails. The presenter only rejects an empty code, so this 6-character rule is the
        // stricter one.
        return mEtAuthCode.getText().toString().length() == 6 && mEtLoginPwd.getText().toString().length() >= 6;
    }

    @Override
    public void checkResult(boolean isPass) {
        mLivGoLogin.setEnabled(isPass);
    }
}
