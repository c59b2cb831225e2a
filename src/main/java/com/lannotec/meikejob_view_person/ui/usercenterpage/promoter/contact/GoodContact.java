package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.imsv2.GetfindSalesReportSkuModel;

public class GoodContact {
    public interface View extends BaseView{

        void setGoodsInfo(GetfindSalesReportSkuModel model);

        void postSkuSuccess();
    }

    /**
     * Submitting sends the SKU model back with the date and ps id; postSkuSuccess
     * reports a finished submit.
     */
    public interface Presenter{

        void getfindSalesReportSku(String date, int psId);

        void postSubSkuReportByConsumer(String date, int psid,
                                        GetfindSalesReportSkuModel model);
    }
}
