/*
 * Describes a promoter search by phone, adding a promoter by id, and creating a dynamic token and
 * an ER code, each request paired with a View callback for its result. Only the phone search has a
 * failure callback of its own, searchFail, beside searchSucess.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.imsv2.GetCreateDynamicTokenModel;
import com.pelvinia.meikejob_common.model.imsv2.GetCreateERCodeModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindPromoterByPhoneModel;

public class AddPromotersContact {
    public interface Presenter {
        void getFindPromoterByPhoneModel(String PosterPhone);

        /**
         * personnelId is a long, while the View's getPsId returns an int.
         */
        void getAddPromoter(long personnelId);

        void getCreateDynamicToken();

        void getCreateERCode();
    }

    public interface View extends BaseView {
        void searchFail(String msg);

        void searchSucess(GetFindPromoterByPhoneModel.DataBean dateBean);

        int getPsId();

        void addPromoterSucess();

        /**
         * setDynamicToken and setERCode receive only the DataBean, not the whole response model.
         */
        void setDynamicToken(GetCreateDynamicTokenModel.DataBean data);

        void setERCode(GetCreateERCodeModel.DataBean data);
    }
}
