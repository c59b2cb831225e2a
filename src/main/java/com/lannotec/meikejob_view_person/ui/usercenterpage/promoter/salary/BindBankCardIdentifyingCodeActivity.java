/*
 * Sends an SMS code to the phone in the passed DataBean and then waits for the user to enter six
 * digits. The digits are typed into one EditText and mirrored into six boxes. When the sixth
 * character appears, the code and all the card fields are posted in one postEditBank call. A
 * 60-second countdown, driven by one-second ticks from TimeUpdatePresenter, keeps the resend
 * button disabled. It stops while the activity is stopped and resumes on restart. A fixed success
 * string delivered through setBankName closes both this screen and BindBankCardActivity.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.salary;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.contact.BindBankCardContact;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.presenter.BindBankCardPresenter;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.timeupdate.TimeUpdateContact;
import com.pelvinia.meikejob_common.common.timeupdate.TimeUpdatePresenter;
import com.pelvinia.meikejob_common.model.imsv2.GetFindBankInfoByUidModel;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.zhy.autolayout.utils.AutoUtils;

public class BindBankCardIdentifyingCodeActivity extends NormalStatusBarActivity implements TextWatcher, TimeUpdateContact.View, BindBankCardContact.View {
    private TimeUpdatePresenter timeUpdatePresenter;
    private TextView mTvMessage;
    private TextView mTvResend;
    private EditText mEtInput;
    private LinearLayout mLlIdentifyingCode;
    /**
     * Seconds left before resend is allowed. timeUpdate decrements it on each tick while it is
     * above 0, and the resend handler resets it to 60.
     */
    private int totalSeconds = 60;
    private BindBankCardPresenter bindBankCardPresneter;
    private GetFindBankInfoByUidModel.DataBean dataBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bind_bank_card_identifying_code;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("绑定银行卡");
        // The launch bundle must carry the "dataBean" parcelable built by BindBankCardActivity.
        dataBean = getData().getParcelable("dataBean");
        initView();
        bindBankCardPresneter.getIdentifyingCode(dataBean.getMobile());
        // The first code is requested as soon as the screen opens, and the countdown starts at the
        // same time.
        timeUpdatePresenter.startUpdateByInterval(1);
    }
    @Override
    protected void onStart() {
        super.onStart();
        //默认弹出软键盘
        showKeyboard();
    }
    private void showKeyboard() {
        mEtInput.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // This is a toggle, so it shows the keyboard only when it is hidden when onStart runs.
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
    /**
     * 关闭软键盘
     *
     */
    private void closeKeyboard() {
        // The decor view can be null before the window exists, so the hide is skipped in that
        // case.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        timeUpdatePresenter = new TimeUpdatePresenter(this);
        timeUpdatePresenter.attachView(this);
        bindBankCardPresneter = new BindBankCardPresenter();
        bindBankCardPresneter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        if (timeUpdatePresenter != null) {
            timeUpdatePresenter.detachView();
        }
        if (bindBankCardPresneter != null) {
            bindBankCardPresneter.detachView();
        }
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected void onStop() {
        super.onStop();
        closeKeyboard();
        // The tick thread is stopped whenever the screen is not visible. totalSeconds keeps its
        // value so the countdown can resume.
        timeUpdatePresenter.destroyTimeThread();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resume the countdown if it had not yet re-enabled resend.
        if (totalSeconds > 0 || !mTvResend.isClickable()) {
            timeUpdatePresenter.startUpdateByInterval(1);
        }
    }

    private void initView() {
        mTvMessage = findViewById(R.id.tv_message);
        mTvResend = findViewById(R.id.tv_resend);
        mEtInput = findViewById(R.id.et_input);
        mLlIdentifyingCode = findViewById(R.id.ll_identifying_code);
        mEtInput.addTextChangedListener(this);
        mTvResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the countdown and requests a new code for the same phone number.
                totalSeconds = 60;
                bindBankCardPresneter.getIdentifyingCode(dataBean.getMobile());
                timeUpdatePresenter.startUpdateByInterval(1);
            }
        });
        // Builds the six display boxes, 80 by 80 each, with a 10-unit gap before every box except
        // the first. AutoUtils.auto then adjusts each box's size.
        for (int i = 0; i < 6; i++) {
            LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(80, 80);
            if (i != 0) {
                textParam.leftMargin = 10;
            }
            TextView textView = new TextView(this);
            textView.setTextSize(27);
            textView.setTextColor(getResources().getColor(R.color.app_color));
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.salary_identifying_code_bg);
            mLlIdentifyingCode.addView(textView, textParam);
            AutoUtils.auto(textView);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String inputStr = s.toString();
        // Clearing the input blanks all six boxes.
        if (EmptyUtils.isEmpty(inputStr)) {
            for (int i = 0; i < 6; i++) {
                ((TextView)mLlIdentifyingCode.getChildAt(i)).setText("");
            }
        } else {
            for (int i = 0; i < 6; i++) {
                TextView tv = (TextView) mLlIdentifyingCode.getChildAt(i);
                // Only the first six characters are displayed. Longer input is never submitted,
                // because submission needs a length of exactly 6.
                if (i < inputStr.length()) {
                    tv.setText("" + inputStr.charAt(i));
                    // submit once, after the last digit is shown
                    if (inputStr.length() == 6 && i == 5){
                        closeKeyboard();
                        bindBankCardPresneter.postEditBank(inputStr,dataBean.getCityId(),dataBean.getBankCardId(),dataBean.getBankName(),dataBean.getBankNo(),dataBean.getCardholderName(),dataBean.getMobile());
                    }
                } else {
                    tv.setText("");
                }
            }
        }
    }

    @Override
    public void timeUpdate(String time) {
        // Starting from 60, ticks show 60 down to 1. The 61st tick finds 0, enables resend and
        // stops the thread.
        if (totalSeconds > 0) {
            mTvResend.setClickable(false);
            mTvResend.setTextColor(getResources().getColor(R.color.text_six_nine));
            mTvMessage.setText("收不到验证码? " + totalSeconds + "s后可");
            totalSeconds--;
        } else {
            mTvResend.setClickable(true);
            mTvMessage.setText("收不到验证码？ 可");
            mTvResend.setTextColor(getResources().getColor(R.color.filter_blue));
            timeUpdatePresenter.destroyTimeThread();
        }
    }

    @Override
    public void setBankCardInfo(GetFindBankInfoByUidModel getFindBankInfoByUidModel) {

    }

    @Override
    public void setBankName(@Nullable String bankName) {
        // The presenter reports the outcome through this callback. Only the exact success string
        // closes this screen and the form screen, and any other message leaves the user here.
        if ("验证成功".equals(bankName)){
            ActivityManager.getInstance().finishActivity(BindBankCardIdentifyingCodeActivity.class, BindBankCardActivity.class);
        }
    }
}
