/*
 * Drives a login screen offering phone-number login or third-party login through ShareSDK (WeChat,
 * Weibo, QQ), delegating the checks to a MasterLoginPresnter and identity changes to a
 * SwitchIdentityPresenter. onCreate builds the views, clears saved account info and installs a
 * soft-keyboard watcher that animates the logo and phone block between two layouts. Typing exactly
 * 11 characters enables the next button, whose click asks the presenter whether the number is
 * registered. A successful third-party authorization stores the Platform in mPlatform before
 * asking about binding, and it is read back through getPlatform. The contract callbacks below then
 * open login, register, bind-account or identity screens.
 */
package com.pelvinia.jianke.account.master;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelvinia.jianke.R;
import com.pelvinia.jianke.account.agreement.UserAgreementActivity;
import com.pelvinia.jianke.account.bindaccount.BindAccountActivity;
import com.pelvinia.jianke.account.login.LoginActivity;
import com.pelvinia.jianke.account.regist.RegistActivity;
import com.pelvinia.jianke.account.switchidentity.SwitchIdentityActivity;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.switchidentity.EIdentityType;
import com.pelvinia.meikejob_common.common.switchidentity.SwitchIdentityContract;
import com.pelvinia.meikejob_common.common.switchidentity.SwitchIdentityPresenter;
import com.pelvinia.meikejob_common.manager.RouterManager;
import com.pelvinia.meikejob_common.manager.UrlManager;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.SizeUtils;
import com.pelvinia.meikejob_common.util.StatusBarUtil;
import com.pelvinia.meikejob_common.util.ToastUtils;
import com.pelvinia.meikejob_common.util.otherlogin.IOtherLoginResult;
import com.pelvinia.meikejob_common.util.otherlogin.LoginApi;
import com.pelvinia.meikejob_common.util.softkeyboard.SoftKeyboardStateWatcher;
import com.pelvinia.meikejob_common.view.LoadImageView;
import com.pelvinia.meikejob_common.view.WithOtherTextView;
import com.pelvinia.meikejob_common.view.x5web.WebParams;
import com.zhy.autolayout.AutoFrameLayout;

/**
 * Registered with ARouter under group "master" and path "/activity/login", so other modules can
 * open it by path.
 */
@Route(group = "master", path = "/activity/login")
public class MasterLoginActivity extends NormalStatusBarActivity implements View.OnClickListener, MasterLoginContract.View, SwitchIdentityContract.View {

    private EditText mEtMobileNumber;
    private ImageButton mIbWechatLogin;
    private ImageButton mIbSinaLogin;
    private ImageButton mIbQqLogin;
    private WithOtherTextView mWotvUserAgreement;
    private LoadImageView mlivGoInputpwd;
    /**
     * Null until a third-party authorization succeeds in loginSuceess; exposed to the presenter
     * through getPlatform.
     */
    private Platform mPlatform;
    private MasterLoginPresnter masterLoginPresnter;
    /**
     * Mirror of the phone field text, refreshed in onTextChanged and read in afterTextChanged to
     * decide which bottom panel is shown.
     */
    private String account;
    private RelativeLayout mRlOtherLogin;
    private LinearLayout mRlContinueLogin;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always falls outside the 2000 ms window.
     */
    private long lastBackTiem;
    private TextView mTvCancle;
    private ImageView mIvBottomLogo;
    private ImageView mIvMeikeLogo;
    private RelativeLayout mLlMobileLogin;
    private AutoFrameLayout mFlLoginStyle;
    private TextView mTvTipFast;
    private SwitchIdentityPresenter switchIdentityPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentVisible(false);

        /**自定义状态栏颜色*/
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        initView();
        // Runs after initView, so the stored phone echoed into the field there is read before this
        // clear happens.
        AppSPUtils.clearAccountInfo();

        // Watches the root view for keyboard open and close; each callback swaps the layout
        // between the compact typing mode and the resting mode.
        SoftKeyboardStateWatcher softKeyboardStateWatcher = new SoftKeyboardStateWatcher(getRootView(), this);
        // Add the softKeyboardStateListener
        softKeyboardStateWatcher.addSoftKeyboardStateListener(new SoftKeyboardStateWatcher.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                openSoftKeyboardAnimation();
                mIvBottomLogo.setVisibility(View.GONE);
                mTvTipFast.setVisibility(View.VISIBLE);

                RelativeLayout.LayoutParams lp_mFlLoginStyle = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // With the keyboard open the login-style bar sits 15 dp above the bottom, against
                // 94 dp when closed, so it stays visible above the keyboard.
                lp_mFlLoginStyle.setMargins(0, 0, 0, SizeUtils.dp2px(context, 15));
                lp_mFlLoginStyle.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                mFlLoginStyle.setLayoutParams(lp_mFlLoginStyle);

                // Keeps the cursor in the phone field while the keyboard is up;
                // onSoftKeyboardClosed clears it again.
                mEtMobileNumber.requestFocus();

            }

