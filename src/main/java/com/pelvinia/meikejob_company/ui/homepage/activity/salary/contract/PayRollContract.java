/*
 * Contract for the payroll screen: the presenter loads the payroll list and submits payment. The
 * view supplies payroll ids, edited entries and the payment type, and gets the list data, the
 * payment result or a switch to online pay.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.salary.contract;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.payv3.PostFindPayrollListModel;
import com.pelvinia.meikejob_common.model.payv3.PostPaymentPayrollModel;

import java.util.List;

/**
 * 工资
 */
public class PayRollContract {

    public interface Presenter {
        void postFindPayrollList();

        void postPaymentPayroll();
    }

    public interface View extends BaseView {

        void setPayRollData(PostFindPayrollListModel.DataBean dataBean);

        String getPayrollIds();

        List<PostFindPayrollListModel.DataBean.UpdateJsonBean> getUpdateJsonBean();

        void setPayResult(PostPaymentPayrollModel.DataBean dataBean);

        int getPaymentType();

        void gotoOnlinePay(String payrollIds);
    }
}
