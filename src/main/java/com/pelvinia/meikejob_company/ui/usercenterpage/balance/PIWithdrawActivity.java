/*
 * Company withdrawal screen: the user enters an amount, confirms it with a payment password typed
 * on a custom keyboard in a bottom dialog, and the request goes to the pay presenter. On each
 * resume, balancePresenter loads withdrawal data, and balanceToSu then shows the balance held in
 * AppSPUtils, which also caps the amount typed. While the screen is open, regularCheckPresenter
 * polls checkCondition and colours the submit button through checkResult. A full password triggers
 * postCompanyWithdraw; success opens PIWithdrawSuccessActivity and closes this screen, while
 * balanceFail reacts to specific error codes.
 */
package com.pelvinia.meikejob_company.ui.usercenterpage.balance;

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

import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.balance.company.BalanceComContract;
import com.pelvinia.meikejob_common.common.balance.company.BalanceComPayContract;
import com.pelvinia.meikejob_common.common.balance.company.BalanceComPayPresenter;
import com.pelvinia.meikejob_common.common.balance.company.BalanceComPresenter;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckContact;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckPresenter;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.EdtUtil;
import com.pelvinia.meikejob_common.util.StringUtils;
import com.pelvinia.meikejob_common.util.auto.EditInputFilter;
import com.pelvinia.meikejob_common.view.dialog.chid.CommonDialog;
import com.pelvinia.meikejob_common.widget.CustomerKeyboard;
import com.pelvinia.meikejob_common.widget.PasswordEditText;
import com.pelvinia.meikejob_company.R;

