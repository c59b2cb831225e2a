package com.lannotec.meikejob_view_person.ui.usercenterpage.resume.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.FindMyResumeModel;
import com.pelvinia.meikejob_common.model.WorkExperienceModel;

/**
 * Contract between the edit resume screen and its presenter.
 */
public class EditResumeContact {

    public interface View extends BaseView {

        void setWorkList(WorkExperienceModel workList);  // 工作列表

        void saveResume(BaseModel resultModel);//保存简历

        void getResumeInfo(FindMyResumeModel resumeModel); // 获取简历
    }

    public interface Presenter {

        /**
         * The loaded resume is delivered back through View.getResumeInfo.
         */
        void getResumeInfo(); // 获取简历主表

        /**
         * The outcome is delivered back through View.saveResume.
         */
        void saveResume(String userName, String userPhone, int userGender, int userAge, int educationLevel, int workingPeriod, int expectSalary, int workState, int expectPosition,
                        String expectLocation, String emerName, String emerRelation, String emerPhone,
                        String selfIntroduction, String skill, String hobby); // 保存简历

        /**
         * The work list for this resume id is delivered back through View.setWorkList.
         */
        void getFindWorkExperience(long resumeId);
    }
}
