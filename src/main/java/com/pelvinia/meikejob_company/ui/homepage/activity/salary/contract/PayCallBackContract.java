package com.pelvinia.meikejob_company.ui.homepage.activity.salary.contract;

import com.pelvinia.meikejob_common.base.BaseView;

/**
 * Contract for the payment callback step. The presenter routes to one of the view's outcomes:
 * result, order list, online pay or failure.
 */
public class PayCallBackContract {

    public interface Presenter {
        void postPaymentFinshCallBack(String payResultStr,String payMoneyStr);
        void postFindPaymentRcByPayrollIds(String paymentType);
    }

    public interface View extends BaseView {

        void gotoResultPay(String payResultStr);

        void gotoAllOrderList(String payMoneyStr);

        void gotoOnlinePay(String paymentType);

        void findPaymentRcByPayrollIdsFail(String paymentRc);
    }
}
