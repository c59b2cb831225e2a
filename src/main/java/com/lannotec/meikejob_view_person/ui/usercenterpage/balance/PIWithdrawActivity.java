/*
 * Runs the personal balance withdrawal screen. The user types an amount, which is capped at the
 * stored balance, and confirms it with a payment password entered on a custom keypad in a bottom
 * dialog. Three presenters are attached in registerBus and detached in unregisterBus. The balance
 * presenter refreshes the available funds on each resume, and the pay presenter submits the
 * withdrawal once the password box fills. The regular-check presenter is started in onCreate, and
 * checkResult recolours the submit button. Failure codes from the server open a limit dialog,
 * clear the password or close the dialog.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.balance;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.balance.BalanceContract;
import com.pelvinia.meikejob_common.common.balance.BalancePayContract;
import com.pelvinia.meikejob_common.common.balance.BalancePayPresenter;
import com.pelvinia.meikejob_common.common.balance.BalancePresenter;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckContact;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckPresenter;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.EdtUtil;
import com.pelvinia.meikejob_common.util.StringUtils;
import com.pelvinia.meikejob_common.util.auto.EditInputFilter;
import com.pelvinia.meikejob_common.view.dialog.chid.CommonDialog;
import com.pelvinia.meikejob_common.widget.CustomerKeyboard;
import com.pelvinia.meikejob_common.widget.PasswordEditText;

/**
 * 个人端-余额-提现页面
 */
public class PIWithdrawActivity extends NormalStatusBarActivity implements View.OnClickListener,
        BalanceContract.View, BalancePayContract.View, CustomerKeyboard.CustomerKeyboardClickListener, PasswordEditText.PasswordFullListener,
        RegularCheckContact.View {
    private TextView tv_money;
    private TextView tv_my_balance;
    private TextView tv_money_all;
    /**
     * Holds the withdrawal amount typed by the user. It is parsed with Double.parseDouble in the
     * text watcher, on submit and again when the password is complete.
     */
    private EditText et_email;
    private TextView bt_submit;

    /**
     * Recreated on every showPwdDialog call, so mPasswordEt, mCustomerKeyboard and tv_want_pwd
     * always point into the latest instance. All four stay null until the first call.
     */
    private Dialog mPwdDialog;
    private CustomerKeyboard mCustomerKeyboard;   //自定义键盘
    private PasswordEditText mPasswordEt;
    private TextView tv_want_pwd;

    private BalancePresenter balancePresenter;
    private BalancePayPresenter bsPayPresenter;
    //定时检测接口
    private RegularCheckPresenter regularCheckPresenter;
    //提现多次弹窗
    private CommonDialog commonDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("提现");
        initView();
        // regularCheckPresenter is assigned only in registerBus, so that must have run before this
        // line or this call would fail on null.
        regularCheckPresenter.startUpdateByInterval();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reissued each time the page comes back to the foreground, for example on return from the
        // password reset page. Success arrives in balanceToSu, which shows the balance stored in
        // AppSPUtils.
        balancePresenter.postWithdrawPrepare();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_balance_withraw;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    private void initView() {
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_my_balance = (TextView) findViewById(R.id.tv_my_balance);
        tv_money_all = (TextView) findViewById(R.id.tv_money_all);
        et_email = (EditText) findViewById(R.id.et_email);
        bt_submit = (TextView) findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(this);
        tv_my_balance.setOnClickListener(this);
        tv_money_all.setOnClickListener(this);
        et_email.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Caps the amount at the stored balance. With a balance of "50" and typed text
                // "60", 60 > 50, so the field is replaced with priceDouble("50"). Empty text skips
                // the parse.
                if (s.length() > 0 && Double.parseDouble(s.toString()) > Double.parseDouble(AppSPUtils.getUserMoney())) {
                    et_email.setText((StringUtils.priceDouble(AppSPUtils.getUserMoney())) + "");
                }
            }
        });
