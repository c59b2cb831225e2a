package com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.contract;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.otherv3.PostFindSubjectDataModel;
import com.pelvinia.meikejob_common.model.otherv3.PostFindSubjectListModel;

import java.util.List;

public class SpecialTopicContact {
    public interface View extends BaseView {

        int getSubjectId();
        /**
         * subjectId is a long here but an int in setFindSubjectData and getSubjectId. Cast when
         * passing ids between them.
         */
        void setFindSubjectListData(long subjectId,List<PostFindSubjectListModel.DataBean.SubjectListBean> listBeanList);

        void setFindSubjectData(int subjectId,long cityId,List<PostFindSubjectDataModel.DataBean.ResultBean> resultBeans);


        int getCityId();
        int getPage();
    }

    public interface Presenter {
        void postFindSubjectList(long typeId);

        void postFindSubjectData(long typeId);

        void postFindSubjectLibrary(long typeId);
    }
}
