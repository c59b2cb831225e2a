/*
 * Contract between the edit-resume screen and its presenter. The presenter loads the main resume
 * record, saves its fields and fetches the work-experience list for a resume id. The view receives
 * each result through setWorkList, saveResume and getResumeInfo.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.resume.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.FindMyResumeModel;
import com.pelvinia.meikejob_common.model.WorkExperienceModel;

public class EditResumeContact {

    public interface View extends BaseView {

        void setWorkList(WorkExperienceModel workList);  // 工作列表

        void saveResume(BaseModel resultModel);//保存简历

        void getResumeInfo(FindMyResumeModel resumeModel); // 获取简历
    }

    public interface Presenter {

        void getResumeInfo(); // 获取简历主表

        void saveResume(String name, String birthDay, int sex, int identity, int height, int provinceId, int cityId, int districtId, int areaId,
                        String school, String major, String concat, String concatQq,
                        String concatEmail, String introduce, String icon); // 保存简历

        /**
         * The list comes back through View.setWorkList.
         */
        void getFindWorkExperience(long resumeId);
    }
}
