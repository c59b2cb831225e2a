/*
 * Pairs the presenter and view contracts for the delivery list: a fragment calls Presenter to
 * fetch a page of records or update one record's status, and the result returns through the View
 * method of the same name.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.trace.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.FindMyDeliveryModel;

public class DeliveryTraceContact {


    public  interface  Presenter{

        //获取我的报名列表
        void getFindMyDelivery(int status,int currentPage,int pageSize);

        //操作我的报名
        void postUpdateMyDeliverystatus(long id);
    }



    public interface  View extends BaseView{

        void getFindMyDelivery(FindMyDeliveryModel findMyDeliveryModel);

        void postUpdateMyDeliverystatus(BaseModel baseModel);
    }
}
