/*
 * Builds web-page addresses for in-app pages by concatenating a fixed base with query values.
 * Several builders append the current user id from AppSPUtils.getUid(), read anew on each call, so
 * the result depends on who is signed in at that moment. No value is URL-encoded: each argument is
 * inserted as its plain string form.
 */
package com.pelvinia.meikejob_common.manager;

import com.pelvinia.meikejob_common.model.FindJobDetailsModel;
import com.pelvinia.meikejob_common.model.LocationModel;
import com.pelvinia.meikejob_common.model.SalesClockrecordListModel;
import com.pelvinia.meikejob_common.util.AppSPUtils;

/**
 * <p>
 *处理各种url拼装
 * <p>
 */

public class UrlManager {
    /**
     * 简历详情
     * @param cousumerId
     * @param userType
     * @return
     */
    public static String getInternResumeUrl(long cousumerId,int userType){
        // userType fills isResumelib and the uid fills both companyUserId and uid; for userType 1,
        // cousumerId 42 and uid 7 the query is isResumelib=1&consumerId=42&companyUserId=7&uid=7.
        String url=  "http://www.jobsite.example/internship/toInterResume?isResumelib="
                +userType+
                "&consumerId="+cousumerId+"&companyUserId="+AppSPUtils.getUid()+"&uid="+AppSPUtils.getUid();
        return  url;
    }

    /**
     * 邀请好友
     * @return
     */
    public static String getInviteFriendsUrl(){
        return  "http://www.jobsite.example/ambassador/sharenew?companyuserid="+AppSPUtils.getUid();
    }
    /**
     * 邀请好友 分享页面
     */
    public static String getInviteFriendsShareUrl(){
        return  "http://www.jobsite.example/ambassador/invitebycode?companyuserid="+AppSPUtils.getUid();
    }

    /**
     * 签到详情 个人端查看
     * @param clockRecordListBean
     * @param signType
     * @return
     */
    public static String getConsumerSignDetailUrl(SalesClockrecordListModel.ClockRecordListBean clockRecordListBean,int signType){
        // Only getPromoterId() is read from the bean, so a null bean throws NullPointerException;
        // the int overload below builds the same address from a raw id.
        return  "http://www.jobsite.example/clock/personaldetail?id="+clockRecordListBean.getPromoterId()+
                "&type="+signType;
    }
    /**
     * 签到详情 个人端查看
     * @param promoteId
     * @param signType
     * @return
     */
    public static String getConsumerSignDetailUrl(int promoteId,int signType){
        return  "http://www.jobsite.example/clock/personaldetail?id="+promoteId+
                "&type="+signType;
    }
    /**
     * 签到详情 企业端查看的
     * @param promoteId
     * @param signType
     * @return
     */
    public static String getCompanySignDetailUrl(int promoteId,int signType){
        // Same id and type query as the consumer variant but a different path, so the company view
        // is reached with identical arguments.
        return  "http://www.jobsite.example/clock/companydetail?id="+promoteId+
                "&type="+signType;
    }



    /**
     * 拼 简历详情
     * @param consumerId
     * @return
     */
    public static String getResumeDetailUrl(String consumerId){
        // consumerId is a String, so a null argument is appended as the text "null" by Java string
        // concatenation.
        return  "http://www.jobsite.example/resume?consumerid="+consumerId;
    }

    /**
     * 拼 职位详情
     * @param detailsModel
     * @return
     */
    public static String getJobDetailUrl(FindJobDetailsModel detailsModel){
        // The job id follows a '#', so it sits in the fragment, which browsers keep on the client
        // and do not send to the server; getJob() must not return null.
        return  "http://icloud.jobsite.example#/jobDetail/"+detailsModel.getJob().getId();
    }

    /**
     * 找兼职的跳转链接
     * @param locationModel
     * @return
     */
    public static String getInternCarUrl(LocationModel locationModel){
        // The uid is repeated as uid and consumerID, and latitude and longitude are appended in
        // their default string form from the LocationModel getters.
        return  "http://www.jobsite.example/internship/toInternship?uid="+AppSPUtils.getUid()+"&consumerID="+
                AppSPUtils.getUid()+"&walatitude="+locationModel.getLat()+"&walongitude="+locationModel.getLon();
    }

    /**
     * 大V跳转
     * @param cityId
     * @return
     */
    public static String getSchoolLeaderUrl(int cityId){
        return "http://www.jobsite.example/ambassador?cityid="+cityId+"&consumerid="+AppSPUtils.getUid();
    }


    /**
     * 读美
     * @return
     */
    public static String getCampusLifeUrl(){
        return "http://www.jobsite.example/campusLife/toCampusLife?uId="+AppSPUtils.getUid();
    }


    /**
     * 督学投票
     * @return
     */
    public static String getSuperviseVoteUrl(){
        // From here most builders return a fixed address with no parameters; only
        // getVideoDetailUrl appends a value.
        return "http://www.jobsite.example/activity/toIndexFromApp";
    }

    /**
     * 关于我们
     *
     * @return
     */
    public static String getAboutMkUrl(){
        return "http://www.jobsite.example/aboutuserapp";
    }

    /**
     *个人端签到须知
     * @return
     */
    public static String getSignDirectionUrl(){
        return "http://www.jobsite.example/static/appStatic/direction.html";
    }


    /**
     * 入驻协议
     * @return
     */
    public static String getAgreementAtompubUrl(){
        return "http://img.jobsite.example/jianmi/release/static/user-agreement/atompub.html";
    }


    /**
     * 入驻公告
     * @return
     */
    public static String getAtompubUrl(){
        return "http://www.jobsite.example/atompub";
    }

    /**
     * 个人注册协议
     * @return
     */
    public static String getAgreementUrl(){
        return "http://www.jobsite.example/static/appStatic/protocol.html";
    }

    /**
     * 视频详情
     * @param videoId
     * @return
     */
    public static String getVideoDetailUrl(int videoId){
        return "http://www.jobsite.example/brandApply?videoId="+videoId;

    }
}
