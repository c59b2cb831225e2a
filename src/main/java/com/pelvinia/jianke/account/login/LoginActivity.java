/*
 * Password login for an account number handed in through the launch bundle. The login button stays
 * disabled until checkResult enables it; a click runs LoginPresenter.postLoginByPwd, which reads
 * the number and password back through getPhoneNumber and getPassword. Login outcomes arrive as
 * callbacks: a failure offers a jump to FindPwdActivity with the same bundle, loginSwitch opens
 * SwitchIdentityActivity, and loginToPerson or loginToCompany ask SwitchIdentityPresenter to
 * switch identity. The switchTo callbacks then either open the matching home screen or just close
 * the login screens, depending on a stored initialize flag.
 */
package com.pelvinia.jianke.account.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinia.jianke.R;
import com.pelvinia.jianke.account.findpwd.FindPwdActivity;
import com.pelvinia.jianke.account.master.MasterLoginActivity;
import com.pelvinia.jianke.account.switchidentity.SwitchIdentityActivity;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.login.login.LoginContract;
import com.pelvinia.meikejob_common.common.login.login.LoginPresenter;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckContact;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckPresenter;
import com.pelvinia.meikejob_common.common.switchidentity.EIdentityType;
import com.pelvinia.meikejob_common.common.switchidentity.SwitchIdentityContract;
import com.pelvinia.meikejob_common.common.switchidentity.SwitchIdentityPresenter;
import com.pelvinia.meikejob_common.manager.RouterManager;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.StatusBarUtil;
import com.pelvinia.meikejob_common.view.LoadImageView;
import com.pelvinia.meikejob_common.view.WithOtherTextView;
import com.pelvinia.meikejob_common.view.autoedit.AutoFitEditText;
import com.pelvinia.meikejob_common.view.dialog.chid.CommonDialog;

public class LoginActivity extends NormalStatusBarActivity implements LoginContract.View, RegularCheckContact.View ,SwitchIdentityContract.View{

    private LoginPresenter loginPresenter;
    private RegularCheckPresenter regularCheckPresenter;
    private SwitchIdentityPresenter switchIdentityPresenter;


    private TextView mTvLoginTip;
    private AutoFitEditText mEtLoginPwd;
    private CheckBox mCbSwitchVisibility;
    private WithOtherTextView mWotvFindbackPwd;
    private LoadImageView mLivGoLogin;

    private CommonDialog commonDialog;

    /**
     * Read from the "accountNumber" bundle entry, the same key FindPwdActivity reads, so
     * forwarding getData() to that screen carries the number over; null without a bundle.
     */
    private String accountNumber;

