/*
 * Contract between the resume-completion dialog and its presenter: the view submits profile
 * fields, and the presenter answers with saveResumeSuccess or fail.
 */
package com.lannotec.meikejob_view_person.ui.commonpage.activity;

import com.pelvinia.meikejob_common.base.BaseView;

public class CompleteResumeContact {

    public interface View extends BaseView {


        void saveResumeSuccess();
    }

    public interface Presenter{

        void postPrefectResume(String realName, int sex, String birthday, int height, String schoolCode);


    }

}
