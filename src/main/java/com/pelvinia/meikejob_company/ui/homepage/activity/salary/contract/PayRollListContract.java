/*
 * Contract for the paged payroll lists: the presenter loads pages by status, and can cancel
 * payment for or delete records named in a payrollIds string. The view gets each page and a
 * callback after a delete or a cancel.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.salary.contract;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.payv3.PostFindPayrollListPagingModel;

public class PayRollListContract {

    public interface Presenter {
        /**
         * Paged query; page and payrollStatus are passed through unchanged.
         */
        void postFindPayrollListPaging(int page,int payrollStatus);

        void postCancelPayment(String payrollIds);

        void postDeleteByPayrollIds(String payrollIds);
    }

    public interface View extends BaseView {

        void setPayRollList(PostFindPayrollListPagingModel.DataBean dataBean);

        void deleteOrderSuccess();

        void canclePaySucess();
    }
}
