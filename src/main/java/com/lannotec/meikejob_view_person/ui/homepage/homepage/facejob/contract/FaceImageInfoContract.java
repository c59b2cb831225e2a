/*
 * Pairs a view and presenter for one profile record: the presenter loads it into setUserData, or
 * saves edited fields and signals saveSucess when the save succeeds.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.contract;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.otherv3.PostFindFaceScoreResumeModel;

public class FaceImageInfoContract {
    public interface View extends BaseView {
        void setUserData(PostFindFaceScoreResumeModel.DataBean model);
        void saveSucess();
    }

    public interface Presenter {
        void postFindFaceScoreResume();
        void postOperateFaceScoreResume(int stature,int weight,String bwh,int shoeSize,String identity,String profile,String characteTagIdStr);
    }
}
