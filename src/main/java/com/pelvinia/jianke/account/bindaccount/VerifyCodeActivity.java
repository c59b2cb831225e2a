/*
 * Second step of linking a third-party login to a phone number: it takes the third-party token,
 * type, name and icon plus the phone from the previous screen, collects a six-character SMS code
 * and hands the bind to VerifyCodePresenter. Four presenters are attached to this one activity in
 * registerBus and detached in unregisterBus, and each one calls back into it through its contract
 * View methods. After a successful bind the presenter picks one of three routes: the identity
 * picker, or a direct switch to the person or company identity, whose result comes back through
 * switchToPerson, switchToCompany or switchFail.
 */
package com.pelvinia.jianke.account.bindaccount;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.pelvinia.meikejob_common.common.switchidentity.EIdentityType;
import com.pelvinia.meikejob_common.common.switchidentity.SwitchIdentityContract;
import com.pelvinia.meikejob_common.common.switchidentity.SwitchIdentityPresenter;
import com.pelvinia.meikejob_common.manager.RouterManager;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.StatusBarUtil;
import com.pelvinia.meikejob_common.view.CountDownButton;
import com.pelvinia.meikejob_common.view.LoadImageView;

public class VerifyCodeActivity extends NormalStatusBarActivity
    implements SmsContract.View, VerifyCodeContract.View,RegularCheckContact.View, SwitchIdentityContract.View {

    //发送第三方身份认证token
    private String tpToken;
    //发送第三方身份认证type
    private String tpType;
    //发送第三方身份认证名称
    private String tpName;
    //发送第三方身份认证头像
    private String tpIcon;
    //发送手机号
    private String phoneNumber;

    private EditText mEtAuthCode;

    private TextView mTvAccountTip;

    /**
     * Starts disabled in initView; checkResult, bindFail, switchFail and the successful routes
     * re-enable it.
     */
    private LoadImageView mLivBindSuccess;//加载按钮

    private VerifyCodePresenter verifyCodePresenter;

    private RegularCheckPresenter regularCheckPresenter;

    private CountDownButton mCdbAuthCode;

    //短信验证码
    private SmsPresenter smsPresenter;

    private SwitchIdentityPresenter switchIdentityPresenter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_verify_code;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected void registerBus() {
        // onCreate uses regularCheckPresenter right after super.onCreate, so these presenters must
        // already exist by then.
        verifyCodePresenter = new VerifyCodePresenter();
        verifyCodePresenter.attachView(this);

        smsPresenter = new SmsPresenter();
        smsPresenter.attachView(this);

        regularCheckPresenter = new RegularCheckPresenter();
        regularCheckPresenter.attachView(this);

        switchIdentityPresenter = new SwitchIdentityPresenter();
        switchIdentityPresenter.attachView(this);
    }


    @Override
    protected void unregisterBus() {
        verifyCodePresenter.detachView();
        // The countdown timer is released together with all four presenter detaches; mCdbAuthCode
        // must already have been set by initView.
        mCdbAuthCode.unbindDownTimer();
        smsPresenter.detachView();
        regularCheckPresenter.detachView();
        switchIdentityPresenter.detachView();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentVisible(false);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        initView();
        // getData() is read once per field; when it is null, the fields and the phone label stay
        // unset.
        if(getData()!=null){
            tpToken = getData().getString("tpToken");
            tpType = getData().getString("tpType");
            tpName = getData().getString("tpName");
            tpIcon = getData().getString("tpIcon");
            phoneNumber = getData().getString("phoneNumber");
            mTvAccountTip.setText(phoneNumber);
        }
        // The resend countdown starts as soon as the screen opens, before anything is sent from
        // this screen.
        regularCheckPresenter.startUpdateByInterval();
        mCdbAuthCode.startCountDown();
    }

    private void initView() {
        mTvAccountTip = (TextView) findViewById(R.id.tv_account_tip);
        mEtAuthCode = (EditText) findViewById(R.id.et_auth_code);
        mCdbAuthCode = (CountDownButton) findViewById(R.id.cdb_auth_code);
        mLivBindSuccess = (LoadImageView) findViewById(R.id.liv_bind_success);
        mLivBindSuccess.setEnabled(false);

        mCdbAuthCode.setOnClickListener(v -> {
            // A resend is requested only when canClick() returns true; a successful send restarts
            // the countdown through sendSuccess.
            if(canClick()){
                smsPresenter.postSendVerifyCode();
            }
        });
        findViewById(R.id.tv_back).setOnClickListener(v -> {
            ActivityManager.getInstance().finishActivity(this);
        });
        mLivBindSuccess.setOnClickListener(v -> {
            verifyCodePresenter.postBindingPhone();
        });
        mLivBindSuccess = (LoadImageView) findViewById(R.id.liv_bind_success);
    }

    @Override
    public void bindToSwitch() {
        // Re-enables the button, closes the master login and bind-account screens, calls the
        // no-argument finishActivity, then opens SwitchIdentityActivity.
        mLivBindSuccess.setEnabled(true);
        ActivityManager.getInstance().finishActivity(MasterLoginActivity.class);
        ActivityManager.getInstance().finishActivity(BindAccountActivity.class);
        ActivityManager.getInstance().finishActivity();
        goToActivity(SwitchIdentityActivity.class);

    }

    @Override
    public void bindToPerson() {
        // The switch result comes back through switchToPerson or switchFail.
        switchIdentityPresenter.postSwitchIdentity(this, EIdentityType.PERSON);
    }


    @Override
    public void bindToCompany() {
        switchIdentityPresenter.postSwitchIdentity(this, EIdentityType.COMPANY);
    }

    @Override
    public void bindFail() {
        mLivBindSuccess.setEnabled(true);
    }

    @Override
    public void bindIng() {
        // Loading look while the request runs; bindFail re-enables the button.
        mLivBindSuccess.loadingSet();
    }

    @Override
    public String getTpToken() {
        return tpToken;
    }

    @Override
    public String getTpType() {
        return tpType;
    }

    @Override
    public String getTpName() {
        return tpName;
    }

    @Override
    public String getTpIcon() {
        return tpIcon;
    }

    @Override
    public String getCode() {
        // Raw text with no trimming, so spaces count toward the six-character check.
        return mEtAuthCode.getText().toString();
    }

    @Override
    public void sendSuccess() {
        showToast("短信验证码已发送成功");
        mCdbAuthCode.startCountDown();
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public boolean checkCondition() {
        // True only for exactly six characters: "123456" passes, "12345" and "1234567" do not.
        return mEtAuthCode.getText().toString().length() == 6;
    }

    @Override
    public void checkResult(boolean isPass) {
        // This check result alone decides whether the bind button is enabled.
        mLivBindSuccess.setEnabled(isPass);
    }

    @Override
    public void switchToPerson() {
        // If the stored initialize value is already 1, only the login and bind screens are closed;
        // otherwise the person home opens and 1 is saved, so a repeat takes the first branch.
        if (AppSPUtils.getInitialize() == 1) {
            ActivityManager.getInstance().finishActivity(MasterLoginActivity.class);
            ActivityManager.getInstance().finishActivity(BindAccountActivity.class);
            ActivityManager.getInstance().finishActivity();
        } else {
            mLivBindSuccess.setEnabled(true);
            RouterManager.goPersonHome(context);
            AppSPUtils.saveInitialize(1);
        }
    }

    @Override
    public void switchToCompany() {
        // Same as switchToPerson, with the value 2 and the company home.
        if (AppSPUtils.getInitialize() == 2) {
            ActivityManager.getInstance().finishActivity(MasterLoginActivity.class);
            ActivityManager.getInstance().finishActivity(BindAccountActivity.class);
            ActivityManager.getInstance().finishActivity();
        } else {
            mLivBindSuccess.setEnabled(true);
            RouterManager.goCompanyHome(context);
            AppSPUtils.saveInitialize(2);
        }
    }

    @Override
    public void switchFail() {
        mLivBindSuccess.setEnabled(true);
    }
}
