/*
 * Binds an Alipay withdrawal account for the company from a name field and a card field.
 * Submitting passes both texts to BalanceComPresenter.postCompanyPayModeByBand. On success it
 * calls ActivityManager.finishActivity; a failure leaves the screen as it is. A
 * RegularCheckPresenter started in onCreate is attached as a second view. Through its callbacks,
 * checkCondition reports whether both fields are filled and checkResult switches the submit button
 * between two backgrounds.
 */
package com.pelvinia.meikejob_company.ui.usercenterpage.balance;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.balance.company.BalanceComContract;
import com.pelvinia.meikejob_common.common.balance.company.BalanceComPresenter;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckContact;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckPresenter;
import com.pelvinia.meikejob_common.util.EdtUtil;
import com.pelvinia.meikejob_company.R;

public class PIAlipaySetActivity extends NormalStatusBarActivity implements View.OnClickListener, BalanceComContract.View, RegularCheckContact.View {
    @Override
    protected int getContentViewId() {
        return R.layout.activity_alipay_set;
    }


    private BalanceComPresenter balancePresenter;
    private RegularCheckPresenter regularCheckPresenter;
    private EditText et_person_name;
    private EditText et_person_card;
    private TextView tv_submit;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("支付宝设置");
        initView();
        // regularCheckPresenter must already exist here; it is created in registerBus, not in
        // initView.
        regularCheckPresenter.startUpdateByInterval();
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    private void initView() {

        et_person_name = (EditText) findViewById(R.id.et_person_name);
        et_person_card = (EditText) findViewById(R.id.et_person_card);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);


    }


    @Override
    public void onResume() {
        super.onResume();

    }



    @Override
    protected void registerBus() {
        balancePresenter = new BalanceComPresenter();
        balancePresenter.attachView(this);
        regularCheckPresenter = new RegularCheckPresenter();
        regularCheckPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        if (balancePresenter != null) {
            balancePresenter.detachView();
        }
        if (regularCheckPresenter != null) {
            regularCheckPresenter.detachView();
        }

    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_submit:
                // Sends the field text as typed, name first and then card, to the bind request.
                balancePresenter.postCompanyPayModeByBand(et_person_name.getText().toString(),et_person_card.getText().toString());
                break;

        }
    }

    private boolean checkParams() {
        // True only when EdtUtil finds neither field empty.
        return !EdtUtil.isHaveEdtEmpty(et_person_name, et_person_card);
    }

    @Override
    public void balanceToSu() {
        //返回
        ActivityManager.getInstance().finishActivity();
    }

    /**
     * Left empty, so a failed bind gives no feedback from this class and the form stays filled.
     */
    @Override
    public void balanceFail() {

    }

    @Override
    public Context getContext() {
        // Hands the base class's context field to the presenters that use this view.
        return context;
    }

    @Override
    public boolean checkCondition() {
        return checkParams();
    }

    @Override
    public void checkResult(boolean isPass) {
        // isPass comes from the check cycle, so the button look follows the fields as they are
        // edited.
        if (isPass) {
            tv_submit.setBackgroundResource(com.pelvinia.meikejob_common.R.drawable.selector_circle_blue_gradient_px100);
        } else {
            tv_submit.setBackgroundResource(com.pelvinia.meikejob_common.R.drawable.circle_grey_gradient_px100);
        }
    }
}
