/*
 * Contract for the school picker: postSchoolList fetches the schools, and the view receives them
 * or an empty notice.
 */
package com.lannotec.meikejob_view_person.ui.commonpage.activity;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.otherv3.PostSchoolListModel;

import java.util.List;

public class SchoolSelectContact {

    public interface  View extends BaseView{


        void setSchoolDataSouce(List<PostSchoolListModel.DataBean.SchoolInfoListBean> schoolDataSouce);

        void noSchool();
    }

    public interface Presenter{
        void  postSchoolList();
    }


}