/**
* 描述：提现
*/
public class PIWithdrawActivity extends NormalStatusBarActivity implements View.OnClickListener,
        BalanceComContract.View,BalanceComPayContract.View, CustomerKeyboard.CustomerKeyboardClickListener,
        PasswordEditText.PasswordFullListener, RegularCheckContact.View{

    /**
     * et_email is the withdrawal amount input; tv_money shows the available balance; tv_money_all
     * fills in the whole balance.
     */
    private TextView tv_money, tv_my_balance, tv_money_all, bt_submit, tv_want_pwd;
    private EditText et_email;
    private CustomerKeyboard mCustomerKeyboard;
    /**
     * These three are replaced each time showPwdDialog runs, so callbacks that use them
     * (balanceFail, balanceToSuccess, passwordFull) assume the password dialog has been shown at
     * least once.
     */
    private PasswordEditText mPasswordEt;
    private Dialog mPwdDialog;
    private BalanceComPresenter balancePresenter;
    private BalanceComPayPresenter bPayPresenter;
    private CommonDialog commonDialog;
    private RegularCheckPresenter regularCheckPresenter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_balance_withraw;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("提现");
        initView();
        regularCheckPresenter.startUpdateByInterval();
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
        // Caps the amount at the stored balance: with a balance of "100", typing 150 replaces the
        // text with priceDouble("100"). Empty text is skipped, so clearing the field is allowed.
        et_email.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (s.length() > 0) {
                    if (Double.parseDouble(s.toString()) > Double.parseDouble(AppSPUtils.getUserMoney())) {
                        et_email.setText(""+StringUtils.priceDouble(AppSPUtils.getUserMoney()));
                    }
                }
            }
        });
        // setFilters replaces the whole filter array, so EditInputFilter is the only filter on the
        // amount field.
        InputFilter[] filters = {new EditInputFilter()};
        et_email.setFilters(filters);
    }


    @Override
    public void onResume() {
        super.onResume();
        balancePresenter.postCompanyWithdrawPrepare();
    }

    @Override
    protected void registerBus() {
        balancePresenter = new BalanceComPresenter();
        balancePresenter.attachView(this);
        bPayPresenter = new BalanceComPayPresenter();
        bPayPresenter.attachView(this);
        regularCheckPresenter = new RegularCheckPresenter();
        regularCheckPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        if (balancePresenter != null) {
            balancePresenter.detachView();
        }
        if (bPayPresenter != null) {
            bPayPresenter.detachView();
        }
        if (regularCheckPresenter != null) {
            regularCheckPresenter.detachView();
        }
    }


    @Override
    public void balanceToSu() {
        tv_money.setText("可用余额" + StringUtils.priceDouble(AppSPUtils.getUserMoney()) + "元");
    }

    @Override
    public void balanceToSuccess() {
        mPwdDialog.dismiss();
        goToActivity(PIWithdrawSuccessActivity.class);
        ActivityManager.getInstance().finishActivity();
    }

    @Override
    public void balanceFail(int check) {
        if(check == 900401107){
            showPaysDialog();
        }else if(check == 900401206){
            mPasswordEt.deleteAll();
        }else if(check == 900401103){
            mPwdDialog.dismiss();
        }
    }

    @Override
    public void balanceFail() {

    }


    /**
     * Passes when EdtUtil reports the amount field as not empty.
     */
    private boolean checkParams() {
        return !(EdtUtil.isHaveEdtEmpty(et_email));
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public boolean checkCondition() {
        return checkParams();
    }

    @Override
    public void checkResult(boolean isPass) {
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
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_my_balance) {
            showPayDialog();
        } else if (viewId == R.id.tv_money_all) {
            et_email.setText(StringUtils.priceDouble(AppSPUtils.getUserMoney()));
        } else if (viewId == R.id.bt_submit) {
            if (!et_email.getText().toString().equals("")) {
                if(Double.parseDouble(et_email.getText().toString())>0){
                    showPwdDialog();
                }else{
                    showToast("提现金额不能小于0");
                }
            }else{
                showToast("提现金额不能为空");
            }
        }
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
        if(Double.parseDouble(et_email.getText().toString())>0){
            bPayPresenter.postCompanyWithdraw(Double.parseDouble(et_email.getText().toString()),password);
        }
    }

    /**
     * The dialog is kept in a field so that its own click listener can dismiss it.
     */
    public void showPaysDialog() {
        commonDialog = new CommonDialog(getContext())
                .getDialogBuilder()
                .setDialogTitle("今日提现已达最大次数")
                .setDialogContent("")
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
        // A new bottom sheet is built on each call. Its two views only dismiss it.
        final Dialog bottomDialog = new Dialog(this, R.style.MyDialog);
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
        // The width is set after setContentView. A view inflated with a null root has no layout
        // params until the dialog attaches them, so reading them earlier would give null.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.main_menu_animstyle);
        bottomDialog.show();
    }


    public void showPwdDialog() {
        // The dialog and its views are rebuilt on every call, so digits from an earlier attempt
        // are not kept.
        mPwdDialog = new Dialog(this, R.style.MyDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_customer_keyboard, null);
        mPasswordEt = (PasswordEditText) contentView.findViewById(R.id.password_edit_text);
        mCustomerKeyboard = (CustomerKeyboard) contentView.findViewById(R.id.custom_key_board);
        tv_want_pwd = (TextView) contentView.findViewById(R.id.tv_want_pwd);
        tv_want_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "forgot password" link opens PIAlipayPwdActivity with type 1 and closes the
                // dialog.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                goToActivity(PIAlipayPwdActivity.class,bundle);
                mPwdDialog.dismiss();
            }
        });
        mCustomerKeyboard.setOnCustomerKeyboardClickListener(this);
        // The field is disabled so it can't be edited directly; the keyboard listener and the
        // full-password listener are both this activity.
        mPasswordEt.setEnabled(false);
        mPasswordEt.setOnPasswordFullListener(this);
        contentView.findViewById(R.id.delete_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPwdDialog.dismiss();
            }
        });
        mPwdDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        mPwdDialog.getWindow().setGravity(Gravity.BOTTOM);
        mPwdDialog.getWindow().setWindowAnimations(R.style.main_menu_animstyle);
        mPwdDialog.show();
    }

    /**
     * A TextWatcher with every callback empty, so the amount watcher overrides only onTextChanged.
     */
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
