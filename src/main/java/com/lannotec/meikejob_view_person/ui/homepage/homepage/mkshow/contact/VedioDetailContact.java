/*
 * Declares the contract for the video detail screen as two nested interfaces. IView supplies the
 * video id and receives each server result through its own setter. IPresenter offers one request
 * per action. The presenter reads getVideoId before each call and reports errors through the base
 * view's fail method.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.JobListModel;
import com.pelvinia.meikejob_common.model.PlayCredentialsModel;
import com.pelvinia.meikejob_common.model.VideoDetailModel;

/**
 * Only groups the two interfaces; it holds no state and has no members of its own.
 */
public class VedioDetailContact {


    /**
     * 视频详情契约接口
     */
    public interface IView extends BaseView {

        /**
         * 视频id
         */
        int getVideoId();

        /**
         * 设置视频详情
         */
        void setVideoDetail(VideoDetailModel model);

        /**
         * 视频点赞成功
         */
        void videoThumbUpSuccess();

        /**
         * 设置播放凭证
         * @param playCredentialsBean
         */
        void setPlayCredentials(PlayCredentialsModel.PlayCredentialsBean playCredentialsBean);

        /**
         * 设置推荐的好工作数据
         * @param jobListModel
         */
        void setRecommdJobList(JobListModel jobListModel);


        /**
         * Called once postPlayVideo gets status 0, so the screen learns the play was recorded.
         */
        void playSucess();





    }

    /**
     * 视频详情逻辑层
     */
    public interface IPresenter {

        /**
         * 获取VedioDetail
         */
        void getFindVedioById();


        /**
         * 点赞
         */
        void postVideoThumbUp();

        /**
         * 获取播放凭证
         */
        void getPlayCredentials();

        /**
         * 获取推荐的好工作数据
         */
        void getRecommendJobs();

        /**
         * 记录用户播放视频
         */
        void postPlayVideo();



    }


}