            @Override
            public void onSoftKeyboardClosed() {
                closeSoftKeyboardAnimation();
                mIvBottomLogo.setVisibility(View.VISIBLE);
                mTvTipFast.setVisibility(View.GONE);
                mIvMeikeLogo.setVisibility(View.VISIBLE);

                RelativeLayout.LayoutParams lp_mFlLoginStyle = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp_mFlLoginStyle.setMargins(0, 0, 0, SizeUtils.dp2px(context, 94));
                lp_mFlLoginStyle.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                mFlLoginStyle.setLayoutParams(lp_mFlLoginStyle);

               mEtMobileNumber.clearFocus();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Company users get no cancel option; INVISIBLE rather than GONE keeps the space it
        // occupies in the layout.
        mTvCancle.setVisibility(AppSPUtils.getUType() == EIdentityType.COMPANY.getType() ? View.INVISIBLE : View.VISIBLE);

        // Recomputes the same enable rule as the text watcher, since the button may have been left
        // in its loading or re-enabled state by an earlier validation: 11 characters with the
        // button visible enables it, 10 disables it.
        mlivGoInputpwd.setEnabled(mEtMobileNumber.getText().toString().length() == 11 && mlivGoInputpwd.getVisibility() == View.VISIBLE);
    }

    /**
     * Shrinks the logo and slides the phone block up; setFillAfter holds each animation's last
     * frame until its end listener swaps in real layout changes.
     */
    private void openSoftKeyboardAnimation() {
        Animation animationLogo = AnimationUtils.loadAnimation(context, R.anim.scale_to_small);
        animationLogo.setFillAfter(true);
        animationLogo.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Once the shrink ends the logo is removed from layout, freeing its space for the
                // phone block.
                mIvMeikeLogo.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mIvMeikeLogo.startAnimation(animationLogo);

        Animation animationLogin = AnimationUtils.loadAnimation(context, R.anim.translate_up);
        animationLogin.setFillAfter(true);
        animationLogin.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The fill-after translation is cleared before new layout params are applied,
                // otherwise the animated offset would be added on top of the new position; the
                // block ends 75 dp below the fast-login tip.
                mLlMobileLogin.clearAnimation();
                RelativeLayout.LayoutParams lp_mLlMobileLogin = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp_mLlMobileLogin.setMargins(0, SizeUtils.dp2px(context, 75), 0, 0);
                lp_mLlMobileLogin.addRule(RelativeLayout.BELOW, R.id.tv_tip_fast);
                mLlMobileLogin.setLayoutParams(lp_mLlMobileLogin);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        mLlMobileLogin.startAnimation(animationLogin);
    }

    /**
     * Reverse of openSoftKeyboardAnimation: grows the logo back and slides the phone block down to
     * rest 55 dp below the logo.
     */
    private void closeSoftKeyboardAnimation() {
        Animation animationLogo = AnimationUtils.loadAnimation(context, R.anim.scale_to_normal);
        animationLogo.setFillAfter(true);
        animationLogo.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIvMeikeLogo.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mIvMeikeLogo.startAnimation(animationLogo);

        Animation animationLogin = AnimationUtils.loadAnimation(context, R.anim.translate_down);
        animationLogin.setFillAfter(true);
        animationLogin.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIvMeikeLogo.setVisibility(View.VISIBLE);
                mLlMobileLogin.clearAnimation();
                RelativeLayout.LayoutParams lp_mLlMobileLogin = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp_mLlMobileLogin.setMargins(0, SizeUtils.dp2px(context, 55), 0, 0);
                lp_mLlMobileLogin.addRule(RelativeLayout.BELOW, R.id.iv_meike_logo);
                mLlMobileLogin.setLayoutParams(lp_mLlMobileLogin);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        mLlMobileLogin.startAnimation(animationLogin);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_new_login;
    }

    @Override
    protected int getFragmentContentId() {
        // Returning 0 and a null first fragment tells the base activity this screen hosts no
        // fragments.
        return 0;
    }

