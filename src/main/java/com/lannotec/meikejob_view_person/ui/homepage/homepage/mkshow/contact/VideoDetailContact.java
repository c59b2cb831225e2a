/*
 * Sets the contract for the video detail screen. All five presenter requests take no arguments and
 * depend on the view's getVideoId for context. Each result comes back through a view callback such
 * as setVideoDetail, setPlayCredentials or playSucess.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.JobListModel;
import com.pelvinia.meikejob_common.model.PlayCredentialsModel;
import com.pelvinia.meikejob_common.model.VideoDetailModel;

public class VideoDetailContact {

    public interface IPresenter {
        void getFindVedioById ();
        void getRecommendJobs ();
        void postVideoThumbUp ();
        void getPlayCredentials ();
        void postPlayVideo ();
    }

    public interface IView extends BaseView {
        int getVideoId();
        void setVideoDetail(VideoDetailModel videoDetail);
        void setRecommdJobList(JobListModel jobList);
        void videoThumbUpSuccess ();
        void setPlayCredentials(PlayCredentialsModel.PlayCredentialsBean playCredentials);
        void playSucess();
    }

}
