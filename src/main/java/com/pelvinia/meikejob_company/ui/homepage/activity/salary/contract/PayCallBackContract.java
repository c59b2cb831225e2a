/*
 * Pairs a presenter that reports a finished payment or finds a payment record by payroll ids with
 * a view that goes to the result, order list or online pay screen, or shows a lookup failure.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.salary.contract;

import com.pelvinia.meikejob_common.base.BaseView;

public class PayCallBackContract {

    public interface Presenter {
        void postPaymentFinshCallBack(String paymentRc,String tradeNo);
        void postFindPaymentRcByPayrollIds(String payrollIds);
    }

    public interface View extends BaseView {

        void gotoResultPay(String paymentRc);

        void gotoAllOrderList(String msg);

        void gotoOnlinePay(String msg);

        void findPaymentRcByPayrollIdsFail(String msg);
    }
}
