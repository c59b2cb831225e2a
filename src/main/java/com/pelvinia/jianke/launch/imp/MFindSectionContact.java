/*
 * Contract between the find-section presenter, which takes an icId, and a view that receives a
 * HomeFindContentModel.
 */
package com.pelvinia.jianke.launch.imp;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.HomeFindContentModel;

public class MFindSectionContact {

    public interface Presenter {
        void findSection(String icId);
    }

    public interface View extends BaseView {
        void showFindSection(HomeFindContentModel model);
    }
}
