/*
 * Change-password screen for the logged-in user: it shows the stored phone masked, requests an SMS
 * code for it and submits the new password with that code through FindPwdPresenter. SmsPresenter
 * and FindPwdPresenter are attached in registerBus and call back into sendSuccess and
 * updateSucess, and they read the phone, code and password through the View getters. A successful
 * send locks the get-code button for a 60-second DownTimer. A successful update clears the
 * initialize value, opens the login page and calls finishAllActivity.
 */
package com.pelvinia.jianke.account.changepwd;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelvinia.jianke.R;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.account.findpwd.FindPwdContract;
import com.pelvinia.meikejob_common.common.account.findpwd.FindPwdPresenter;
import com.pelvinia.meikejob_common.common.sms.SmsContract;
import com.pelvinia.meikejob_common.common.sms.SmsPresenter;
import com.pelvinia.meikejob_common.manager.RouterManager;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.EdtUtil;
import com.pelvinia.meikejob_common.util.RegexUtils;
import com.pelvinia.meikejob_common.widget.downtime.DownTimer;
import com.pelvinia.meikejob_common.widget.downtime.DownTimerListener;

/**
 * Registered with ARouter under the master group, so it can be opened by this path.
 */
@Route(group = "master", path = "/activity/change/pwd")
public class ChangePassworkActivity extends NormalStatusBarActivity implements
    View.OnClickListener, FindPwdContract.View, SmsContract.View{

    private TextView mTvCurrentPhoneNum;
    private EditText mEdtCode;
    private TextView mTvGetCode;
    private EditText mEdtNewPasswork;
    private TextView mSureToModify;

    /**
     * Created in initClick; it drives the get-code label while counting down.
     */
    private DownTimer mDownTimer;//倒计时间
    private FindPwdPresenter findPwdPresenter;
    private SmsPresenter smsPresenter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_change_passwork;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("修改密码", 28, R.color.white);
        setTitleContentVisible(true);
        setBackVisible(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().finishActivity();
            }
        });
        initView();
        initData();
        initClick();
    }

    private void initView() {
        mTvCurrentPhoneNum = (TextView) findViewById(R.id.tv_current_phone_num);
        mEdtCode = (EditText) findViewById(R.id.edt_code);
        mTvGetCode = (TextView) findViewById(R.id.tv_get_code);
        mEdtNewPasswork = (EditText) findViewById(R.id.edt_new_passwork);
        mSureToModify = (TextView) findViewById(R.id.sure_to_modify);
    }

    private void initClick() {
        mTvGetCode.setOnClickListener(this);
        mSureToModify.setOnClickListener(this);

        mDownTimer = new DownTimer();
        mDownTimer.setListener(new DownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, rounded down: 45300 ms remaining displays 45S后获取.
                mTvGetCode.setText(millisUntilFinished / 1000 + "S后获取");
                mTvGetCode.setTextSize(28);
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button becomes clickable again and gets its
                // original label back.
                mTvGetCode.setClickable(true);
                mTvGetCode.setEnabled(true);
                mTvGetCode.setText("获取验证码");
            }
        });

        mEdtNewPasswork.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only the background reflects whether the new password is empty; nothing here
                // disables the confirm button.
                if (charSequence.length() > 0) {
                    mSureToModify.setBackgroundResource(R.drawable.shape_bt_login_pressed);
                } else {
                    mSureToModify.setBackgroundResource(R.drawable.shape_bt_login_normal);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initData() {
        // If the stored phone passes the mobile check, the first three characters and everything
        // from index 7 on are kept with four stars between them, so 13812345678 shows as
        // 138****5678; otherwise the label is left as it was.
        if (RegexUtils.isMobileSimple(AppSPUtils.getUserPhone())) {
            mTvCurrentPhoneNum.setText(AppSPUtils.getUserPhone().substring(0, 3) + "****" +  AppSPUtils.getUserPhone().substring(7, AppSPUtils.getUserPhone().length()));
        }
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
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
    }

    @Override
    protected void unregisterBus() {
        findPwdPresenter.detachView();
        smsPresenter.detachView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The two checks are independent, and a view id matches at most one of them.
        if (id == R.id.tv_get_code) {
            //接口请求获取验证码
            smsPresenter.postSendVerifyCode();
        }
        if (id == R.id.sure_to_modify) {
            // FindPwdPresenter reads the phone, code and new password back through getPhoneNumber,
            // getCode and getPassword.
            findPwdPresenter.postForgetPassWord();
        }
    }

    @Override
    public Context getContext() {
        // Returns the context field inherited from the base activity.
        return context;
    }

    @Override
    public void updateSucess() {
        showToast("修改成功");
        // The stored initialize value is reset to 0 before the login page opens, and
        // finishAllActivity runs after that.
        AppSPUtils.saveInitialize(0);
        RouterManager.goLoginPage(context);
        ActivityManager.getInstance().finishAllActivity();
    }

    @Override
    public String getPhoneNumber() {
        // The phone comes from stored preferences, not from any input on this screen.
        return AppSPUtils.getUserPhone();
    }

    @Override
    public void sendSuccess() {
        //60秒倒计时
        mTvGetCode.setClickable(false);
        mTvGetCode.setEnabled(false);
        // 60 * 1000 = 60000 ms; the button stays disabled until onFinish runs.
        mDownTimer.startDown(60 * 1000);
    }

    @Override
    public String getPassword() {
        return EdtUtil.getEdtText(mEdtNewPasswork);
    }

    @Override
    public String getCode() {
        return EdtUtil.getEdtText(mEdtCode);
    }
}
