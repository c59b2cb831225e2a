/*
 * Declares the roles for a subject topic screen with three fetches, each taking a search time. The
 * view reports the city, page and subject id to the presenter.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.contract;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.otherv3.PostFindSubjectDataModel;
import com.pelvinia.meikejob_common.model.otherv3.PostFindSubjectListModel;

import java.util.List;

public class SpecialTopicContact {
    public interface View extends BaseView {

        int getSubjectId();
        void setFindSubjectListData(long searchTime,List<PostFindSubjectListModel.DataBean.SubjectListBean> listBeanList);

        /**
         * Gets the page and search time back along with the results, so the view knows which
         * request a batch answers.
         */
        void setFindSubjectData(int page,long searchTime,List<PostFindSubjectDataModel.DataBean.ResultBean> resultBeans);


        int getCityId();
        int getPage();
    }

    public interface Presenter {
        void postFindSubjectList(long searchTime);

        void postFindSubjectData(long searchTime);

        void postFindSubjectLibrary(long searchTime);
    }
}
