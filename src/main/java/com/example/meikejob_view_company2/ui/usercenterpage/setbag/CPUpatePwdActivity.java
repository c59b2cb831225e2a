/*
 * Lets a logged-in user change their password in one of two modes: by entering the old password,
 * or by an SMS verification code sent to the stored phone number. Clicking either tab switches
 * which form panel is visible, and that visibility alone later decides which fields submit
 * validates and which presenter call it makes. A FindPwdPresenter and an SmsPresenter are attached
 * to this activity as their view, and it answers their getter callbacks from the form fields and
 * stored profile. A successful code send starts a 60-second countdown on the get-code button, and
 * a successful update returns the user to the login page.
 */
package com.example.meikejob_view_company2.ui.usercenterpage.setbag;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.meikejob_view_company2.R;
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
import com.pelvinia.meikejob_common.util.ToastUtils;
import com.pelvinia.meikejob_common.widget.downtime.DownTimer;
import com.pelvinia.meikejob_common.widget.downtime.DownTimerListener;

/**
 * Registered with ARouter under this path and group, so other modules can open the screen by path
 * instead of by class.
 */
@Route(path = "/activity/c2/pwd", group = "company2")
public class CPUpatePwdActivity extends NormalStatusBarActivity implements View.OnClickListener, FindPwdContract.View, SmsContract.View {

