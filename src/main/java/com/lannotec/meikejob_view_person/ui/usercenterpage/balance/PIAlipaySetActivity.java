/*
 * Binds a withdrawal account by sending the name and account fields to BalancePresenter when the
 * submit view is tapped, and closes the screen once balanceToSu reports success. A
 * RegularCheckPresenter is started in onCreate. As its view, this activity answers checkCondition
 * with whether both fields are filled and recolours the submit button in checkResult. Both
 * presenters are created and attached in registerBus and detached in unregisterBus;
 * startUpdateByInterval relies on regularCheckPresenter already existing.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.balance;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.balance.BalanceContract;
import com.pelvinia.meikejob_common.common.balance.BalancePresenter;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckContact;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckPresenter;
import com.pelvinia.meikejob_common.util.EdtUtil;

/**
 * 说明：绑定支付宝账号
 */
public class PIAlipaySetActivity extends NormalStatusBarActivity implements View.OnClickListener,
        BalanceContract.View, RegularCheckContact.View {

    private BalancePresenter balancePresenter;
    private EditText et_person_name;
    private EditText et_person_card;
    private RegularCheckPresenter regularCheckPresenter;
    private TextView tv_submit;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_alipay_set;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("支付宝设置");
        initView();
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
        balancePresenter = new BalancePresenter();
        balancePresenter.attachView(this);
        regularCheckPresenter = new RegularCheckPresenter();
        regularCheckPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        if (balancePresenter != null) balancePresenter.detachView();
        if (regularCheckPresenter != null)
            regularCheckPresenter.detachView();
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_submit) {
            // Both values are sent exactly as typed, with no trimming.
            balancePresenter.postPayModeByBand(et_person_name.getText().toString(),
                    et_person_card.getText().toString());
        }
    }


    @Override
    public void balanceToSu() {
        ActivityManager.getInstance().finishActivity();
    }

    @Override
    public void balanceFail() {

    }

    private boolean checkParams() {
        // The check fails when either field is empty, as judged by EdtUtil.isHaveEdtEmpty.
        if (EdtUtil.isHaveEdtEmpty(et_person_name, et_person_card)) {
            return false;
        }
        return true;
    }

    @Override
    public Context getContext() {
        // Returns the context field inherited from the base activity to RegularCheckContact
        // callers.
        return context;
    }

    @Override
    public boolean checkCondition() {
        return checkParams();
    }

    @Override
    public void checkResult(boolean isPass) {
        // A passing check gets the blue gradient selector and a failing one gets the grey
        // background.
        if (isPass) {
            tv_submit.setBackgroundResource(com.pelvinia.meikejob_common.R.drawable.selector_circle_blue_gradient_px100);
        }else {
            tv_submit.setBackgroundResource(com.pelvinia.meikejob_common.R.drawable.circle_grey_gradient_px100);
        }
    }

}
