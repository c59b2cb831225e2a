/*
 * Defines how a screen asks for play authorization for a video id and receives it as a data bean.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.present;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.otherv3.PostPlayAuthModel;

public class PlayAuthContact {

    public interface View extends BaseView{
        void setPlayAuth(PostPlayAuthModel.DataBean playAuth);
    }

    public interface Presenter{
        void postPlayAuth(String videoId);
    }

}
