/*
 * Pairs a view and presenter for one user's detail record, looked up by the view's consumer id;
 * the presenter can also share that record once it is loaded.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.contract;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.otherv3.PostFaceScoreConsumerDetailModel;

public class FaceUserDetailContract {
    public interface View extends BaseView {
        void setUserData(PostFaceScoreConsumerDetailModel.DataBean userData);

         long getConsumerId();
    }

    public interface Presenter {
        void postFaceScoreConsumerDetail();

        void shareSpecialInfo(PostFaceScoreConsumerDetailModel.DataBean shareInfo);
    }
}
