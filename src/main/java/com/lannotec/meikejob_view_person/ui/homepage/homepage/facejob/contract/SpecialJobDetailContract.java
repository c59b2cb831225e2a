/*
 * Pairs a view and presenter for one subject's job detail, looked up by the view's subject id; the
 * loaded data bean can then be shared.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.contract;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.otherv3.PostFindSubjectJobsModel;

public class SpecialJobDetailContract {
    public interface View extends BaseView {
        int getSubjectId();

        void setJobDetaiData(PostFindSubjectJobsModel.DataBean jobDetaiData);
    }

    public interface Presenter {
        void postFindSubjectJobs();

        void shareSpecialInfo(PostFindSubjectJobsModel.DataBean specialTopicModel);
    }
}
