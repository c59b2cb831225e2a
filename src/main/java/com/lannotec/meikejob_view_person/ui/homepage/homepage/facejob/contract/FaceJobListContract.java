/*
 * Declares the roles for a filtered, paged job list: the presenter collects the filters, page
 * number and coordinates from the view, then passes the job entries back.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.contract;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.otherv3.PostFaceScoreJobListModel;

import java.util.List;

public class FaceJobListContract {
    public interface View extends BaseView {
        String getJobClassIds();

        String getSalaryMethods();

        /**
         * Boxed Integer, so the view may return null here and for getSex.
         */
        Integer getCityId();

        Integer getSex();

        String getSeq();

        int getPageNum();

        double getLatitude();

        double getLongitude();


        void setJobListData(List<PostFaceScoreJobListModel.DataBean.ListBean> jobListData);
    }

    public interface Presenter {
        void postFaceScoreJobList();
    }
}
