/*
 * Contract for the order detail screen: the view exposes paymentRc and payrollIds as inputs and
 * setOrderData as the output of the single presenter call.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.salary.contract;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.payv3.PostFindPayrollOrderDetailModel;

public class PayOrderContract {

    public interface Presenter {
        void postFindPayrollOrderDetail();
    }

    public interface View extends BaseView {

        String getPaymentRc();

        String getPayrollIds();

        void setOrderData(PostFindPayrollOrderDetailModel.DataBean dataBean);
    }
}
