/*
 * Pairs the evaluation screen's view, which receives the reply once an evaluation is saved, with
 * the presenter call that posts the scores and comment for a company user.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.evaluate.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.BaseModel;

public class EvaluateContact {

    public interface View extends BaseView {
        void saveConsumerEvaluate(BaseModel baseModel);
    }

    public interface Presenter {
        void postSaveConsumerEvaluate(long companyUserId, int workEnvironment, int workDescription, int workEfficient, double workSynthesize, String content);
    }
}
