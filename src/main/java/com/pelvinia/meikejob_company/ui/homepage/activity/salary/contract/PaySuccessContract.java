/*
 * Contract for the payment result screen: the view supplies paymentRc for the single status query
 * and gets the answer in setPayStatus.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.salary.contract;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.payv3.PostFindPayrollOrderStatusModel;

public class PaySuccessContract {

    public interface Presenter {
        void postFindPayrollOrderStatus();
    }

    public interface View extends BaseView {

        String getPaymentRc();

        void setPayStatus(PostFindPayrollOrderStatusModel.DataBean dataBean);
    }
}
