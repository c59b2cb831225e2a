/*
 * Contract for online payment: the presenter loads the order list, requests a payment certificate
 * and resets the order. The view supplies paymentRc, payrollIds and an int payment type as inputs.
 * It takes the order data and the payment result through its setters, and either an error model or
 * a reset success or failure callback.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.salary.contract;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.payv3.PostFindPayrollOrderListModel;
import com.pelvinia.meikejob_common.model.payv3.PostPaymentPayrollModel;

public class PayOnlineContract {

    public interface Presenter {
        void postFindPayrollOrderList();
        void postGetPaymentCert();
        void postResetPayrollOrder();
    }

    public interface View extends BaseView {

        String getPaymentRc();

        void setPayOnlineData(PostFindPayrollOrderListModel.DataBean dataBean);

        int getPaymentType();

        void getPayResultError(BaseModel baseModel);

        String getPayrollIds();

        void setPayResult(PostPaymentPayrollModel.DataBean dataBean);

        void resetPayrollOrderSuccess();

        /**
         * On failure the view gets the message instead of a success callback.
         */
        void resetPayrollOrderFail(String msg);
    }
}
