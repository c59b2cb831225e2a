/*
 * Minimal contract: one argument-free presenter request whose sales-report model is handed to the
 * view through setEnteringInfo.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.imsv2.GetFindSalesReportByConsumerModel;

@SuppressWarnings("all")
public class PromoterSalesVolumeContact {
    public interface Presenter {

        void getFindSalesReportByConsumer();


    }

    public interface View extends BaseView {

        void setEnteringInfo(GetFindSalesReportByConsumerModel model);
    }
}
