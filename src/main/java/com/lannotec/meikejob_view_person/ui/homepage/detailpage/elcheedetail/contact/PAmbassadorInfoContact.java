/*
 * Pairs the contracts for loading an ambassador profile: the presenter is asked with an id, and
 * the view receives the model in showInfo.
 */
package com.lannotec.meikejob_view_person.ui.homepage.detailpage.elcheedetail.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.AmbassadoriInfoModel;

public class PAmbassadorInfoContact {
    public interface Presenter {
        void findAmbassadorInfo(long companyId);
    }

    public interface View extends BaseView{
        void showInfo(AmbassadoriInfoModel ambassadoriInfoModel);
    }
}