    private RelativeLayout mRlLoginPwd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentVisible(false);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.white),0);
        initView();

        // regularCheckPresenter is only created in registerBus, so that must have run before this
        // line.
        regularCheckPresenter.startUpdateByInterval();
        if (getData() != null) {
            accountNumber = getData().getString("accountNumber");
            mTvLoginTip.setText(accountNumber);
        }
    }

    /**
     * Requests the soft keyboard for the password field on every resume.
     */
    public void onResume() {
        super.onResume();
        showSoftInputFromWindow(mEtLoginPwd);
        setClickOutInputClose(false);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login_pwd;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        loginPresenter = new LoginPresenter();
        loginPresenter.attachView(this);
        regularCheckPresenter = new RegularCheckPresenter();
        regularCheckPresenter.attachView(this);
        switchIdentityPresenter = new SwitchIdentityPresenter();
        switchIdentityPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        loginPresenter.detachView();
        regularCheckPresenter.detachView();
        switchIdentityPresenter.detachView();
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    /**
     * Person login succeeded: an identity switch request follows, and its outcome is expected back
     * through the SwitchIdentityContract callbacks below.
     */
    @Override
    public void loginToPerson() {
         switchIdentityPresenter.postSwitchIdentity(this, EIdentityType.PERSON);
    }

    @Override
    public void loginToCompany() {
        switchIdentityPresenter.postSwitchIdentity(this, EIdentityType.COMPANY);
    }

    /**
     * Re-enables the button, closes MasterLoginActivity and, through the no-argument
     * finishActivity, one more activity chosen by ActivityManager, then opens
     * SwitchIdentityActivity.
     */
    @Override
    public void loginSwitch() {
        mLivGoLogin.setEnabled(true);
        ActivityManager.getInstance().finishActivity(MasterLoginActivity.class);
        ActivityManager.getInstance().finishActivity();
        goToActivity(SwitchIdentityActivity.class);
    }

    @Override
    public void loginFail() {
        mLivGoLogin.setEnabled(true);
       // The dialog asks whether to recover the password; the builder chain's result is stored in
       // commonDialog before either button can be pressed, which lets both listeners close it
       // through the field.
       commonDialog = new CommonDialog(getContext()).getDialogBuilder()
                .setDialogContent("密码错误，是否找回密码?")
                .setButtonModel(CommonDialog.DIALOG_DOUBLE_MODE, new CommonDialog.IDoubleButtonClickListener() {
                    @Override
                    public void clickLeft() {
                        commonDialog.destory();
                    }

                    // Confirm opens FindPwdActivity with this screen's bundle, carrying the
                    // account number under "accountNumber", then destroys the dialog.
                    @Override
                    public void clickRight() {
                        // 跳转找回密码
                        goToActivity(FindPwdActivity.class,getData());
                        commonDialog.destory();
                    }
                })
                .setDoubleButtonText("取消","确认");
        commonDialog.show();
    }

    @Override
    public void loginIng() {
        // Shows the loading state on the login button while the request runs.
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

    private void initView(){

        mTvLoginTip = (TextView) findViewById(R.id.tv_login_tip);
        mEtLoginPwd = (AutoFitEditText) findViewById(R.id.et_login_pwd);
        mCbSwitchVisibility = (CheckBox) findViewById(R.id.cb_switch_visibility);
        mWotvFindbackPwd = (WithOtherTextView) findViewById(R.id.wotv_findback_pwd);
        mLivGoLogin = (LoadImageView) findViewById(R.id.liv_go_login);
        mRlLoginPwd = (RelativeLayout) findViewById(R.id.rl_login_pwd);

        // Stays disabled until checkResult receives true or a login callback re-enables it.
        mLivGoLogin.setEnabled(false);

        mLivGoLogin.setOnClickListener(v -> {
         loginPresenter.postLoginByPwd();
        });

        findViewById(R.id.tv_back).setOnClickListener(v -> {
            ActivityManager.getInstance().finishActivity(this);
        });

        // The find-password link forwards the launch bundle unchanged.
        mWotvFindbackPwd.setOtherTextViewOnclick( v -> {
            goToActivity(FindPwdActivity.class, getData());
        });

        mCbSwitchVisibility.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Toggles from the field's current transformation, not from isChecked: plain text
            // (HideReturns) becomes masked, anything else becomes plain; the cursor is then moved
            // to the end of the text.
            mEtLoginPwd.setTransformationMethod(mEtLoginPwd.getTransformationMethod() ==
                    HideReturnsTransformationMethod.getInstance()?
                    PasswordTransformationMethod.getInstance():
                    HideReturnsTransformationMethod.getInstance());
            mEtLoginPwd.postInvalidate();
            CharSequence charSequence = mEtLoginPwd.getText();
            if (charSequence instanceof Spannable) {
                Spannable spanText = (Spannable) charSequence;
                Selection.setSelection(spanText, charSequence.length());
            }
        });
    }

    @Override
    public boolean checkCondition() {
        // True once the password has at least six characters: "abc12" (5) gives false, "abc123"
        // (6) gives true.
        return mEtLoginPwd.getText().toString().length() < 6 ? false : true;
    }

    @Override
    public void checkResult(boolean isPass) {
        mLivGoLogin.setEnabled(isPass);
    }

    @Override
    public void switchToPerson() {
        // An initialize flag of 1 is the value this method itself stores for the person side: if
        // already set, only the master login screen and this one are closed; otherwise the button
        // is re-enabled, the person home is opened and 1 is saved, so the next person login takes
        // the first branch.
        if (AppSPUtils.getInitialize() == 1){
            ActivityManager.getInstance().finishActivity(MasterLoginActivity.class);
            ActivityManager.getInstance().finishActivity(this);
        }else {
            mLivGoLogin.setEnabled(true);
            RouterManager.goPersonHome(context);
            AppSPUtils.saveInitialize(1);
        }
    }

    @Override
    public void switchToCompany() {
        // Same scheme as switchToPerson with 2 for the company side; a stored 1 counts as not set
        // here, so it routes to the company home and overwrites the flag with 2.
        if (AppSPUtils.getInitialize() == 2){
            ActivityManager.getInstance().finishActivity(MasterLoginActivity.class);
            ActivityManager.getInstance().finishActivity(this);
        }else {
            mLivGoLogin.setEnabled(true);
            RouterManager.goCompanyHome(context);
            AppSPUtils.saveInitialize(2);
        }
    }

    @Override
    public void switchFail() {
        // Re-enables the button so the user can retry after a failed identity switch.
        mLivGoLogin.setEnabled(true);
    }
}
