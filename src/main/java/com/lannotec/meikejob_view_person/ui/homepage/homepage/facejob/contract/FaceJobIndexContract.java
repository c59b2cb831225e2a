/*
 * Declares the roles for an index screen built from four separate lists, all keyed by one city id.
 * Each presenter method fetches one list, and each view setter receives one list. No call depends
 * on another, so the setters may be called in any order.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.contract;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.otherv3.PostFindSubjectTopByCityModel;
import com.pelvinia.meikejob_common.model.otherv3.PostHomeFaceScoreConsumerListModel;
import com.pelvinia.meikejob_common.model.otherv3.PostHomeFaceScoreConsumerRankingListModel;
import com.pelvinia.meikejob_common.model.otherv3.PostHomeFaceScoreJobListModel;

import java.util.List;

public class FaceJobIndexContract {
    public interface View extends BaseView {
        void setFaceStarData(List<PostHomeFaceScoreConsumerListModel.DataBean> faceStarData);

        void setJobListData(List<PostHomeFaceScoreJobListModel.DataBean> jobListData);

        void setFaceScoreConsumerRankingList(List<PostHomeFaceScoreConsumerRankingListModel.DataBean.ListBean> faceScoreConsumerRankingList);

        void setSubjectTopList(List<PostFindSubjectTopByCityModel.DataBean> subjectTopList);

        /**
         * Read by every presenter call at the moment its request is built, so a city change only
         * affects requests made after it.
         */
        int getCityId();
    }

    public interface Presenter {
        void postHomeFaceScoreConsumerList();
        void postHomeFaceScoreJobList();
        void postHomeFaceScoreConsumerRankingList();
        void postFindSubjectTopByCity();
    }
}
