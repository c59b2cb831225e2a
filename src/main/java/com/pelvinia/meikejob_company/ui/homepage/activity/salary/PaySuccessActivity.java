/*
 * Shows a payroll payment's result once payment is done. On create it closes the earlier
 * PayRollActivity and PayOnlineActivity screens, reads "paymentRc" from the passed data and asks
 * the presenter for the order status. The presenter reads the id back through getPaymentRc and
 * answers through setPayStatus, which shows the matching status text. The presenter is created and
 * attached only in registerBus and detached in unregisterBus, so onCreate needs the base class to
 * call registerBus before the status request. Two buttons either close the screen or open
 * PayOrderActivity for the same payment.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.salary;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.model.payv3.PostFindPayrollOrderStatusModel;
import com.pelvinia.meikejob_common.pay.PayStatus;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.salary.contract.PaySuccessContract;
import com.pelvinia.meikejob_company.ui.homepage.activity.salary.presenter.PaySuccessPresenter;

public class PaySuccessActivity extends NormalStatusBarActivity implements PaySuccessContract.View,View.OnClickListener{

    private TextView tvBackHome,tvSeeOrder,tvPayResult;
    private PaySuccessPresenter paySuccessPresenter;
    /**
     * Payment record id from the launch data; it stays null when no data was passed. It is used
     * for the status query and passed on to the order screen.
     */
    private String paymentRc;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes the payroll and online-pay screens off the stack, so going back does not return to
        // a payment that is already made.
        ActivityManager.getInstance().finishActivity(PayRollActivity.class,PayOnlineActivity.class);
        setTitleContentVisible(false);
        initView();
        if(getData()!=null){
            paymentRc = getData().getString("paymentRc");
        }
        // paymentRc has to be set before this call, because the presenter reads it back through
        // getPaymentRc.
        paySuccessPresenter.postFindPayrollOrderStatus();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        paySuccessPresenter = new PaySuccessPresenter();
        paySuccessPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        paySuccessPresenter.detachView();
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    private void initView() {
        tvBackHome = (TextView) findViewById(R.id.tv_back_home);
        tvSeeOrder = (TextView) findViewById(R.id.tv_see_order);
        tvPayResult = (TextView) findViewById(R.id.tv_pay_result);
        tvBackHome.setOnClickListener(this);
        tvSeeOrder.setOnClickListener(this);
    }

    @Override
    public void setPayStatus(PostFindPayrollOrderStatusModel.DataBean dataBean) {
        if(dataBean.getPaymentOrderStatus()==PayStatus.SUCCESS.getStatus()){
            tvPayResult.setText(PayStatus.SUCCESS.getStatusRemark());
        }else if(dataBean.getPaymentOrderStatus()==PayStatus.FINISHED.getStatus()){
            tvPayResult.setText(PayStatus.FINISHED.getStatusRemark());
        }else if(dataBean.getPaymentOrderStatus()==PayStatus.CANCLE.getStatus()){
            tvPayResult.setText(PayStatus.CANCLE.getStatusRemark());
        }
    }

    @Override
    public String getPaymentRc() {
        return paymentRc;
    }

    /**
     * Back home just finishes this screen; see order puts paymentRc in a Bundle so
     * PayOrderActivity shows the same payment.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == tvBackHome.getId()){
            ActivityManager.getInstance().finishActivity();
        }else if(v.getId() == tvSeeOrder.getId()){
            Bundle bundle = new Bundle();
            bundle.putString("paymentRc",paymentRc);
            goToActivity(PayOrderActivity.class,bundle);
        }
    }
}