//        限制输入位数
        InputFilter[] filters = {new EditInputFilter()};
        // setFilters replaces the field's filter array, so EditInputFilter is the only filter on
        // the amount field.
        et_email.setFilters(filters);
    }

    @Override
    protected void registerBus() {
        // Presenters are created here rather than in onCreate, and onCreate and onResume both
        // depend on them already existing.
        balancePresenter = new BalancePresenter();
        balancePresenter.attachView(this);

        bsPayPresenter = new BalancePayPresenter();
        bsPayPresenter.attachView(this);
        //定时检测接口
        regularCheckPresenter = new RegularCheckPresenter();
        regularCheckPresenter.attachView(this);

    }

    @Override
    protected void unregisterBus() {
        // The null checks let teardown run even if registerBus never created some presenters.
        if (balancePresenter != null) {
            balancePresenter.detachView();
        }
        if (bsPayPresenter != null) {
            bsPayPresenter.detachView();
        }
        //定时检测接口
        if (regularCheckPresenter != null) {
            regularCheckPresenter.detachView();
        }
    }

    //    预提现接口
    @Override
    public void balanceToSu() {
//        预提现成功
        tv_money.setText("可用余额" + StringUtils.priceDouble(AppSPUtils.getUserMoney()) + "元");

    }

    /**
     * Closes the password dialog, opens the success page and then asks ActivityManager to finish
     * an activity.
     */
    @Override
    public void balanceToSuccess() {
        //        支付 成功
        //关闭 支付框
        mPwdDialog.dismiss();
        goToActivity(PIWithdrawSuccessActivity.class);
        ActivityManager.getInstance().finishActivity();
    }

    @Override
    public void balanceFail() {
        //        提现 失败
    }

    @Override
    public void balanceFail(int check) {

        // Only three codes are handled. 900401107 shows the daily-limit dialog, 900401106 empties
        // the password box for another try, and 900401103 closes the password dialog. Any other
        // code leaves the screen unchanged.
        if (check == 900401107) {
            showPaysDialog();
        } else if (check == 900401106) {
            //提现密码错误
            mPasswordEt.deleteAll();
        } else if (check == 900401103) {
            mPwdDialog.dismiss();
        }
    }

    private boolean checkParams() {
        // True only when EdtUtil reports the amount field as non-empty.
        return !EdtUtil.isHaveEdtEmpty(et_email);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public boolean checkCondition() {
        // Answers RegularCheckContact.View with the same emptiness test used by checkParams.
        return checkParams();
    }

    @Override
    public void checkResult(boolean isPass) {
        // Only the background changes here; the button stays clickable, and onClick does its own
        // validation.
        if (isPass) {
            bt_submit.setBackgroundResource(com.pelvinia.meikejob_common.R.drawable.selector_circle_blue_gradient_px100);
        } else {
            bt_submit.setBackgroundResource(com.pelvinia.meikejob_common.R.drawable.circle_grey_gradient_px100);
        }
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The balance label opens the withdrawal-mode bottom sheet, and "all" copies the full
        // stored balance into the amount field.
        if (i == R.id.tv_my_balance) {
            showPayDialog();
        } else if (i == R.id.tv_money_all) {
            //                全部提现
            et_email.setText(StringUtils.priceDouble(AppSPUtils.getUserMoney()) + "");

        } else if (i == R.id.bt_submit) {
            // Checks run in order: empty text gives the first toast, then "0" parses to 0 and
            // gives the second toast, while "12.5" opens the password dialog.
            if (!et_email.getText().toString().equals("")) {
                if (Double.parseDouble(et_email.getText().toString()) > 0) {
                    //                    弹出输入密码的框
                    showPwdDialog();
                } else {
                    showToast("提现金额不能小于0");
                }

            } else {
                showToast("提现金额不能为空");
            }

        }
    }

    //自定义键盘 输入密码 Listener***************************************************
    @Override
    public void click(String number) {
        // Each keypad digit is appended to the password box. When the box is full, it calls
        // passwordFull.
        mPasswordEt.addPassword(number);
    }

    @Override
    public void delete() {
        // Removes the last entered digit.
        mPasswordEt.deleteLastPassword();
    }

    /**
     * Re-reads the amount at the moment the password completes. It posts the withdrawal only if
     * that amount is still above zero, sending the amount together with the password.
     */
    @Override
    public void passwordFull(String password) {
        //接口方法
        //判断提现金额 大于0调用接口
        if (Double.parseDouble(et_email.getText().toString()) > 0)
            bsPayPresenter.postWithdraw(Double.parseDouble(et_email.getText().toString()), password);

    }

    // 自定义键盘 输入密码 Listener**************************************************

    //    提现次数用尽 提示弹窗
    public void showPaysDialog() {
        // A single button closes both this dialog and the password dialog behind it, so the user
        // is left on the amount screen.
        commonDialog = new CommonDialog(getContext())
                .getDialogBuilder()
                .setDialogTitle("今日提现已达最大次数").setDialogContent("")
                .setButtonModel(CommonDialog.DIALOG_SINGLE_MODE, new CommonDialog.ISingleButtonClickListener() {

                    @Override
                    public void clickcenter() {
                        commonDialog.dismiss();
                        mPwdDialog.dismiss();
                    }
                })
                .setSingleText("我知道了");
        commonDialog.show();

    }

    private void showPayDialog() {
        //        设置dialog
        final Dialog bottomDialog = new Dialog(this, R.style.MyDialog);
        // Inflated with a null parent, so the view has no layout params until it is placed in the
        // dialog.
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_out_mode, null);
        contentView.findViewById(R.id.tv_dialog_balance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.delete_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        bottomDialog.setContentView(contentView);
        // Read after setContentView because only then does the view carry layout params. They are
        // widened to the screen width so the sheet spans the bottom edge.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.main_menu_animstyle);
        bottomDialog.show();

    }
    //************************提现开始 自定义键盘输入密码************************************** **************

    public void showPwdDialog() { //设置dialog
        mPwdDialog = new Dialog(this, R.style.MyDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_customer_keyboard, null);     //初始化控件
        mPasswordEt = (PasswordEditText) contentView.findViewById(R.id.password_edit_text);
        mCustomerKeyboard = (CustomerKeyboard) contentView.findViewById(R.id.custom_key_board);
        tv_want_pwd = (TextView) contentView.findViewById(R.id.tv_want_pwd);
        //            setListener
        tv_want_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                忘记密码
                Bundle b = new Bundle();
                // Opens the password page with type 1 so it can reset the payment password.
                b.putInt("type", 1);
                goToActivity(PIAlipayPwdActivity.class, b);
            }
        });
        // Password digits come only through the click and delete callbacks, because the password
        // box itself is disabled below.
        mCustomerKeyboard.setOnCustomerKeyboardClickListener(this);
        //            不开启默认键盘
        mPasswordEt.setEnabled(false);
        // Registers passwordFull, which submits the withdrawal, on this dialog's password box.
        mPasswordEt.setOnPasswordFullListener(this);
        //            关闭键盘
        contentView.findViewById(R.id.delete_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPwdDialog.dismiss();
            }
        });
        mPwdDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();

        // Same ordering as the mode sheet: layout params exist only after setContentView, and the
        // width is set to the full screen.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        mPwdDialog.getWindow().setGravity(Gravity.BOTTOM);
        mPwdDialog.getWindow().setWindowAnimations(R.style.main_menu_animstyle);
        mPwdDialog.show();

    }
    //************************提现结束 自定义键盘输入密码****************** ***************************************

    // 空实现的 TextWatcher，按需覆写
    protected class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
