/*
 * Defines how the job-intention screen and its presenter talk: the presenter loads job classes,
 * and the view gets either a non-empty list or a no-data signal.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.present;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.otherv3.PostJobClassModel;

import java.util.List;

public class PJobIntensionContact {
    public interface View extends BaseView{
        void setJobClassSource(List<PostJobClassModel.DataBean> jobClassSource);
        void nojobClass();
    }

    public interface Presenter{
        void postJobClass();
    }
}
