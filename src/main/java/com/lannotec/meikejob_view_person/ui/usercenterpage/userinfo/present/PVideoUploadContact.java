/*
 * Defines how the video-upload screen and its presenter talk: the presenter requests upload
 * information and reports an uploaded video id, and the view gets that information or a success
 * signal.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.present;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.otherv3.PostCreateUploadVideoInfoModel;

public class PVideoUploadContact {

    public interface View extends BaseView{
        void setVideoInfo(PostCreateUploadVideoInfoModel.DataBean data);
        void uploadSucess();
    }

    public interface Presenter{
        void postCreateUploadVideoInfo();
        void postUploadVideo(String videoId);

    }

}
