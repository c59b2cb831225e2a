/*
 * Describes loading a bonus and fine list. The Presenter call takes no arguments, and the View
 * exposes consumer and ps ids and receives the list DataBean.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.imsv2.GetFindPromoterBonusFineListModel;

public class AwardListContact {

    public interface Presenter {

        void getFindPromoterBonusFineList();
    }

    public interface View extends BaseView {

        long getConsumerId();

        int getPsId();

        void setListData(GetFindPromoterBonusFineListModel.DataBean model);
    }
}