    @Override
    protected void registerBus() {
        // Both presenters are attached here and detached in unregisterBus, so their callbacks into
        // this view are only expected between those two calls.
        masterLoginPresnter = new MasterLoginPresnter();
        masterLoginPresnter.attachView(this);

        switchIdentityPresenter = new SwitchIdentityPresenter();
        switchIdentityPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        masterLoginPresnter.detachView();
        switchIdentityPresenter.detachView();
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id: the three third-party buttons start an external login, the next
        // button starts the registration check, and cancel leaves the login flow.
        int vId = view.getId();
        if (vId == R.id.ib_wechat_login) {
            //微信登陆
            login(ShareSDK.getPlatform(Wechat.NAME).getName());
        } else if (vId == R.id.ib_sina_login) {
            //微博登陆
            login(ShareSDK.getPlatform(SinaWeibo.NAME).getName());
        } else if (vId == R.id.ib_qq_login) {
            // QQ登陆
            login(ShareSDK.getPlatform(QQ.NAME).getName());
        } else if (vId == R.id.liv_go_inputpwd) {
            // The number to check is available to the presenter through getPhoneNumber;
            // validateRegisting and validateRegistingFail report progress back to the button.
            masterLoginPresnter.postValidatePhoneRegistered();
        } else if (vId == R.id.tv_cancle) {
            // 切换登陆回到的身份
            AppSPUtils.clearAccountInfo();
            AppSPUtils.saveNoFirstLoad();
            if (AppSPUtils.getInitialize() == 1) {
                ActivityManager.getInstance().finishActivity();
            } else {
                RouterManager.goPersonHome(context);
                AppSPUtils.saveInitialize(1);
            }
        }
    }

    /**
     * 登陆
     *
     * @param platformName
     */
    private void login(String platformName) {
        // 提示
        if (platformName.equals(ShareSDK.getPlatform(Wechat.NAME).getName())) {
            showProgress("正在唤起微信登录", true);
        } else if (platformName.equals(ShareSDK.getPlatform(SinaWeibo.NAME).getName())) {
            showProgress("正在唤起微博登录", true);
        } else if (platformName.equals(ShareSDK.getPlatform(QQ.NAME).getName())) {
            showProgress("正在唤起QQ登录", true);
        }

        // LoginApi runs the authorization for the chosen platform and reports through the
        // listener: cancel, error or success.
        LoginApi api = new LoginApi();
        api.setPlatform(platformName);
        // 设置登陆的回调
        api.setOnLoginListener(new IOtherLoginResult() {
            @Override
            public void cancle() {
                dismissProgress();
                showToast("成功取消了该登陆操作");
            }

            @Override
            public void loginError(Throwable t) {
                dismissProgress();
                // Chooses the error feedback per platform: WeChat gets a fixed toast asking to
                // install the app, while QQ and Weibo show the exception message in a share-style
                // dialog.
                if (platformName.equals(Wechat.NAME)) {
                    // 微信
                    showToast("请先下载微信APP");
                } else if (platformName.equals(QQ.NAME)) {
                    // QQ
                    showAppShare("QQ授权出错：" + t.getMessage());
                } else if (platformName.equals(SinaWeibo.NAME)) {
                    // 微博
                    showAppShare("微博授权出错：" + t.getMessage());
                }
            }

            @Override
            public void loginSuceess(Platform platform) {
                dismissProgress();
                // Stored before the bound check is posted so that getPlatform returns this
                // platform when the presenter asks for it.
                mPlatform = platform;
                masterLoginPresnter.postValidatePhoneBound();
            }
        });
        api.login(this);
    }


