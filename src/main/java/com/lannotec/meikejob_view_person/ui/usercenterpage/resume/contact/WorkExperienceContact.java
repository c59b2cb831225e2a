/*
 * Contract for the work-experience form. The presenter saves an entry from a resume id, start and
 * end times in milliseconds, a job name and a description. Deletion takes no id, so getWorkId on
 * the view is the only place in this contract that names the entry.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.resume.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.BaseModel;

public class WorkExperienceContact {

    public interface View extends BaseView{
        void saveWorkListResult(BaseModel resultModel);

        void delWorkListResult(BaseModel resultModel);

        long getWorkId();
    }

    public interface Presenter{

        void saveWorkExperience(long resumeId, long startTime, long endTime, String jobsName, String description);

        void deleteWorkExperience();
    }
}
