/*
 * Runs the step that ties a third-party login to a phone number. The user enters a number, a
 * presenter asks the server whether it is already bound, and the answer either opens code
 * verification, shows a toast, or switches the user's identity. registerBus creates and attaches
 * three presenters and unregisterBus detaches them. onCreate calls regularCheckPresenter and the
 * click handler calls bindAccountPresenter, so both must already have been created by registerBus.
 * The tp values come from the starting Bundle and go back to the presenter through the View
 * getters.
 */
package com.pelvinia.jianke.account.bindaccount;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;

import com.pelvinia.jianke.R;
import com.pelvinia.jianke.account.master.MasterLoginActivity;
import com.pelvinia.jianke.account.switchidentity.SwitchIdentityActivity;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckContact;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckPresenter;
import com.pelvinia.meikejob_common.common.switchidentity.EIdentityType;
import com.pelvinia.meikejob_common.common.switchidentity.SwitchIdentityContract;
import com.pelvinia.meikejob_common.common.switchidentity.SwitchIdentityPresenter;
import com.pelvinia.meikejob_common.manager.RouterManager;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.RegexUtils;
import com.pelvinia.meikejob_common.util.StatusBarUtil;
import com.pelvinia.meikejob_common.view.LoadImageView;

/**
 * @disc：绑定/新用户 后切换或者 跳转
 */
public class BindAccountActivity extends NormalStatusBarActivity implements RegularCheckContact.View, SwitchIdentityContract.View, BindAccountContract.View {

    private RegularCheckPresenter regularCheckPresenter;
    private SwitchIdentityPresenter switchIdentityPresenter;
    private BindAccountPresenter bindAccountPresenter;
    private EditText mEtBindAccount;
    private LoadImageView mLivBindSuccess;
    private String tpToken;
    private String tpName;
    private String tpIcon;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentVisible(false);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        initView();
        if (getData() != null) {
            tpToken = getData().getString("tpToken");
            tpName = getData().getString("tpName");
            tpIcon = getData().getString("tpIcon");
        }
        regularCheckPresenter.startUpdateByInterval();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bind_account;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        regularCheckPresenter = new RegularCheckPresenter();
        regularCheckPresenter.attachView(this);
        bindAccountPresenter = new BindAccountPresenter();
        bindAccountPresenter.attachView(this);
        switchIdentityPresenter = new SwitchIdentityPresenter();
        switchIdentityPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        regularCheckPresenter.detachView();
        bindAccountPresenter.detachView();
        switchIdentityPresenter.detachView();
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    public void goSwichIdentity(int type) {
        // type is the account type the presenter passes from the server reply. 1 switches to
        // person, 2 switches to company, and any other value opens the identity picker.
        if (type == 1) {
            switchIdentityPresenter.postSwitchIdentity(this, EIdentityType.PERSON);
        } else if (type == 2) {
            switchIdentityPresenter.postSwitchIdentity(this, EIdentityType.COMPANY);
        } else {
            goToActivity(SwitchIdentityActivity.class);
        }
    }

    private void initView() {
        mEtBindAccount = (EditText) findViewById(R.id.et_bind_account);
        mLivBindSuccess = (LoadImageView) findViewById(R.id.liv_bind_success);
        mLivBindSuccess = (LoadImageView) findViewById(R.id.liv_bind_success);
        mLivBindSuccess.setOnClickListener(v -> {
            // The presenter repeats this same RegexUtils check and reports a failure through fail.
            if (RegexUtils.isMobileSimple(mEtBindAccount.getText().toString())) {
                bindAccountPresenter.postValidatePhoneBound();
            } else {
                showToast("请输入正确的电话号码");
            }
        });

        // The button starts disabled and is enabled only through checkResult, neverBind or binded.
        mLivBindSuccess.setEnabled(false);
        findViewById(R.id.tv_back).setOnClickListener(v ->
                ActivityManager.getInstance().finishActivity(this)
        );

    }


    @Override
    public boolean checkCondition() {
        // This tests length only. For example, any 11 characters pass here; the regex check on
        // click is what rejects input that is not a phone number.
        return mEtBindAccount.getText().toString().length() == 11;
    }

    @Override
    public void checkResult(boolean isPass) {
        mLivBindSuccess.setEnabled(isPass);
    }

    @Override
    public void neverBind() {
        mLivBindSuccess.setEnabled(true);
        // The starting Bundle is reused with phoneNumber added, so VerifyCodeActivity also
        // receives the tp values. getData must not be null at this point.
        Bundle b = getData();
        b.putString("phoneNumber", mEtBindAccount.getText().toString());
        goToActivity(VerifyCodeActivity.class, b);
    }

    @Override
    public void binded() {
        // binding put the button into its loading state, and this re-enables it.
        mLivBindSuccess.setEnabled(true);
        showToast("该手机号已经绑定过该平台的其他账号");
    }

    @Override
    public void binding() {
        mLivBindSuccess.loadingSet();
    }

    @Override
    public String getTpToken() {
        return tpToken;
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
    public String getTpType() {
        // Unlike the other tp getters, this reads the Bundle on every call. It returns an empty
        // string when there is no Bundle, where the other tp getters return null.
        return getData() != null ? getData().getString("tpType") : "";
    }

    @Override
    public String getPhoneNumber() {
        return mEtBindAccount.getText().toString();
    }


    @Override
    public void switchToPerson() {
        // If the stored initialize flag is already 1, the login screens are closed to return to
        // the existing home. Otherwise the person home is opened and the flag is set to 1.
        if (AppSPUtils.getInitialize() == 1) {
            ActivityManager.getInstance().finishActivity(MasterLoginActivity.class);
            ActivityManager.getInstance().finishActivity();
        } else {
            RouterManager.goPersonHome(context);
            AppSPUtils.saveInitialize(1);
        }
    }

    @Override
    public void switchToCompany() {
        // This mirrors switchToPerson, using flag value 2 and the company home.
        if (AppSPUtils.getInitialize() == 2) {
            ActivityManager.getInstance().finishActivity(MasterLoginActivity.class);
            ActivityManager.getInstance().finishActivity();
        } else {
            RouterManager.goCompanyHome(context);
            AppSPUtils.saveInitialize(2);
        }

    }

    @Override
    public void switchFail() {

    }
}
