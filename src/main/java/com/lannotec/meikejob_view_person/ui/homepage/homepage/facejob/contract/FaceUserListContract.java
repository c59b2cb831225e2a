/*
 * Declares the roles for a filtered, paged user list: the presenter reads the class ids, city,
 * sex, sequence and page from the view and returns the list entries.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.contract;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.otherv3.PostFaceScoreConsumerListModel;

import java.util.List;

public class FaceUserListContract {
    public interface View extends BaseView {
        void setUserListData(List<PostFaceScoreConsumerListModel.DataBean.ListBean> userListData);

        String getJobClassIds();

        /**
         * Boxed, so null is a legal return for the city and sex filters.
         */
        Integer getCityId();

        Integer getSex();

        String getSeq();

        int getPageNum();
    }

    public interface Presenter {
        void postFaceScoreConsumerList();
    }
}
