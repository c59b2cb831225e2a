/*
 * Pairs a Presenter that loads plan dates and posts a bonus or fine with a View that receives the
 * results. The presenter calls take no consumer or ps id, and the View exposes both.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.imsv2.GetFindPromoterJobPlanDateMode;

public class AddAwardContact {

    public interface Presenter {

        void getFindPromoterJobPlanDate();

        /**
         * dateId, type and reason go with the amount; every call returns void.
         */
        void postAddPromoterBonusFine(int dateId, double money, int type, String reason);
    }

    public interface View extends BaseView {

        long getConsumerId();

        int getPsId();

        void addSuccess();

        void setPlanDate(GetFindPromoterJobPlanDateMode model);
    }
}
