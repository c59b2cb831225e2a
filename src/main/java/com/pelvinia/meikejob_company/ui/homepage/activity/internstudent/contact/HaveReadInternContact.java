/*
 * Pairs the presenter and view contracts for the already-viewed intern list: the presenter fetches
 * a page by number and the view receives it as a ReadInternJobModel.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.internstudent.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.ReadInternJobModel;

public class HaveReadInternContact {

    public interface Presenter {
        /**
         * 获取已读的实习生简历(职位列表)
         */
        void postFindReadJobApplication(int pageNum);
    }

    public interface View extends BaseView {

        void getReadInternResult(ReadInternJobModel model);

    }
}
