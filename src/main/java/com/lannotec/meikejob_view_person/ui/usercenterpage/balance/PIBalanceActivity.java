/*
 * Shows the wallet balance and whether a withdrawal account is bound, and routes to withdrawal,
 * transaction details and account binding. Each onResume asks BalancePresenter for wallet info.
 * balanceToSu then reads the balance and the bound flag from AppSPUtils rather than from the
 * callback, so the screen reflects those stored values. The same stored flag gates navigation:
 * withdrawal opens only when an account is bound, otherwise a prompt dialog appears. The binding
 * row opens the binding screen only when no account is bound.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.balance;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.balance.BalanceContract;
import com.pelvinia.meikejob_common.common.balance.BalancePresenter;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.StringUtils;
import com.pelvinia.meikejob_common.view.dialog.chid.CommonDialog;

public class PIBalanceActivity extends NormalStatusBarActivity implements View.OnClickListener,BalanceContract.View {

    private RelativeLayout lt_back;

    private TextView tv_my_balance;

    private BalancePresenter balancePresenter;

    private TextView tv_bundle_status;
    private TextView tv_person_money;
    private LinearLayout ll_zhifubao_Bundle;
    private CommonDialog commonDialog;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_balance;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base title bar is hidden. This layout supplies its own back control, lt_back, which
        // onClick handles.
        setTitleContentVisible(false);
        initView();
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    private void initView() {
        lt_back = (RelativeLayout) findViewById(R.id.lt_back);
        tv_my_balance = (TextView) findViewById(R.id.tv_my_balance);
        tv_bundle_status = (TextView) findViewById(R.id.tv_bundle_status);
        tv_person_money = (TextView) findViewById(R.id.tv_person_money);
        ll_zhifubao_Bundle = (LinearLayout) findViewById(R.id.ll_zhifubao_bundle);
        findViewById(R.id.tv_balance_detail).setOnClickListener(this);
        lt_back.setOnClickListener(this);
        tv_my_balance.setOnClickListener(this);
        ll_zhifubao_Bundle.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting here rather than in onCreate updates the balance and binding label after
        // returning from the withdrawal or binding screens.
        balancePresenter.postWalletsInfo();
    }

    @Override
    protected void registerBus() {
        balancePresenter = new BalancePresenter();
        balancePresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        if (balancePresenter != null) balancePresenter.detachView();
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    public void balanceToSu() {
        tv_person_money.setText(StringUtils.priceDouble(AppSPUtils.getUserMoney()));
        // When no account is bound nothing changes, so the label keeps its layout text. Once
        // bound, it reads 已设置 and its compound drawables are removed; no later call switches it
        // back.
        if(AppSPUtils.getUserPayMode()){
            tv_bundle_status.setText("已设置");
            tv_bundle_status.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public void balanceFail() {

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_my_balance) {//马上提现
            if(AppSPUtils.getUserPayMode()){
                PIBalanceActivity.this.goToActivity(PIWithdrawActivity.class);
            }else{
                showBundleDialog();
            }
        } else if (viewId == R.id.tv_balance_detail) {//明细
            PIBalanceActivity.this.goToActivity(PIBalanceDetailActivity.class);
        } else if (viewId == R.id.lt_back) {//返回
            ActivityManager.getInstance().finishActivity();
        } else if (viewId == R.id.ll_zhifubao_bundle) {//支付宝绑定
            // Once an account is bound, tapping the row does nothing.
            if(!AppSPUtils.getUserPayMode()){
                PIBalanceActivity.this.goToActivity(PIAlipaySetActivity.class);
            }
        }
    }

    //展示绑定提现方式弹窗
    public void showBundleDialog() {
        // commonDialog is kept in a field because the anonymous button listener dismisses it. Both
        // buttons only dismiss, so binding is reached through the binding row instead.
        commonDialog = new CommonDialog(getContext()).getDialogBuilder()
                .setDialogTitle("你还没有绑定提现方式，请先绑定提现方式")
                .setDialogContent("")
                .setButtonModel(CommonDialog.DIALOG_DOUBLE_MODE,
                        new CommonDialog.IDoubleButtonClickListener() {
                            @Override
                            public void clickLeft() {
                                commonDialog.dismiss();
                            }

                            @Override
                            public void clickRight() {
                                commonDialog.dismiss();
                            }
                        })
                .setDoubleButtonText("取消", "确定");
        commonDialog.show();
    }
}
