/*
 * Shows the company wallet screen: the balance, the Alipay binding status, and entries to the
 * withdrawal, detail and binding pages. Each onResume asks BalanceComPresenter for wallet info.
 * balanceToSu then fills the screen from AppSPUtils rather than from callback data, so returning
 * from PIAlipaySetActivity refreshes the status. The stored pay-mode flag also gates the click
 * handlers: withdrawal opens only once a pay mode is set, otherwise a dialog asks to bind first,
 * and the binding row opens the setup page only while none is set.
 */
package com.pelvinia.meikejob_company.ui.usercenterpage.balance;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.balance.company.BalanceComContract;
import com.pelvinia.meikejob_common.common.balance.company.BalanceComPresenter;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.StringUtils;
import com.pelvinia.meikejob_common.view.dialog.chid.CommonDialog;
import com.pelvinia.meikejob_company.R;

public class PIBalanceActivity extends NormalStatusBarActivity implements View.OnClickListener, BalanceComContract.View {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_balance;
    }

    private RelativeLayout lt_back;
    private TextView tv_my_balance;
    private TextView tv_bundle_status;
    private TextView tv_person_money;
    private TextView tv_detail;
    private LinearLayout ll_zhifubao_Bundle;
    private BalanceComPresenter balancePresenter;
    private CommonDialog commonDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the shared title bar; this layout supplies its own back control, lt_back.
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
        tv_detail = (TextView) findViewById(R.id.tv_balance_detail);

        ll_zhifubao_Bundle = (LinearLayout) findViewById(R.id.ll_zhifubao_bundle);
        tv_detail.setOnClickListener(this);
        lt_back.setOnClickListener(this);
        tv_my_balance.setOnClickListener(this);
        ll_zhifubao_Bundle.setOnClickListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Needs balancePresenter from registerBus, and re-runs on every return to the screen.
        balancePresenter.postCompanyWalletsInfo();
    }


    @Override
    protected void registerBus() {
        balancePresenter = new BalanceComPresenter();
        balancePresenter.attachView(this);

    }

    @Override
    protected void unregisterBus() {
        if (balancePresenter != null) {
            balancePresenter.detachView();
        }
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    public void balanceToSu() {
        // The balance text is the stored money value formatted by StringUtils.priceDouble.
        tv_person_money.setText(StringUtils.priceDouble(AppSPUtils.getUserMoney()));
        // Only the bound case updates the label. An unbound status keeps the layout's default text
        // and drawables.
        if (AppSPUtils.getUserPayMode()) {
            tv_bundle_status.setText("已设置");
            tv_bundle_status.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public void balanceFail() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_my_balance:
                //跳转到提现页面
                if (AppSPUtils.getUserPayMode()) {
                    goToActivity(PIWithdrawActivity.class);
                } else {
                    showBundleDialog();
                }

                break;
            case R.id.tv_balance_detail:
                //跳转到明细页面
                goToActivity(PIBalanceDetailActivity.class);

                break;
            case R.id.lt_back:
                ActivityManager.getInstance().finishActivity();

                break;
            case R.id.ll_zhifubao_bundle:
                // Once a pay mode is stored, tapping the row does nothing.
                if (!AppSPUtils.getUserPayMode()) {
                    goToActivity(PIAlipaySetActivity.class);
                }
                break;


        }
    }


    /**
     * commonDialog is kept in a field so the anonymous listener can dismiss it. Both buttons only
     * dismiss the dialog; neither opens the binding page.
     */
    public void showBundleDialog() {
        commonDialog = new CommonDialog(getContext()).getDialogBuilder().setDialogTitle("你还没有绑定提现方式，请先绑定提现方式").setDialogContent("").setButtonModel(CommonDialog.DIALOG_DOUBLE_MODE, new CommonDialog.IDoubleButtonClickListener() {
            @Override
            public void clickLeft() {
                commonDialog.dismiss();
            }

            @Override
            public void clickRight() {
                commonDialog.dismiss();


            }
        }).setDoubleButtonText("取消", "确定");
        commonDialog.show();

    }


}
