/*
 * Sales report contract in which the load call takes no arguments, so psid and date come from the
 * view's getters; data arrives through setData and submit completion through postSuccess.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.imsv2.GetFindSalesReportMaterModel;

@SuppressWarnings("all")
public class PromoterSalesReportMaterContact {

    public interface View extends BaseView{
        void setData(GetFindSalesReportMaterModel.DataBean dataBean);
        void postSuccess();
        int getPsid();
        String getDate();
    }

    public interface Presenter{
        void getFindSalesReportMater();
        void postSubMatterReportByConsumer(String value);
    }
}
