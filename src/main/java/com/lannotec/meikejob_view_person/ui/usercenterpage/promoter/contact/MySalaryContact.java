/*
 * Salary contract in which each presenter request has a matching view callback: getMyWages pairs
 * with setMyWages, and the id-based getWagesRecordDetail pairs with setWagesRecordDetail.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.imsv2.GetMyWagesModel;
import com.pelvinia.meikejob_common.model.imsv2.GetWagesRecordDetailModel;

public class MySalaryContact {
    public interface Presenter{
        void getMyWages();

        void getWagesRecordDetail(int id);
    }

    public interface View extends BaseView{
        void setMyWages(GetMyWagesModel model);

        void setWagesRecordDetail(GetWagesRecordDetailModel model);

    }
}
