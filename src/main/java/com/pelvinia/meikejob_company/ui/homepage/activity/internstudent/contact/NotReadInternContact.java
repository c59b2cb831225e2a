/*
 * Pairs the contracts for the not-yet-viewed intern list. The presenter fetches pages and can mark
 * one application as read by its id. The view receives the page model, or a success callback once
 * the mark is made.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.internstudent.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.UnreadInternJobModel;

public class NotReadInternContact {

    public interface Presenter {

        /**
         * 获取未读的实习生简历(职位列表)
         */
        void postFindUnreadJobApplication(int pageNum);


        /**
         * 把未读修改为已读
         */
        void postReadJobApplicationByCompany(long jobApplicationId);

    }

    public interface View extends BaseView {

        void getUnreadInternResult(UnreadInternJobModel model);

        /**
         * 修改已读成功
         */
        void addReadSuccess();
    }
}