    /**
     * The two form panels; lt_pwd's visibility is the mode flag read by onClick and getPassword,
     * where GONE means verification-code mode.
     */
    private LinearLayout lt_pwd, lt_code;
    private TextView mTvCurrentPhoneNum;
    private TextView tv_pwd, tv_code, tv_get_code;
    private View vi_code_line, vi_pwd_line;
    /**
     * Password mode uses edt_old_pwd, edt_new_pwd and edt_again_pwd; code mode uses edt_code,
     * edt_new_pwd_code and edt_again_pwd_code.
     */
    private EditText edt_old_pwd, edt_new_pwd, edt_again_pwd, edt_new_pwd_code, edt_code, edt_again_pwd_code;
    private FindPwdPresenter findPwdPresenter;
    private SmsPresenter smsPresenter;
    /**
     * Drives the get-code button countdown; it is created in initClick and started only from
     * sendSuccess.
     */
    private DownTimer mDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("修改密码");
        setLeftContentName("返回", 34, R.color.white);
        // The back label closes the screen through ActivityManager.finishActivity() rather than a
        // direct finish() call.
        setLeftTextOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityManager.getInstance().finishActivity();
            }
        });

        initView();
        initClick();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_change_pwd;
    }

    public void initView() {
        lt_pwd = findViewById(R.id.lt_pwd);
        lt_code = findViewById(R.id.lt_code);
        mTvCurrentPhoneNum = findViewById(R.id.tv_current_phone_num);
        tv_pwd = findViewById(R.id.tv_pwd);
        tv_code = findViewById(R.id.tv_code);
        tv_get_code = findViewById(R.id.tv_get_code);
        vi_code_line = findViewById(R.id.vi_code_line);
        vi_pwd_line = findViewById(R.id.vi_pwd_line);
        //密码修改
        edt_old_pwd = findViewById(R.id.edt_old_pwd);
        edt_new_pwd = findViewById(R.id.edt_new_pwd);
        edt_again_pwd = findViewById(R.id.edt_again_pwd);
        edt_again_pwd_code = findViewById(R.id.edt_again_pwd_code);
        //验证修改
        edt_new_pwd_code = findViewById(R.id.edt_new_pwd_code);
        edt_code = findViewById(R.id.edt_code);
        findViewById(R.id.tv_get_code).setOnClickListener(this);
        findViewById(R.id.lt_pwd_change).setOnClickListener(this);
        findViewById(R.id.lt_code_change).setOnClickListener(this);
        findViewById(R.id.btn_submit_update).setOnClickListener(this);
        //设置手机号隐藏中间四位数
        if (RegexUtils.isMobileSimple(AppSPUtils.getUserPhone())) {
            mTvCurrentPhoneNum.setText(AppSPUtils.getUserPhone().substring(0, 3) + "****" + AppSPUtils.getUserPhone().substring(7, AppSPUtils.getUserPhone().length()));
        }
    }

    private void initClick() {
        mDownTimer = new DownTimer();
        mDownTimer.setListener(new DownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59,500 ms remaining shows 59 followed by the
                // suffix.
                tv_get_code.setText(millisUntilFinished / 1000 + "S后获取");
            }

            @Override
            public void onFinish() {
                // Re-enables the button that sendSuccess disabled, so a new code can be requested
                // once the countdown ends.
                tv_get_code.setClickable(true);
                tv_get_code.setEnabled(true);
                tv_get_code.setText("获取验证码");
            }
        });
    }

    /**
     * No fragment container and no first fragment are supplied, because the forms are bound
     * directly from activity_change_pwd.
     */
    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        // Both presenters are created and attached here. onClick and the contract getters depend
        // on them, and unregisterBus detaches both.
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
    protected BaseFragment getFistFragment() {
        return null;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onClick(View v) {
        // Tab switching: the chosen panel becomes VISIBLE and the other GONE, the underlines swap
        // using INVISIBLE so they keep their space, and the selected tab text gets the highlight
        // colour.
        if (v.getId() == R.id.lt_pwd_change) {//密码方式修改密码
            lt_code.setVisibility(View.GONE);
            vi_code_line.setVisibility(View.INVISIBLE);
            vi_pwd_line.setVisibility(View.VISIBLE);
            lt_pwd.setVisibility(View.VISIBLE);
            tv_pwd.setTextColor(Color.parseColor("#1682d1"));
            tv_code.setTextColor(Color.parseColor("#777777"));
        } else if (v.getId() == R.id.lt_code_change) {//验证码方式修改密码
            lt_pwd.setVisibility(View.GONE);
            lt_code.setVisibility(View.VISIBLE);
            vi_code_line.setVisibility(View.VISIBLE);
            vi_pwd_line.setVisibility(View.INVISIBLE);
            tv_pwd.setTextColor(Color.parseColor("#777777"));
            tv_code.setTextColor(Color.parseColor("#1682d1"));
        } else if (v.getId() == R.id.btn_submit_update) {
            // Validation runs top to bottom and stops at the first failure with a toast. The
            // checked fields depend on which panel is visible.
            if (lt_pwd.getVisibility() == View.VISIBLE) {
                if (EdtUtil.isHaveEdtEmpty(edt_old_pwd)) {
                    ToastUtils.showShortToast(context, "原密码不能为空");
                    return;
                }
                if (EdtUtil.isHaveEdtEmpty(edt_new_pwd)) {
                    ToastUtils.showShortToast(context, "新密码不能为空");
                    return;
                }

                // Length is measured after trim, so "12345 " counts as 5 characters and is
                // rejected.
                if (edt_new_pwd.getText().toString().trim().length() < 6) {
                    ToastUtils.showShortToast(context, "密码长度不得小于6位数");
                    return;
                }

                if (EdtUtil.isHaveEdtEmpty(edt_again_pwd)) {
                    ToastUtils.showShortToast(context, "确认密码不能为空");
                    return;
                }

                // Both values are trimmed before comparing, so copies that differ only by leading
                // or trailing spaces still match.
                if (!edt_again_pwd.getText().toString().trim().equals(edt_new_pwd.getText().toString().trim())) {//两次密码需一致
                    ToastUtils.showShortToast(context, "两次密码不一致");
                    return;
                }


            } else {

                if (EdtUtil.isHaveEdtEmpty(edt_code)) {
                    ToastUtils.showShortToast(context, "验证码不能为空");
                    return;
                }

                if (EdtUtil.isHaveEdtEmpty(edt_new_pwd_code)) {
                    ToastUtils.showShortToast(context, "新密码不能为空");
                    return;
                }

                if (edt_new_pwd_code.getText().toString().trim().length() < 6) {
                    ToastUtils.showShortToast(context, "密码长度不得小于6位数");
                    return;
                }


                if (EdtUtil.isHaveEdtEmpty(edt_again_pwd_code)) {
                    ToastUtils.showShortToast(context, "确认密码不能为空");
                    return;
                }

                if (!edt_again_pwd_code.getText().toString().trim().equals(edt_new_pwd_code.getText().toString().trim())) {//两次密码需一致
                    ToastUtils.showShortToast(context, "两次密码不一致");
                    return;
                }
            }
            Log.d(TAG, "onClick: submit password update");
            // GONE on the password panel means code mode. This is the same test getPassword uses,
            // so the submitted password always comes from the panel that was validated.
            if (lt_pwd.getVisibility()==View.GONE){//验证码修改

                // No arguments are passed here; this activity supplies the phone, code and new
                // password through getPhoneNumber, getCode and getPassword.
                findPwdPresenter.postForgetPassWord();
            }else {//密码修改
                findPwdPresenter.postUpdatePassWord(EdtUtil.getEdtText(edt_old_pwd));
            }
        } else if (v.getId() == R.id.tv_get_code) {
            // No guard here; repeat sends are blocked only once sendSuccess disables the button.
            smsPresenter.postSendVerifyCode();
        }
    }

    @Override
    public void updateSucess() {
        // Resets the stored initialize flag to 0, opens the login page, then finishes every
        // activity ActivityManager tracks.
        showToast("修改成功");
        AppSPUtils.saveInitialize(0);
        RouterManager.goLoginPage(context);
        ActivityManager.getInstance().finishAllActivity();
    }

    @Override
    public String getPhoneNumber() {
        return AppSPUtils.getUserPhone();
    }

    @Override
    public String getPassword() {
        // Returns the confirmation field of the active mode. Validation has already required it to
        // match the new password.
        return lt_pwd.getVisibility() == View.GONE ? EdtUtil.getEdtText(edt_again_pwd_code) : EdtUtil.getEdtText(edt_again_pwd);
    }

    @Override
    public String getCode() {
        return EdtUtil.getEdtText(edt_code);
    }

    @Override
    public void sendSuccess() {
        tv_get_code.setClickable(false);
        tv_get_code.setEnabled(false);
        // Disables the button and runs a 60,000 ms countdown; the timer listener's onFinish
        // re-enables it.
        mDownTimer.startDown(60 * 1000);
    }
}
