package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.imsv2.GetfindSalesReportSkuModel;

public class GoodContact {
    public interface View extends BaseView{

        void setGoodsInfo(GetfindSalesReportSkuModel model);

        void postSkuSuccess();
    }

    /**
     * Submitting sends the SKU model back with the input date and sales status; postSkuSuccess
     * reports a finished submit.
     */
    public interface Presenter{

        void getfindSalesReportSku(String projectid, int imsuid);

        void postSubSkuReportByConsumer(String inputdate, int salesstatus,
                                        GetfindSalesReportSkuModel model);
    }
}
