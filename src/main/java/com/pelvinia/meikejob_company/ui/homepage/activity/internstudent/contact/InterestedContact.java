/*
 * Pairs the contracts for the interested résumé list: the presenter loads a page filtered by a
 * status value, and the view receives the result as an InterestResumeModel.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.internstudent.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.InterestResumeModel;

public class InterestedContact {
    public interface Presenter {
        /**
         * 获取感兴趣的简历列表
         */
        void getFindResumeInterestByCompanyUserId(int status, int pageNum);

    }

    public interface View extends BaseView {

        void getInterestInternResult(InterestResumeModel model);
    }
}