    /*总控的视图抽取*/
    private void initView() {
        // Looks up every view this screen uses and wires its click handlers; onCreate calls it
        // before the keyboard watcher, which relies on these fields.
        mEtMobileNumber = findViewById(R.id.et_mobile_number);
        mIbWechatLogin = findViewById(R.id.ib_wechat_login);
        mIbSinaLogin = findViewById(R.id.ib_sina_login);
        mIbQqLogin = findViewById(R.id.ib_qq_login);
        mRlOtherLogin = findViewById(R.id.rl_other_login);
        mRlContinueLogin = findViewById(R.id.ll_continue_login);
        mWotvUserAgreement = findViewById(R.id.wotv_user_agreement);
        mlivGoInputpwd = findViewById(R.id.liv_go_inputpwd);
        mTvCancle = findViewById(R.id.tv_cancle);
        mIvBottomLogo = findViewById(R.id.iv_bottom_logo);
        mIvMeikeLogo = findViewById(R.id.iv_meike_logo);
        mLlMobileLogin = findViewById(R.id.ll_mobile_login);
        mFlLoginStyle = findViewById(R.id.fl_login_style);
        mTvTipFast = findViewById(R.id.tv_tip_fast);

        mIbWechatLogin.setOnClickListener(this);
        mIbSinaLogin.setOnClickListener(this);
        mIbQqLogin.setOnClickListener(this);
        mTvCancle.setOnClickListener(this);
        mlivGoInputpwd.setOnClickListener(this);

        // 设置默认不可点击
        mlivGoInputpwd.setEnabled(false);

        // The agreement link opens a web page activity with the agreement title and the URL from
        // UrlManager.
        mWotvUserAgreement.setOtherTextViewOnclick(view -> {
            Bundle bundle = new Bundle();
            bundle.putString(WebParams.title, "每刻兼职用户协议");
            bundle.putString(WebParams.url, UrlManager.getAgreementUrl());
            goToActivity(UserAgreementActivity.class, bundle);
        });

        mEtMobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updated on every change, before afterTextChanged runs, so the panel toggle below
                // always sees the current text.
                account = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text shows the third-party panel and hides continue; non-empty text does
                // the reverse. The visibility checks make each switch happen once, on the change
                // between empty and non-empty.
                if (EmptyUtils.isEmpty(account) && mRlOtherLogin.getVisibility() == View.GONE) {
                    mRlOtherLogin.setVisibility(View.VISIBLE);
                    mRlContinueLogin.setVisibility(View.GONE);
                }
                if (!EmptyUtils.isEmpty(account) && mRlOtherLogin.getVisibility() == View.VISIBLE) {
                    mRlOtherLogin.setVisibility(View.GONE);
                    mRlContinueLogin.setVisibility(View.VISIBLE);
                }
                // Enabled only for exactly 11 characters while the button is visible: "1380013800"
                // (10) disables it, 11 digits enable it, a 12th disables it again.
                mlivGoInputpwd.setEnabled(mEtMobileNumber.getText().toString().length() == 11 && mlivGoInputpwd.getVisibility() == View.VISIBLE);
            }
        });

        // 如果没有退出登录回显用户输入的用户名（手机号）
        if (!AppSPUtils.getUserPhone().isEmpty()) {
            mEtMobileNumber.setText(AppSPUtils.getUserPhone());
            mlivGoInputpwd.setEnabled(true);
        }
    }


    @Override
    public void goLogin() {
        Bundle b = new Bundle();
        // Passes the typed number under "accountNumber" so the next screen can prefill it;
        // goRegist does the same.
        b.putString("accountNumber", getPhoneNumber());
        goToActivity(LoginActivity.class, b);
    }

    @Override
    public void goSwichIdentity(int type) {
        // Type 1 switches to person, type 2 to company; any other value opens the manual identity
        // chooser and finishes this screen.
        if (type == 1) {
            switchIdentityPresenter.postSwitchIdentity(this, EIdentityType.PERSON);
        } else if (type == 2) {
            switchIdentityPresenter.postSwitchIdentity(this, EIdentityType.COMPANY);
        } else {
            goToActivity(SwitchIdentityActivity.class);
            ActivityManager.getInstance().finishActivity(this);
        }
    }

    @Override
    public void goPerson() {
        switchIdentityPresenter.postSwitchIdentity(this, EIdentityType.PERSON);
    }

    @Override
    public void goCompany() {
        switchIdentityPresenter.postSwitchIdentity(this, EIdentityType.COMPANY);
    }

    @Override
    public void goRegist() {
        Bundle b = new Bundle();
        b.putString("accountNumber", getPhoneNumber());
        goToActivity(RegistActivity.class, b);
    }

    @Override
    public void noBindPhone(String tpToken, String tpType, String tpName, String tpIcon) {
        Bundle b = new Bundle();
        b.putString("tpToken", tpToken);
        b.putString("tpType", tpType);
        b.putString("tpName", tpName);
        b.putString("tpIcon", tpIcon);
        goToActivity(BindAccountActivity.class, b);
    }

    @Override
    public String getPhoneNumber() {
        return mEtMobileNumber.getText().toString();
    }

    @Override
    public Platform getPlatform() {
        return mPlatform;
    }

    @Override
    public void validateRegisting() {
        // Puts the next button into its loading state while the registration check runs.
        mlivGoInputpwd.loadingSet();
    }

    @Override
    public void validateRegistingFail() {
        // Re-enables the button after a failed check so the user can retry.
        mlivGoInputpwd.setEnabled(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. Person users go to the person home; others must press twice
        // within 2000 ms: a press at t shows the toast, another at t+1500 resets the initialize
        // flag to 0 and exits the app, one at t+2500 only shows the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (AppSPUtils.getUType() == EIdentityType.PERSON.getType()) {
                RouterManager.goPersonHome(context);
            } else {
                if ((System.currentTimeMillis() - lastBackTiem) > 2000) {
                    ToastUtils.showShortToast(MasterLoginActivity.this, "再次点击退出每刻兼职");
                    lastBackTiem = System.currentTimeMillis();
                } else {
                    AppSPUtils.saveInitialize(0);
                    ActivityManager.getInstance().AppExit();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void switchToPerson() {
        // The initialize flag records which home is already built: 1 for person, 2 for company, 0
        // after exit. If the matching home exists this screen is simply finished, otherwise that
        // home is opened and the flag saved.
        if (AppSPUtils.getInitialize() == 1) {
            ActivityManager.getInstance().finishActivity();
        } else {
            RouterManager.goPersonHome(context);
            AppSPUtils.saveInitialize(1);
        }
    }

    @Override
    public void switchToCompany() {
        if (AppSPUtils.getInitialize() == 2) {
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
