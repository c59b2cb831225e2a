/*
 * Declares the two roles for a paged ranking screen: the presenter reads the city id and page
 * number from the view, then hands one data bean back through setData.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.contract;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.otherv3.PostFaceScoreConsumerRankingListModel;

public class FaceChoicenessRecommendListContract {
    public interface View extends BaseView {
        void setData(PostFaceScoreConsumerRankingListModel.DataBean faceScoreConsumerRankingListModel);

        int getCityId();

        int getPageNumber();
    }

    public interface Presenter {
        void postFaceScoreConsumerRankingList();
    }
}
