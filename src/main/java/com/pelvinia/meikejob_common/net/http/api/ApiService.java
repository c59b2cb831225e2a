/*
 * Declares the app's HTTP endpoints as a Retrofit interface: each abstract method binds a verb and
 * a path to named parameters, and Retrofit's generated proxy turns a call into a request and
 * returns an rx.Observable of the decoded model, which runs when subscribed. Methods marked
 * FormUrlEncoded put their Field values (passwords, base64 images, long texts) in the form body
 * and their Query values in the URL; unmarked methods send everything as query parameters. Paths
 * with a leading slash resolve against the host root, others against the base URL's path. Several
 * names are overloaded across different endpoints, so the argument list alone selects the
 * endpoint.
 */
package com.pelvinia.meikejob_common.net.http.api;

import com.pelvinia.meikejob_common.model.AccountLoginModel;
import com.pelvinia.meikejob_common.model.AmbassadoriInfoModel;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.BrandDetailModel;
import com.pelvinia.meikejob_common.model.BrandListModel;
import com.pelvinia.meikejob_common.model.CertificationModel;
import com.pelvinia.meikejob_common.model.ClockrecordBySteeringModel;
import com.pelvinia.meikejob_common.model.ClockrecordModel;
import com.pelvinia.meikejob_common.model.CompanyHomeModel;
import com.pelvinia.meikejob_common.model.ConsumerEvaluateModel;
import com.pelvinia.meikejob_common.model.DeliveryRecordByJobIdModel;
import com.pelvinia.meikejob_common.model.FindAttentionJobsListModel;
import com.pelvinia.meikejob_common.model.FindCityByProvinceIdModel;
import com.pelvinia.meikejob_common.model.FindDistrictByCityIdModel;
import com.pelvinia.meikejob_common.model.FindInfoListModel;
import com.pelvinia.meikejob_common.model.FindInfoListMoreModel;
import com.pelvinia.meikejob_common.model.FindJobDetailsModel;
import com.pelvinia.meikejob_common.model.FindJobTypeModel;
import com.pelvinia.meikejob_common.model.FindJobsMessageModel;
import com.pelvinia.meikejob_common.model.FindMyDeliveryModel;
import com.pelvinia.meikejob_common.model.FindMyJobByStatusModel;
import com.pelvinia.meikejob_common.model.FindMyResumeModel;
import com.pelvinia.meikejob_common.model.FindProvinceCityDistrictListModel;
import com.pelvinia.meikejob_common.model.FindProvinceListModel;
import com.pelvinia.meikejob_common.model.GetCertifyModel;
import com.pelvinia.meikejob_common.model.GetCheckERCodeModel;
import com.pelvinia.meikejob_common.model.GetCheckUserModel;
import com.pelvinia.meikejob_common.model.GetCheckWordEnableModel;
import com.pelvinia.meikejob_common.model.GetClockrecordByImsuidModel;
import com.pelvinia.meikejob_common.model.GetClockrecordByPromotersAndDayModel;
import com.pelvinia.meikejob_common.model.GetERCodeAndWordModle;
import com.pelvinia.meikejob_common.model.GetFindFloatingAdModel;
import com.pelvinia.meikejob_common.model.GetFindSchoolInfoByCityIdModel;
import com.pelvinia.meikejob_common.model.GetFindSectionContentModel;
import com.pelvinia.meikejob_common.model.GetPromotersByMobileModel;
import com.pelvinia.meikejob_common.model.GetSalarybyimsuidModel;
import com.pelvinia.meikejob_common.model.GetSelectProjectStoreModel;
import com.pelvinia.meikejob_common.model.GetWaitWorkRecodeByPromoterIdModel;
import com.pelvinia.meikejob_common.model.GetWorkRecodeByPromotersModel;
import com.pelvinia.meikejob_common.model.HomeFindContentModel;
import com.pelvinia.meikejob_common.model.HotWordsModel;
import com.pelvinia.meikejob_common.model.InterestResumeModel;
import com.pelvinia.meikejob_common.model.JobListModel;
import com.pelvinia.meikejob_common.model.LetterCityListModel;
import com.pelvinia.meikejob_common.model.NewStorePositionModel;
import com.pelvinia.meikejob_common.model.OssSTSMode;
import com.pelvinia.meikejob_common.model.PClockrecordBySteeringModel;
import com.pelvinia.meikejob_common.model.PlayCredentialsModel;
import com.pelvinia.meikejob_common.model.ProjectsBySteeringModel;
import com.pelvinia.meikejob_common.model.ReadInternJobModel;
import com.pelvinia.meikejob_common.model.RegistCompleteModel;
import com.pelvinia.meikejob_common.model.RongYunModel;
import com.pelvinia.meikejob_common.model.SalaryTypeModel;
import com.pelvinia.meikejob_common.model.SalesClockrecordListModel;
import com.pelvinia.meikejob_common.model.SalesListMode;
import com.pelvinia.meikejob_common.model.SteeringQueryProjectMode;
import com.pelvinia.meikejob_common.model.StoreInfoMode;
import com.pelvinia.meikejob_common.model.StoreManagementListMode;
import com.pelvinia.meikejob_common.model.TokenModel;
import com.pelvinia.meikejob_common.model.UnreadInternJobModel;
import com.pelvinia.meikejob_common.model.UploadimgModer;
import com.pelvinia.meikejob_common.model.UserInfoModel;
import com.pelvinia.meikejob_common.model.VersionModel;
import com.pelvinia.meikejob_common.model.VideoDetailModel;
import com.pelvinia.meikejob_common.model.VideoListModel;
import com.pelvinia.meikejob_common.model.WorkExperienceModel;
import com.pelvinia.meikejob_common.model.XydsFindCampusAmbassadorAuditStatusModel;
import com.pelvinia.meikejob_common.model.XydsFindInviteInfoModel;
import com.pelvinia.meikejob_common.model.XydsFindInviteRecordModel;
import com.pelvinia.meikejob_common.model.XydsIndexModel;
import com.pelvinia.meikejob_common.model.accountv3.PostBindingPhoneModel;
import com.pelvinia.meikejob_common.model.accountv3.PostCreateDeviceCodeModel;
import com.pelvinia.meikejob_common.model.accountv3.PostFindConsumerNameAndIconModel;
import com.pelvinia.meikejob_common.model.accountv3.PostLoginByPwdModel;
import com.pelvinia.meikejob_common.model.accountv3.PostRegisterByPwdModel;
import com.pelvinia.meikejob_common.model.balance.BalanceDetailListModel;
import com.pelvinia.meikejob_common.model.balance.BalanceInfoModel;
import com.pelvinia.meikejob_common.model.imsv2.GetCheckErCodeTokenModel;
import com.pelvinia.meikejob_common.model.imsv2.GetCreateDynamicTokenModel;
import com.pelvinia.meikejob_common.model.imsv2.GetCreateERCodeModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindBankInfoByUidModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindCertificationByUidModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindCertificationDetailsModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindDateCheckWorkAttendanceModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindDatePunchTheClockRecordListModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindMonthCheckWorkAttendanceModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindMonthPunchTheClockRecordDayModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindMyJobListModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindNewJobInvitationRecordListModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindProjectAndStoreListUsedForSelectModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindProjectUsedForSelectModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindPromoterBonusFineListModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindPromoterByPhoneModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindPromoterJobPlanDateMode;
import com.pelvinia.meikejob_common.model.imsv2.GetFindPromoterPunchTheClockRecordDetailModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindPromoterPunchTheClockRecordListModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindPromoterWaitConfirmRecordModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindPunchTheClockRecordModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindRecordByIdModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindSalesReportByConsumerModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindSalesReportByProjectStoreModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindSalesReportMaterModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindStoreDetailModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindStoreListModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindStorePromoterListModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindStoreUsedForSelectModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindStudentCertificationDetailsModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindSupervisorPunchTheClockRecordDetailModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindSupervisorPunchTheClockRecordModel;
import com.pelvinia.meikejob_common.model.imsv2.GetMyWagesModel;
import com.pelvinia.meikejob_common.model.imsv2.GetRepositionModel;
import com.pelvinia.meikejob_common.model.imsv2.GetWagesRecordDetailModel;
import com.pelvinia.meikejob_common.model.imsv2.GetfindSalesReportSkuModel;
import com.pelvinia.meikejob_common.model.imsv2.PostFindJobPlanDateModel;
import com.pelvinia.meikejob_common.model.imsv2.PostFindProjectSimpleInfoModel;
import com.pelvinia.meikejob_common.model.imsv2.PostJobConfirmModel;
import com.pelvinia.meikejob_common.model.imsv2.PostProjectStoreModel;
import com.pelvinia.meikejob_common.model.newcomp.PostEditorInitCompBaseDateModel;
import com.pelvinia.meikejob_common.model.newcomp.PostEditorInitCompLinkDateModel;
import com.pelvinia.meikejob_common.model.newcomp.PostEditorSaveBaseDateModel;
import com.pelvinia.meikejob_common.model.newcomp.PostFindBindSocailStatusDateModel;
import com.pelvinia.meikejob_common.model.newcomp.PostFindCPEnterpriseDateModel;
import com.pelvinia.meikejob_common.model.newcomp.PostFindCompInfoDataModel;
import com.pelvinia.meikejob_common.model.newcomp.PostFindCompNameDataModel;
import com.pelvinia.meikejob_common.model.newcomp.PostFindInfoDataModel;
import com.pelvinia.meikejob_common.model.newcomp.PostFindInfoRealnameDataModel;
import com.pelvinia.meikejob_common.model.newcomp.PostFindInfoSimpleDataModel;
import com.pelvinia.meikejob_common.model.newcomp.PostItemTradesDomainDateModel;
import com.pelvinia.meikejob_common.model.otherv3.FindProjectByStoreAndDateModel;
import com.pelvinia.meikejob_common.model.otherv3.PostCharacteTagModel;
import com.pelvinia.meikejob_common.model.otherv3.PostCreateUploadVideoInfoModel;
import com.pelvinia.meikejob_common.model.otherv3.PostFaceScoreConsumerDetailModel;
import com.pelvinia.meikejob_common.model.otherv3.PostFaceScoreConsumerListModel;
import com.pelvinia.meikejob_common.model.otherv3.PostFaceScoreConsumerRankingListModel;
import com.pelvinia.meikejob_common.model.otherv3.PostFaceScoreJobListModel;
import com.pelvinia.meikejob_common.model.otherv3.PostFindAlbumsModel;
import com.pelvinia.meikejob_common.model.otherv3.PostFindFaceScoreResumeModel;
import com.pelvinia.meikejob_common.model.otherv3.PostFindFeedBackPhotoModel;
import com.pelvinia.meikejob_common.model.otherv3.PostFindSubjectDataModel;
import com.pelvinia.meikejob_common.model.otherv3.PostFindSubjectJobsModel;
import com.pelvinia.meikejob_common.model.otherv3.PostFindSubjectListModel;
import com.pelvinia.meikejob_common.model.otherv3.PostFindSubjectTopByCityModel;
import com.pelvinia.meikejob_common.model.otherv3.PostFindUserInfo;
import com.pelvinia.meikejob_common.model.otherv3.PostHomeFaceScoreConsumerListModel;
import com.pelvinia.meikejob_common.model.otherv3.PostHomeFaceScoreConsumerRankingListModel;
import com.pelvinia.meikejob_common.model.otherv3.PostHomeFaceScoreJobListModel;
import com.pelvinia.meikejob_common.model.otherv3.PostJobClassModel;
import com.pelvinia.meikejob_common.model.otherv3.PostPlayAuthModel;
import com.pelvinia.meikejob_common.model.otherv3.PostPrefectResumeModel;
import com.pelvinia.meikejob_common.model.otherv3.PostSchoolListModel;
import com.pelvinia.meikejob_common.model.payv3.PostFindPaymentRcByPayrollIdsModel;
import com.pelvinia.meikejob_common.model.payv3.PostFindPayrollListModel;
import com.pelvinia.meikejob_common.model.payv3.PostFindPayrollListPagingModel;
import com.pelvinia.meikejob_common.model.payv3.PostFindPayrollOrderDetailModel;
import com.pelvinia.meikejob_common.model.payv3.PostFindPayrollOrderListModel;
import com.pelvinia.meikejob_common.model.payv3.PostFindPayrollOrderStatusModel;
import com.pelvinia.meikejob_common.model.payv3.PostPaymentPayrollModel;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 *  Description: 服务器请求
 */
public interface ApiService {
    /**
     * @param mobile 用户手机
     * @param password 用户登录密码
     * */
    @FormUrlEncoded
    @POST("v1/appAccount/login")
    Observable<AccountLoginModel> postAccountLogin(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * 注册消费者用户
     */
    @FormUrlEncoded
    @POST("v1/appAccount/registerConsumerUser")
    Observable<RegistCompleteModel> postRegisterConsumerUser(@Query("mobile") String mobile
            , @Query("code") String code
            , @Field("password") String password
            , @Query("invitationcode") String invitationcode
            , @Query("longitude") double longitude
            , @Query("latitude") double latitude
            , @Query("iemi") String iemi
            , @Query("icon") String icon
            , @Query("name") String name
            , @Query("sex") int sex
            , @Query("email") String email
            , @Query("school") String school
            , @Query("major") String major
            , @Query("age") int age
            , @Query("birthDay") String birthDay
            , @Query("ext3") String ext3
            , @Query("ext4") String ext4
            , @Query("wtoken") String wtoken
            , @Query("blackBox") String blackBox
    );

    /**
     * 注册用人单位用户
     */
    @FormUrlEncoded
    @POST("v1/appAccount/registerCompanyUser")
    Observable<RegistCompleteModel> postRegisterCompanyUser(@Query("mobile") String mobile
            , @Query("code") String code
            , @Field("password") String password
            , @Query("invitationcode") String invitationcode
            , @Query("longitude") double longitude
            , @Query("latitude") double latitude
            , @Query("iemi") String iemi
            , @Query("icon") String icon
            , @Query("name") String name
            , @Query("provinceId") int provinceId
            , @Query("cityId") int cityId
            , @Query("districtId") int districtId
            , @Query("address") String address
            , @Query("introduce") String introduce
            , @Query("concatUser") String concatUser
            , @Query("concatPhone") String concatPhone
            , @Query("concatPosition") String concatPosition
            , @Query("ext3") String ext3
            , @Query("ext4") String ext4
            , @Query("wtoken") String wtoken
            , @Query("blackBox") String blackBox
    );

    /**
     * 获取版本更新信息
     */
    @GET("v1/getversion")
    Observable<VersionModel> getVersion(@Query("channelname") String channelname);

    /**
     * 启动页日志
     * @param uuid 用户唯一标识
     * @param osType 操作系统类型
     */
    @FormUrlEncoded
    @POST("v1/appAccount/launchlog")
    Observable<BaseModel> postLaunchLog(@Field("uuid") String uuid
            , @Field("osType") int osType);

    /**
     * app登录日志
     * @param uuid 用户唯一标识
     * @param osType 操作系统类型
     */
    @POST("v1/appAccount/loginlog")
    Observable<BaseModel> postLoginLog(@Query("uuid") String uuid
            , @Query("osType") int osType);

    /**
     * 校验用户
     */
    @GET("v2/foxMessage/promoter/checkUser")
    Observable<GetCheckUserModel> getCheckUser(@Query("mobile") String mobile);

    /**
     * 用人单位校验用户
     */
    @GET("v2/foxMessage/supervisor/CompanyUserCheckUser")
    Observable<GetCheckUserModel> getCompanyUserCheckUser(@Query("mobile") String mobile);

    /**
     * 通过验证码修改手机号
     */
    @FormUrlEncoded
    @POST("v1/uc/updateMobileByCode ")
    Observable<BaseModel> postupdateMobileByCode(@Field("mobile") String mobile, @Field("oldPwd") String oldPwd, @Field("code") String code);

    /**
     * 通过验证码重置密码
     */
    @FormUrlEncoded
    @POST("v1/uc/updatePwdByCode")
    Observable<BaseModel> postupdatePwdByCode(@Field("mobile") String mobile, @Field("newPwd") String newPwd, @Field("code") String code);

    /**
     * 退出登录
     */
    @POST("v3/login/logOut")
    Observable<BaseModel> postlogOut();


    /**
     * 用人单位主页
     */
    @GET("v1/uc/companyHome")
    Observable<CompanyHomeModel> getCompanyHome(@Query("jobsId") long jobsId);

    /**
     * 热词搜索
     */
    @GET("v1/job/gethotwords")
    Observable<HotWordsModel> gethotwords();

    /**
     * 浮动广告
     */
    @GET("v1/sectionContent/findFloatingAd")
    Observable<GetFindFloatingAdModel> getFindFloatingAd(@Query("sectionId") int sectionId , @Query("queryTime") long queryTime);

    /**
     * 根据城市id获取区县
     */
    @GET("v1/dict/findDistrictByCityId")
    Observable<FindDistrictByCityIdModel> getFindDistrictByCityId(@Query("cityId") int cityId);

    //找工作模块
    /**
     * 发布招聘
     */
    @POST("v1/job/addjob")
    Observable<BaseModel> addJob(@Query("title") String title
            , @Query("jobTypeId") String jobTypeId
            , @Query("salary") double salary
            , @Query("salaryType") int salaryType
            , @Query("workDay") String workDay
            , @Query("workTime") String workTime
            , @Query("provinceId") int provinceId
            , @Query("cityId") int cityId
            , @Query("districtId") int districtId
            , @Query("workAddress") String workAddress
            , @Query("walatitude") double walatitude
            , @Query("walongitude") double walongitude
            , @Query("userCount") int userCount
            , @Query("jobDescription") String jobDescription
            , @Query("gender") int gender
            , @Query("height") int height
            , @Query("validitytime") String validitytime
            , @Query("contacts") String contacts
            , @Query("mobile") String mobile
            , @Query("salaryRemark") String salaryRemark
            , @Query("weChat") String weChat
            , @Query("jobsId") long jobsId);

    /**
     * 职位描述留言
     */
    @POST("v1/jobsMessage/saveComJobsMessage")
    Observable<BaseModel> PostSaveComJobsMessage(@Query("mId") long mId
            , @Query("description") String description
    );

    /**
     * 消费者职位留言
     */
    @POST("v1/jobsMessage/savePerJobsMessage")
    Observable<BaseModel> PostSavePerJobsMessage(@Query("jobsId") long jobsId
            , @Query("description") String description
    );

    /**
     * 举报职位
     */
    @POST("v1/report/saveReport")
    Observable<BaseModel> PostSaveReport(@Query("jobsId") long jobsId
            , @Query("label") String label
            , @Query("content") String content
    );

    /**
     * 意见反馈
     */
    @POST("v1/suggest/saveSuggest")
    Observable<BaseModel> PostSaveSuggest(@Query("suggestType") int suggestType
            , @Query("email") String email
            , @Query("content") String content
    );

    /**
     * 互动消息
     */
    @GET("v1/jobsMessage/findJobsMessage")
    Observable<FindJobsMessageModel> getFindJobsMessage(@Query("jobsId") long jobsId
            , @Query("page") int page
            , @Query("pageSize") int pageSize
    );

    /**
     * 消费者查看互动列表
     */
    @GET("v1/info/findInfoList")
    Observable<FindInfoListMoreModel> getFindInfoList(@Query("jobsId") long jobsId
            , @Query("page") int page
            , @Query("pageSize") int pageSize
    );

    /**
     * 用人单位查看互动列表
     */
    @GET("v1/info/findCompanyuserInfoList")
    Observable<FindInfoListModel> getFindCompanyuserInfoList(@Query("page") int page
            , @Query("pageSize") int pageSize
    );

    //个人信息模块
    /**
     * v1 我的模块 个人资料详情
     */
    @GET("v1/uc/userinfo")
    Observable<UserInfoModel> getUserinfo();

    /**
     * v1 我的模块 完善消费者用户信息
     */
    @POST("v1/uc/completeConsumerInfo")
    Observable<BaseModel> postCompleteConsumerInfoy(@Query("icon") String icon
            , @Query("name") String name
            , @Query("sex") int sex
            , @Query("email") String email
            , @Query("school") String school
            , @Query("major") String major
            , @Query("age") int age
            , @Query("birthDay") String birthDay
            , @Query("invitationcode") String invitationcode
    );

    /**
     * v1 我的模块 完善用人单位用户信息
     */
    @FormUrlEncoded
    @POST("v1/uc/completeCompanyUserInfo")
    Observable<BaseModel> postCompleteCompanyUserInfo(@Field("icon") String icon
            , @Field("name") String name
            , @Field("provinceId") int provinceId
            , @Field("cityId") int cityId
            , @Field("districtId") int districtId
            , @Field("address") String address
            , @Field("introduce") String introduce
            , @Field("concatUser") String concatUser
            , @Field("concatPhone") String concatPhone
            , @Field("concatPosition") String concatPosition
    );

    /**
     * v1 我的模块 刷新token
     */
    @POST("v1/uc/token")
    Observable<TokenModel> postToken();

    /**
     * v1 找工作模块 获取招聘职位类型
     */
    @GET("v1/job/findJobType")
    Observable<FindJobTypeModel> getFindJobType();

    /**
     * v1 找工作模块 获取计薪方式
     */
    @GET("v1/job/findSalaryType")
    Observable<SalaryTypeModel> findSalaryType();

    /**
     * 职位列表
     */
    @GET("v1/job/getJobList")
    Observable<JobListModel> getJobList(@Query("keywords") String keywords
            , @Query("jobType") String jobType
            , @Query("salaryRemark") String salaryRemark
            , @Query("cityId") String cityId
            , @Query("districtId") String districtId
            , @Query("gender") int gender
            , @Query("latitude") double latitude
            , @Query("longitude") double longitude
            , @Query("gettype") int gettype
            , @Query("page") int page
            , @Query("pageSize") int pageSize
    );

    /**
     * v1 找工作模块 用人单位 查看职位列表
     */
    @GET("v1/job/findJobsByStatusAndComUserId")
    Observable<FindMyJobByStatusModel> getFindMyJobsByStatus(@Query("companyUserId") long companyUserId
            , @Query("statusType") String statusType
            , @Query("page") int page
            , @Query("pageSize") int pageSize
    );

    /**
     * 新增消费者对用人单位的评价
     */
    @POST("v1/consumerEvaluate/saveConsumerEvaluate")
    Observable<BaseModel> postSaveConsumerEvaluate(@Query("companyUserId") long companyUserId
            , @Query("workEnvironment") int workEnvironment
            , @Query("workDescription") int workDescription
            , @Query("workEfficient") int workEfficient
            , @Query("workSynthesize") double workSynthesize
            , @Query("evaluateContent") String evaluateContent
    );

    /**
     * 查看消费者对用人单位的评价
     */
    @GET("v1/consumerEvaluate/findConsumerEvaluate")
    Observable<ConsumerEvaluateModel> getFindConsumerEvaluate(@Query("companyUserId") long companyUserId
            , @Query("page") int page
            , @Query("pageSize") int pageSize
    );


    /**
     * 找工作模块
     * 按职位查看投递记录
     */
    @GET("v1/employ/findDeliveryRecordByJobId")
    Observable<DeliveryRecordByJobIdModel> getDeliveryRecordByJobId(@Query("jobid") long jobid
            , @Query("deliveryStatus") String deliveryStatus
            , @Query("page") int page
            , @Query("pageSize") int pageSize
    );

    /**
     * 找工作模块
     * 投递简历
     * @param jobsid 工作id
     */
    @POST("v1/delivery/addDeliveryRecord")
    Observable<BaseModel> postAddDeliveryRecord(@Query("jobsid") long jobsid);

    /**
     * 找工作模块
     * 职务关注
     */
    @POST("v1/consumerAttentionJobs/addJobsAttention")
    Observable<BaseModel> postAddJobsAttention(@Query("jobsId") long jobsId);

    /**
     * 找工作模块
     * 职位取消关注
     */
    @POST("v1/consumerAttentionJobs/cancleJobsAttention")
    Observable<BaseModel> postCancleJobsAttention(@Query("jobsId") long jobsId);

    /**
     * 找工作模块
     * 消费者职位关注列表
     */
    @GET("v1/consumerAttentionJobs/findMyConsumerAttentionJobsList")
    Observable<FindAttentionJobsListModel> getFindMyConsumerAttentionJobsList(@Query("page") int page
            , @Query("pageSize") int pageSize
    );

    /**
     * 找工作模块
     * 查看简历投递
     */
    @GET("v1/delivery/findMyDelivery")
    Observable<FindMyDeliveryModel> getFindMyDelivery(@Query("deliveryStatus") int deliveryStatus
            , @Query("page") int page
            , @Query("pageSize") int pageSize
    );

    /**
     * 职位详情
     */
    @GET("v1/job/findJobById")
    Observable<FindJobDetailsModel> getFindJobById(@Query("jobsId") long jobsId);

    /**
     * 找工作模块
     * 删除职位
     */
    @POST("v1/job/deletejob")
    Observable<BaseModel> postDeleteJob(@Query("jobid") long jobid);

    /**
     * 找工作模块
     * 重新发布
     */
    @POST("v1/job/refreshJobs")
    Observable<BaseModel> postRefreshJobs(@Query("jobsid") String jobsid);

    /**
     * 找工作模块
     * 修改职位状态
     */
    @POST("v1/job/updateJobStatus")
    Observable<BaseModel> postUpdateJobStatus(@Query("jobsId") String jobsId,@Query("statusType") int statusType);

    /**
     * 消费者修改简历投递状态(删除简历投递记录)
     */
    @POST("v1/delivery/updateMyDeliverystatus")
    Observable<BaseModel> postUpdateMyDeliverystatus(@Query("did") long did);

    /**
     * 修改录用状态
     */
    @POST("v1/employ/updateEmploystatus")
    Observable<BaseModel> postUpdateEmploystatus(@Query("reason") String reason
            , @Query("dids") String dids
            , @Query("deliveryStatus") int deliveryStatus
    );

    //简历管理模块
    /**
     * v1 简历管理模块 我的简历
     */
    @GET("v1/resume/findMyResume")
    Observable<FindMyResumeModel> getFindMyResume();

    /**
     * 简历管理模块 用人单位收藏简历
     */
    @POST("v1/resume/resumeCollection")
    Observable<BaseModel> postResumeCollection(@Query("companyUserId") long companyUserId
            , @Query("resumeId") long resumeId
            , @Query("collectionStatus") int collectionStatus
    );

    /**
     * 用人单位查看感兴趣的简历
     */
    @GET("v1/resume/findResumeInterestByCompanyUserId")
    Observable<InterestResumeModel> getFindResumeInterestByCompanyUserId(@Query("statusType") int statusType
            , @Query("timestamp") long timestamp
            , @Query("page") int page
            , @Query("pageSize") int pageSize
    );

    /**
     * 创建或修改工作经历
     */
    @POST("v1/workExperience/saveWorkExperience")
    Observable<BaseModel>  postSaveWorkExperience(@Query("resumeId") long resumeId
            , @Query("workId") long workId
            , @Query("startTime") long startTime
            , @Query("endTime") long endTime
            , @Query("jobsName")String jobsName
            , @Query("description") String description
    );

    /**
     * 创建或者修改简历
     */
    @FormUrlEncoded
    @POST("v1/resume/modifyResume")
    Observable<BaseModel> postModifyResume(@Field("name") String name
            , @Field("birthDay") String birthDay
            , @Field("sex") int sex
            , @Field("identity") int identity
            , @Field("height") int height
            , @Field("provinceId") int provinceId
            , @Field("cityId") int cityId
            , @Field("districtId") int districtId
            , @Field("areaId") int areaId
            , @Field("school") String school
            , @Field("major") String major
            , @Field("concat") String concat
            , @Field("concatQq") String concatQq
            , @Field("concatEmail") String concatEmail
            , @Field("introduce") String introduce
            , @Field("icon") String icon
    );

    /**
     * 删除工作经历
     */
    @POST("v1/workExperience/delWorkExperience")
    Observable<BaseModel>  postDelWorkExperience(@Query("workId") long workId);


    /**
     * 校验二维码
     */
    @GET("v1/ims/checkERCode")
    Observable<GetCheckERCodeModel> getCheckERCode(@Query("consumerId") long consumerId
            , @Query("erCodeToken") String erCodeToken
            , @Query("uid") long uid
            , @Query("token") String token
    );

    /**
     * 获取二维码和口令
     */
    @GET("v1/ims/getERCodeAndWord")
    Observable<GetERCodeAndWordModle> getERCodeAndWord(@Query("userId") int userId
            , @Query("pid") int pid
            , @Query("sid") int sid
            , @Query("uid") long uid
            , @Query("token") String token
    );

    /**
     * 校验口令是否可用
     */
    @GET("v1/ims/checkWordEnable")
    Observable<GetCheckWordEnableModel> getCheckWordEnable(@Query("consumerId") long consumerId
            , @Query("dynamicToken") String dynamicToken
            , @Query("uid") long uid
            , @Query("token") String token
    );

    /**
     * 根据手机号获取推广员
     */
    @GET("v1/ims/getPromotersByMobile")
    Observable<GetPromotersByMobileModel> getPromotersByMobile(@Query("userid") int userid
            , @Query("pid") int pid
            , @Query("sid") int sid
            , @Query("mobile") String mobile
            , @Query("uid") long uid, @Query("token") String token);

    /**
     * 添加人员
     */
    @POST("v1/ims/addPersonnel")
    Observable<BaseModel> postAddPersonnel(@Query("userid") int userid
            , @Query("consumerId") long consumerId
            , @Query("pid") int pid
            , @Query("sid") int sid
            , @Query("uid") long uid, @Query("token") String token);

    /**
     * 删除人员
     */
    @POST("v1/ims/delImsPersonnel")
    Observable<BaseModel> postRemoveSales(@Query("userid") int userid
            , @Query("personnelId") int personnelId
            , @Query("uid") long uid, @Query("token") String token);

    /**
     * 推广员某天的打卡记录
     */
    @GET("v1/ims/getClockrecordByPromotersAndDay")
    Observable<GetClockrecordByPromotersAndDayModel> getClockrecordByPromotersAndDay(@Query("promotersid") int promotersid
            , @Query("yyyyMMdd") String yyyyMMdd
    );

    /**
     * 获取推广员已确认工作记录
     */
    @GET("v1/ims/getConfirmWorkRecodeByPromoters")
    Observable<GetWorkRecodeByPromotersModel> getWorkRecodeByPromoters(@Query("promotersid") int promotersid
            ,@Query("uid") long uid
            , @Query("token") String token
    );

    /**
     * 获取推广员待确认工作记录
     */
    @GET("v1/ims/getWaitWorkRecodeByPromoterId")
    Observable<GetWaitWorkRecodeByPromoterIdModel> getWaitWorkRecodeByPromoterId(@Query("promoterId") int promoterId
            ,@Query("uid") long uid
            , @Query("token") String token
    );

    /**
     * 修改工作记录状态
     */
    @POST("v1/ims/updateWorkRecodeStatus")
    Observable<BaseModel> postUpdateWorkRecodeStatus(@Query("promotersid") int promotersid
            , @Query("pid") int pid
            , @Query("sid") int sid
            , @Query("imsStatus") int imsStatus
    );

    /**
     * 根据城市id获取学校
     */
    @GET("v1/dict/findSchoolInfoByCityId")
    Observable<GetFindSchoolInfoByCityIdModel> getFindSchoolInfoByCityId(@Query("cityId") int cityId);

    /**
     * 获取省市区列表
     */
    @GET("v1/dict/findProvinceCityDistrictList")
    Observable<FindProvinceCityDistrictListModel> getFindProvinceCityDistrictList();

    /**
     * v1 根据省份id获取城市
     */
    @GET("v1/dict/findCityByProvinceId")
    Observable<FindCityByProvinceIdModel> getFindCityByProvinceId(@Query("provinceId")int provinceId);

    /**
     * v1 获取全部省份
     */
    @GET("v1/dict/findProvinceList")
    Observable<FindProvinceListModel> getFindProvinceList();

    /**
     * 按字母排序的城市列表
     */
    @GET("v1/dict/letterCityList")
    Observable<LetterCityListModel> getletterCityList();

    /**
     * 发现模块
     */
    @GET("v1/sectionContent/findSection")
    Observable<HomeFindContentModel> getFindSection(@Query("sectionIds") String sectionIds);

    /**
     * 获取栏目内容
     */
    @GET("v1/sectionContent/findSectionContent")
    Observable<GetFindSectionContentModel> getFindSectionContent(@Query("sectionId") int sectionId
            , @Query("queryTime") long queryTime
    );


    /**
     * v1 我的模块 头像上传base64
     */
    @FormUrlEncoded
    @POST("v1/uploadAvatar")
    Observable<UploadimgModer> postUploadAvatar(@Field("imgbase64") String imgbase64);

    /**
     * v1 我的模块 资质上传base64
     */
    @FormUrlEncoded
    @POST("v1/uploadCert")
    Observable<UploadimgModer> postUploadCert(@Field("imgbase64") String imgbase64);

    /**
     * v1 图片上传base64
     */
    @FormUrlEncoded
    @POST("v1/uploadImg")
    Observable<UploadimgModer> postUploadImg(@Field("imgbase64") String imgbase64);

    /**
     * 校园大使 学校列表
     */
    @GET("v1/xyds/findSchoolInfos")
    Observable<XydsFindInviteRecordModel> getXydsFindSchoolInfos(@Query("cityId") int cityId, @Query("sortData") String sortData, @Query("jsonFilter") String jsonFilter);

    /**
     * 校园大使首页
     */
    @GET("v1/xyds/index")
    Observable<XydsIndexModel> getXydsIndex();

    /**
     * 视频详情
     * @param videoId
     */
    @GET("v1/brandShow/findVedioById")
    Observable<VideoDetailModel> getFindVedioById(@Query("videoId") int videoId);

    /**
     * 播放视频
     * @param videoId
     */
    @POST("v1/brandShow/playVideo")
    Observable<BaseModel> postPlayVideo(@Query("videoId") int videoId);

    /**
     * 视频点赞
     * @param videoId
     * @param timestamp
     */
    @POST("v1/brandShow/videoThumbUp")
    Observable<BaseModel> postVideoThumbUp(@Query("videoId") int videoId, @Query("timestamp") long timestamp);

    /**
     * 获取播放凭证
     * @param videoId
     */
    @GET("v1/brandShow/getPlayCredentials")
    Observable<PlayCredentialsModel> getPlayCredentials(@Query("videoId") int videoId);

    /**
     * 品牌详情
     * @param brandId
     */
    @GET("v1/brandShow/findbrandById")
    Observable<BrandDetailModel> getFindbrandById(@Query("brandId") int brandId,@Query("page") int page,@Query("pageSize") int pageSize,@Query("timestamp") long timestamp);

    /**
     * 品牌列表
     */
    @GET("v1/brandShow/findbrandList")
    Observable<BrandListModel> getFindbrandList(@Query("page") int page,@Query("pageSize") int pageSize,@Query("timestamp") long timestamp);

    /**
     * 视频列表
     */
    @GET("v1/brandShow/findVideoList")
    Observable<VideoListModel> getFindVideoList(@Query("page") int page,@Query("pageSize") int pageSize,@Query("timestamp") long timestamp,@Query("type") int type);

    /**
     * 校园大使信息
     */
    @GET("v1/xyds/findCampusAmbassadorInfo")
    Observable<AmbassadoriInfoModel> getFindCampusAmbassadoriInfo(@Query("uid") long uid);

    /**
     * 校园大使审核状态
     */
    @GET("v1/xyds/findCampusAmbassadorAuditStatus")
    Observable<XydsFindCampusAmbassadorAuditStatusModel> getXydsFindCampusAmbassadorAuditStatus(@Query("cityId") int cityId, @Query("sortData") String sortData, @Query("jsonFilter") String jsonFilter);

    /**
     * 申请成为校园大使
     */
    @FormUrlEncoded
    @POST("v1/xyds/createCampusAmbassador")
    Observable<BaseModel> getCreateCampusAmbassador(@Query("schoolId") long schoolId
            , @Query("ambaMajor")String ambaMajor
            , @Query("ambaName")String ambaName
            , @Query("ambaSex")int ambaSex
            , @Query("ambaHeight")int ambaHeight
            , @Query("ambaAge")int ambaAge
            , @Query("ambaPicture")String ambaPicture
            , @Field("introduction")String introduction);
    /**
     * 我的邀请记录
     */
    @GET("v1/xyds/findInviteRecord")
    Observable<XydsFindInviteInfoModel> getXydsFindInviteRecord(@Query("page") int page,@Query("pageSize") int pageSize);

    /**
     * 创建邀请记录
     */
    @FormUrlEncoded
    @POST("v1/xyds/createInviteRecord")
    Observable<BaseModel> getCreateInviteRecord(@Query("inviteMobile") String inviteMobile
            , @Query("code") String code
            , @Field("password") String password
    );

    /**
     * 创建推荐记录
     */
    @POST("v1/xyds/createRecommendLog")
    Observable<BaseModel> postCreateRecommendLog(@Query("agencyId") long agencyId
            , @Query("companyUserId") long companyUserId
            , @Query("jobsId") long jobsId
            , @Query("type") int type
    );


    //找工作模块
    /*
    推荐职位
     */
    @GET("v1/job/getRecommendJobs")
    Observable<JobListModel> getRecommendJobs(@Query("keywords") String keywords
            , @Query("isPriority") int isPriority
            , @Query("keywordsType") int keywordsType
    );
    /*
    职位搜索
     */
    @GET("v1/job/getJobList")
    Observable<JobListModel> getSearchJobList(@Query("keywords") String keywords);


    /**
     * 我的证书
     */
    @GET("v1/cert/findCertification")
    Observable<CertificationModel> getFindCertification(@Query("type")int type);


    /**
     * 消费者上传身份证照片
     */
    @FormUrlEncoded
    @POST("v1/cert/uploadIdCard")
    Observable<BaseModel> getUploadIdCard(@Field("type")int type, @Field("idCardPath")String idCardPath);

    /**
     * 获取认证信息
     */
    @GET("v1/cert/getCertify")
    Observable<GetCertifyModel> getCertify(@Query("consumerId")long consumerId);

    /**
     * 提交认证
     */
    @FormUrlEncoded
    @POST("v1/cert/commitCertify")
    Observable<BaseModel> postCommitCertify(@Field("name")String name
            , @Field("school")String school
            , @Field("gradetime")String gradetime
            , @Field("mobile")String mobile
            , @Field("idCard")String idCard
            , @Field("idCardUrl")String idCardUrl
    );

    /**
     * 用人单位 提交企业认证信息
     */
    @FormUrlEncoded
    @POST("v1/cert/addCertificationInfo")
    Observable<BaseModel> postAddCertificationInfo(@Field("companyName") String companyName
            , @Field("concatUser") String concatUser
            , @Field("contactsPhoneNumber") String contactsPhoneNumber
            , @Field("provinceId") int provinceId
            , @Field("cityId") int cityId
            , @Field("districtId") int districtId
            , @Field("companyAddress") String companyAddress
            , @Field("licenseNumber") String licenseNumber
            , @Field("idPositive") String idPositive
            , @Field("idOpposite") String idOpposite
            , @Field("businessLicence") String businessLicence
            , @Field("concatId") String concatId
    );

    /**
     * 提交个人认证信息
     */
    @FormUrlEncoded
    @POST("v1/cert/addPersonalCertification")
    Observable<BaseModel> postAddPersonalCertification(@Field("concatUser") String concatUser
            , @Field("concatPhoneNumber") String concatPhoneNumber
            , @Field("concatId") String concatId
            , @Field("idPositive") String idPositive
            , @Field("idOpposite") String idOpposite
    );

    /**
     * 修改简历工作次数
     */
    @POST("v1/resume/updateWorkTimes")
    Observable<BaseModel> postUpdateWorkTimes(@Query("resumeId") long resumeId, @Query("workTimes") int workTimes);

    /**
     * 保存求职申请
     */
    @FormUrlEncoded
    @POST("v1/jobApplication/saveJobApplication")
    Observable<BaseModel> postSaveJobApplication(@Field("resumeId") String resumeId
            , @Field("provinceId") int provinceId
            , @Field("cityId") int cityId
            , @Field("districtId") int districtId
            , @Field("freeTime") int freeTime
            , @Field("introduce") String introduce
    );

    /**
     * 已读求职申请列表
     */
    @POST("v1/jobApplication/findReadJobApplication")
    Observable<ReadInternJobModel> postFindReadJobApplication(@Query("jobTypeId") long jobTypeId
            , @Query("page") int page
            , @Query("pageSize") int pageSize
    );

    /**
     * 未读求职申请列表
     */
    @POST("v1/jobApplication/findUnreadJobApplication")
    Observable<UnreadInternJobModel> postFindUnreadJobApplication(@Query("jobTypeId") long jobTypeId
            , @Query("timestamp") long timestamp
            , @Query("page") int page
            , @Query("pageSize") int pageSize
    );

    /**
     * 用人单位读取求职申请
     */
    @POST("v1/jobApplication/readJobApplicationByCompany")
    Observable<BaseModel> postReadJobApplicationByCompany(@Query("jobApplicationId") long jobApplicationId);

    /**
     * 督导查询项目
     */
    @GET("v1/ims/getProjectByImsuid")
    Observable<SteeringQueryProjectMode> getSteeringProject(@Query("userid") int userid
            , @Query("token") String token
            , @Query("uid") long uid
            , @Query("timestamp") long timestamp);

    /**
     * 信息管理 门店列表接口
     */
    @GET("v1/ims/getImsMsStoreList")
    Observable<StoreManagementListMode> getStoreManagementList(@Query("page") int page
            , @Query("pageSize") int pageSize
            , @Query("pid") int pid
            , @Query("storeName") String storeName
            , @Query("storeStatus") String storeStatus
            , @Query("timestamp") long timestamp
            , @Query("token") String token
            , @Query("uid") long uid
            , @Query("userid") long userid
    );

    /**
     * 获取项目门店
     */
    @GET("v1/ims/getProjectStoreByPidAndSid")
    Observable<StoreInfoMode> getProjectStoreByPidAndSid(@Query("pid") int pid
            , @Query("sid") int sid
            , @Query("uid") long uid
            , @Query("token") String token);
    /**
     * 信息管理 门店推广员列表
     */
    @GET("v1/ims/getImsMsPromoterByPidAndSid")
    Observable<SalesListMode> getImsMsPromoterByPidAndSid(@Query("userid") int userid
            , @Query("pid") int pid
            , @Query("sid") int sid
            , @Query("page") int page
            , @Query("timestamp") long timestamp
            , @Query("uid") long uid
            , @Query("token") String token
    );
    /*
    督导项目列表
     */
    @GET("v1/ims/getProjectsBySteering")
    Observable<ProjectsBySteeringModel> getProjectsBySteering(@Query("steeringid") int steeringid
            , @Query("yyyyMMdd") String yyyyMMdd
            , @Query("uid") long uid
            , @Query("token") String token
            , @Query("isTime") int isTime
    );
    /*
    获取签到记录
     */
    @GET("v1/ims/getPClockrecordBySteering")
    Observable<PClockrecordBySteeringModel> getPClockrecordBySteering(@Query("steeringid") int steeringid
            , @Query("imsstatus") int imsstatus
            , @Query("pid") int pid
            , @Query("yyyyMMdd")  String yyyyMMdd
            , @Query("page") int page
            , @Query("pageSize") int pageSize
            , @Query("uid") long uid
            , @Query("token") String token
    );
    /*
    推广员工资
     */
    @GET("v2/supms/promoter/myWages")
    Observable<GetMyWagesModel> getMyWages();
    /*
    工资明细详情
     */
    @GET("v2/supms/promoter/wagesRecordDetail")
    Observable<GetWagesRecordDetailModel> getWagesRecordDetail(@Query("psId") int psId);
    /*
    根据项目门店查询签到详情
     */
    @GET("v1/ims/getClockrecordBySteeringAndPidAndSid")
    Observable<ClockrecordBySteeringModel> getClockrecordBySteeringAndPidAndSid(@Query("steeringid") int steeringid
            , @Query("pid") int pid
            , @Query("sid") int sid
            , @Query("uid") long uid
            , @Query("token") String token
    );
    /*
    督导查询签到记录
    */
    @GET("v1/ims/getClockrecordBySteering")
    Observable<ClockrecordModel> getClockrecordBySteering(@Query("steeringid") int steeringid
            , @Query("pid") int pid
            , @Query("yyyyMMdd") String yyyyMMdd
            , @Query("uid") long uid
            , @Query("token") String token
    );

    /*
    签到
     */
    @POST("v1/ims/submitclockrecord")
    Observable<ClockrecordBySteeringModel> postSubmitclockrecord(@Query("userid") int userid
            , @Query("imsutype") int imsutype
            , @Query("latitude") double latitude
            , @Query("longitude") double longitude
            , @Query("pid") int pid
            , @Query("sid") int sid
            , @Query("picurl") String picurl
            , @Query("crid") int crid
            , @Query("crtype") int crtype
            , @Query("remark") String remark
            , @Query("address") String address
            , @Query("uid") long uid
            , @Query("token") String token
    );
    /*
    签到记录
     */
    @GET("v1/ims/getClockrecordListBySteering")
    Observable<SalesClockrecordListModel> getClockrecordListBySteering(@Query("steeringid") int steeringid
            , @Query("imsstatus") String imsstatus
            , @Query("pid") int pid
            , @Query("yyyyMMdd") String yyyyMMdd
            , @Query("page")int page
            , @Query("pageSize") int pageSize
            , @Query("uid") long uid
            , @Query("token") String token
    );

    /*
    工资条
     */
    @GET("v1/ims/getsalarybyimsuid")
    Observable<GetSalarybyimsuidModel> getSalarybyimsuid(@Query("userid") int userid
            , @Query("stype") int stype
            , @Query("page")int page
            , @Query("pageSize") int pageSize
    );

    /**
     * v1 简历管理模块 查看工作经历
     */
    @GET("v1/workExperience/findWorkExperience")
    Observable<WorkExperienceModel> getFindWorkExperience(@Query("resumeId")long resumeId);

    /*
    纠正门店位置
     */
    @POST("v1/ims/correctionStores")
    Observable<BaseModel> postCorrectionStores(@Query("steeringid") int steeringid
            , @Query("latitude") double latitude
            , @Query("longitude") double longitude
            , @Query("sid") int sid
            , @Query("picurl") String picurl
            ,@Query("remark") String remark
            ,@Query("address") String address
            ,@Query("pid") int pid
            ,@Query("timestamp") long timestamp
            , @Query("uid") long uid
            , @Query("token") String token
    );

    /*
    获取门店最新定位
     */
    @GET("v1/ims/getNewStorePositioning")
    Observable<NewStorePositionModel> getNewStorePositioning(@Query("imsid") int imsid
            , @Query("imsutype") int imsutype
            , @Query("pid") int pid
            , @Query("sid") int sid
            , @Query("timestamp") long timestamp
            , @Query("uid") long uid
            , @Query("token") String token
    );
    /*
    签到记录详情数据
     */
    @GET("v1/ims/getClockrecordByImsuid")
    Observable<GetClockrecordByImsuidModel> getClockrecordByImsuid(@Query("userid") int userid
            , @Query("imsutype") int imsutype
            , @Query("pid") int pid
            , @Query("yyyyMM") String yyyyMM
            , @Query("page") int page
            , @Query("pageSize") int pageSize
    );

    /**
     * 获取Oss授权信息
     */
    @GET("v1/getStsInfo")
    Observable<OssSTSMode> getOssSTSToken();

    /**
     * 查看绑定银行卡信息
     */
    @GET("v1/bank/findBankInfoByUid")
    Observable<GetFindBankInfoByUidModel> getFindBankInfoByUid();

    /**
     * 编辑银行卡
     */
    @POST("v1/bank/editBank")
    Observable<BaseModel> postEditBank(@Query("code") String code
            , @Query("bankCityId") int bankCityId
            , @Query("bankCardId") int bankCardId
            , @Query("bankName") String bankName
            , @Query("bankNo") String bankNo
            , @Query("cardholderName") String cardholderName
            , @Query("mobile") String mobile
    );


    /**
     * 绑定手机号
     */
    @POST("v3/register/bindingPhone")
    Observable<PostBindingPhoneModel> postBindingPhone(@Query("phone") String phone
            , @Query("code") String code
            , @Query("tpToken") String tpToken
            , @Query("tpType") String tpType
            , @Query("tpName") String tpName
            , @Query("tpIcon") String tpIcon
    );

    /**
     * 切换身份
     */
    @POST("v3/account/switchIdentity")
    Observable<com.pelvinia.meikejob_common.model.accountv3.UserInfoModel> postSwitchIdentity(@Query("userType") int userType);

    /**
     * 验证手机号是否已注册
     */
    @POST("v3/beforeEntry/validatePhoneRegistered")
    Observable<PostLoginByPwdModel> postValidatePhoneRegistered(@Query("phone") String phone);

    /**
     * 验证手机号是否已绑定
     */
    @POST("v3/beforeEntry/validatePhoneBound")
    Observable<PostLoginByPwdModel> postValidatePhoneBound(@Query("phone") String phone
            , @Query("tpType") String tpType
            , @Query("tpToken") String tpToken
            , @Query("tpName") String tpName
            , @Query("tpIcon") String tpIcon
    );
    /**
     * 验证第三方账号是否已绑定
     */
    @POST("v3/beforeEntry/validateTpTokenBound")
    Observable<PostLoginByPwdModel> postValidateTpTokenBound(@Query("tpToken") String tpToken
            , @Query("tpType") String tpType
    );
    /**
     * 发送验证码<手机>
     */
    @POST("v3/sms/sendVerifyCode")
    Observable<BaseModel> postSendVerifyCode(@Query("phone") String phone);
    /**
     * 密码登录
     */
    @FormUrlEncoded
    @POST("v3/login/password")
    Observable<PostLoginByPwdModel> postLoginByPwd(@Query("phone") String phone
            , @Field("passWord") String passWord
    );
    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("v3/account/updatePassWord")
    Observable<BaseModel> postUpdatePassWord(@Field("oldPassWord") String oldPassWord
            , @Field("newPassWord") String newPassWord
    );
    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("v3/account/forgetPassWord")
    Observable<BaseModel> postForgetPassWord(@Query("phone") String phone
            , @Query("code") String code
            , @Field("newPassWord") String newPassWord
    );
    /**
     * 密码注册
     */
    @FormUrlEncoded
    @POST("v3/register/password")
    Observable<PostRegisterByPwdModel> postRegisterByPwd(@Query("phone") String phone
            , @Field("passWord") String passWord
            , @Query("code") String code
    );
    /**
     * 查看消费者信息
     */
    @POST("v3/consumer/findUserInfo")
    Observable<PostFindUserInfo> postFindUserInfo();

    /**
     * Sends the new icon reference only as the headIcon query parameter, because the method is not
     * form-encoded and so has no Field body. Retrofit URL-encodes the value, so a full URL such as
     * one with slashes and a query string arrives intact. A null headIcon is dropped from the
     * query entirely, so the server receives no parameter at all rather than an empty one. Because
     * the path has no leading slash, it is appended to the base URL's path. The result is the
     * plain BaseModel, so the caller gets only the server's status and no updated profile.
     */
    @POST("v3/consumer/updateHeadIcon")
    Observable<BaseModel> postUpdateHeadIcon(@Query("headIcon") String headIcon);

    /**
     * Every field travels in the query string, and the parameter order here is the order callers
     * must pass them. Several neighbouring Strings (nickName, realName, birthday, schoolCode)
     * would compile if swapped, so positions matter. Null Strings are omitted from the request,
     * which lets a caller leave those fields out. The primitive sex, provinceId and cityId can
     * never be null and are always sent, for example as sex=0&provinceId=0&cityId=0 when the
     * caller has no value. No response data comes back beyond BaseModel, so callers refetch with
     * postFindUserInfo to see the result.
     */
    @POST("v3/consumer/updateUserInfo")
    Observable<BaseModel> postUpdateUserInfo(@Query("nickName") String nickName
            ,@Query("realName") String realName
            ,@Query("sex") int sex
            ,@Query("birthday") String birthday
            ,@Query("schoolCode") String schoolCode
            ,@Query("jobIntension") String jobIntension
            ,@Query("provinceId") int provinceId
            ,@Query("cityId") int cityId
    );

    /**
     * Looks up a display name and icon from an account code passed as the accountCode query
     * parameter, and returns them in PostFindConsumerNameAndIconModel. Unlike postFindUserInfo,
     * which takes no arguments, the code identifies whose name and icon are wanted, so it can be
     * called with another user's account code. A null accountCode is left out of the URL, and the
     * request goes out without that parameter. The relative path resolves under the base URL's
     * path.
     */
    @POST("v3/consumer/findConsumerNameAndIcon")
    Observable<PostFindConsumerNameAndIconModel> postFindConsumerNameAndIcon(@Query("accountCode") String accountCode);

    /**
     * 查看颜值简历
     */
    @POST("v3/resume/findFaceScoreResume")
    Observable<PostFindFaceScoreResumeModel> postFindFaceScoreResume();

    /**
     * 完善简历
     */
    @POST("v3/resume/perfect")
    Observable<BaseModel> postPrefectResume(@Query("realName") String realName
            , @Query("sex") int sex
            , @Query("birthday") String birthday
            , @Query("height") int height
            , @Query("schoolCode") String schoolCode
    );
    /**
     * 查看项目门店基本信息
     */
    @POST("v3/supms/findBaseInfo")
    Observable<PostPrefectResumeModel> postPrefectResume(@Query("psId") int psId);

    /**
     * 编辑颜值简历
     */
    @POST("v3/resume/operateFaceScoreResume")
    Observable<BaseModel> postOperateFaceScoreResume(@Query("stature") int stature
            , @Query("weight") int weight
            , @Query("bwh") String bwh
            , @Query("shoeSize") int shoeSize
            , @Query("identity") String identity
            , @Query("profile") String profile
            , @Query("characteTagIdStr") String characteTagIdStr
    );
    /**
     * 特征标签 公共参数
     */
    @POST("v3/dDictionary/characteTag")
    Observable<PostCharacteTagModel> postCharacteTag(@Query("version") int version);

    /**
     * 职位分类 公共参数
     */
    @POST("v3/dDictionary/jobClass")
    Observable<PostJobClassModel> postJobClass(@Query("version") int version);

    /**
     * 学校列表
     */
    @POST("v3/dDictionary/school")
    Observable<PostSchoolListModel> postSchoolList(@Query("version") int version);

    /**
     * 首页颜值人才列表
     */
    @POST("v3/faceRecruit/homeFaceScoreConsumerList")
    Observable<PostHomeFaceScoreConsumerListModel> postHomeFaceScoreConsumerList(@Query("cityId") int cityId);

    /**
     * 城市置顶专题
     */
    @POST("v3/faceRecruit/findSubjectTopByCity")
    Observable<PostFindSubjectTopByCityModel> postFindSubjectTopByCity(@Query("cityId") int cityId);

    /**
     * 专题库
     */
    @POST("/v3/index/subjectLibrary")
    Observable<PostFindSubjectDataModel> postFindSubjectLibrary(@Query("page") int page
            ,@Query("pageSize") int pageSize
            , @Query("searchTime") long searchTime
            , @Query("cityId") int cityId
    );
    /**
     * 专题数据
     */
    @POST("v3/faceRecruit/findSubjectData")
    Observable<PostFindSubjectDataModel> postFindSubjectData(@Query("page") int page
            ,@Query("pageSize") int pageSize
            , @Query("cityId") int cityId
            , @Query("searchTime") long searchTime
    );

    /**
     * 专题列表
     */
    @POST("v3/faceRecruit/findSubjectList")
    Observable<PostFindSubjectListModel> postFindSubjectList(@Query("pageNum") int pageNum
            , @Query("subjectId") int subjectId
            , @Query("searchTime") long searchTime
    );
    /**
     * 专题职位
     */
    @POST("v3/faceRecruit/findSubjectJobs")
    Observable<PostFindSubjectJobsModel> postFindSubjectJobs(@Query("subjectId") int subjectId);
    /**
     * 首页颜值人才排行榜
     */
    @POST("v3/faceRecruit/homeFaceScoreConsumerRankingList")
    Observable<PostHomeFaceScoreConsumerRankingListModel> postHomeFaceScoreConsumerRankingList(@Query("cityId") int cityId);
    /**
     * 颜值人才列表
     */
    @POST("v3/faceRecruit/faceScoreConsumerList")
    Observable<PostFaceScoreConsumerListModel> postFaceScoreConsumerList(@Query("jobClassIds") String jobClassIds
            , @Query("cityId") Integer cityId, @Query("sex") Integer sex, @Query("seq") String seq
            , @Query("pageNum") int pageNum, @Query("searchTime") long searchTime
    );

    /**
     * 颜值人才排行榜
     */
    @POST("v3/faceRecruit/faceScoreConsumerRankingList")
    Observable<PostFaceScoreConsumerRankingListModel> postFaceScoreConsumerRankingList(@Query("cityId") int cityId
            , @Query("pageNum") int pageNum
            , @Query("searchTime") long searchTime);

    /**
     * 首页颜值职位列表
     */
    @POST("v3/faceRecruit/homeFaceScoreJobList")
    Observable<PostHomeFaceScoreJobListModel> postHomeFaceScoreJobList(@Query("cityId") int cityId);

    /**
     * 颜值职位列表
     */
    @POST("v3/faceRecruit/faceScoreJobList")
    Observable<PostFaceScoreJobListModel> postFaceScoreJobList(@Query("jobClassIds") String jobClassIds
            , @Query("salaryMethods") String salaryMethods
            , @Query("cityId") Integer cityId
            , @Query("sex") Integer sex
            , @Query("seq") String seq
            , @Query("pageNum") int pageNum
            , @Query("searchTime") long searchTime
            , @Query("latitude") double latitude
            , @Query("longitude") double longitude
    );

    /**
     * 颜值人才详情
     */
    @POST("v3/faceRecruit/faceScoreConsumerDetail")
    Observable<PostFaceScoreConsumerDetailModel> postFaceScoreConsumerDetail(@Query("consumerId") long consumerId);

    //相册
    @POST("v3/consumer/albums/findAlbums")
    Observable<PostFindAlbumsModel> postFindAlbums();

    /**
     * Registers an already stored photo with the album by sending its path string and seq as query
     * parameters, not by uploading image bytes; the request has no form or multipart body. Both
     * values are Strings, so a caller that swaps them still compiles. Retrofit percent-encodes
     * each value, so characters such as slashes or spaces in the path survive the trip. A null seq
     * is simply omitted. The result is only BaseModel, so callers reload the album through
     * postFindAlbums to see the new entry.
     */
    @POST("v3/consumer/albums/uploadPhotoPath")
    Observable<BaseModel> postUploadPhotoPath(@Query("path") String path
            , @Query("seq") String seq
    );

    /**
     * Attaches a video to the album by its videoId, sent as a String query parameter. The same
     * String form is taken by postPlayAuth, while the v1 brandShow video calls use an int videoId,
     * so ids from the two groups are not interchangeable at compile time. No video bytes pass
     * through this request; only the identifier is sent. The response is the plain BaseModel
     * status. As with the other album calls, the relative path is appended to the base URL's path.
     */
    @POST("v3/consumer/albums/uploadVideo")
    Observable<BaseModel> postUploadVideo(@Query("videoId") String videoId);

    /**
     * Takes no arguments and posts an empty request to the album VOD path, returning
     * PostCreateUploadVideoInfoModel. Because nothing is sent, what the server returns depends
     * only on the session the HTTP client carries, not on any value from the caller. Its path sits
     * under the same consumer albums prefix as postUploadVideo, and the String videoId that
     * postUploadVideo takes is of the same type as a value a caller could read from this model.
     */
    @POST("v3/consumer/albums/vod/createUploadVideoInfo")
    Observable<PostCreateUploadVideoInfoModel> postCreateUploadVideoInfo();

    //获取视频播放凭证
    @POST("v3/aliyun/vod/playAuth")
    Observable<PostPlayAuthModel> postPlayAuth(@Query("videoId") String videoId);

    //上传反馈照片
    @POST("v3/supms/projectStore/feedBack/uploadPhoto")
    Observable<BaseModel> postUploadPhoto(@Query("pId") int pId
            ,@Query("psId") int psId
            ,@Query("boxId") int boxId
            ,@Query("photoUrl") String photoUrl
            ,@Query("date") String date
    );

    //推广员打卡
    @POST("v2/supms/promoter/promoterPunchTheClock")
    Observable<BaseModel> postPromoterPunchTheClock(@Query("jobPlanId") int jobPlanId
            ,@Query("psId") int psId
            ,@Query("latitude") double latitude
            ,@Query("longitude") double longitude
            ,@Query("picurl") String picurl
            ,@Query("remark") String remark
            ,@Query("address") String address
            ,@Query("type") int type
    );
    //督导打卡
    @POST("/v2/supms/supervisor/supervisorPunchTheClock ")
    Observable<BaseModel> postSupervisorPunchTheClock(@Query("sId") int sId
            ,@Query("latitude") double latitude
            ,@Query("longitude") double longitude
            ,@Query("picurl") String picurl
            ,@Query("remark") String remark
            ,@Query("address") String address
            ,@Query("type") int type
    );
    //更新工作时间
    @POST("v2/supms/editClockIn")
    Observable<BaseModel> postJobConfirm(@Query("psId") int psId
    ,@Query("clockStartTime") String clockStartTime
    ,@Query("clockEndTime") String clockEndTime
    ,@Query("range") int range
    ,@Query("startPlayTime") String startPlayTime
    ,@Query("endPlayTime") String endPlayTime
    );
    //选择项目门店
    @GET("v2/foxMessage/promoter/selectProjectStore")
    Observable<GetSelectProjectStoreModel> getSelectProjectStore(@Query("queryTime") long queryTime);

    //根据消费者选择项目门店
    @GET("v2/foxMessage/supervisor/selectProjectStoreByConsumerId")
    Observable<GetSelectProjectStoreModel> getSelectProjectStoreByConsumerId(@Query("consumerId") long consumerId
            ,@Query("queryTime") long queryTime
    );

    //创建动态口令
    @GET("v2/supms/supervisor/createDynamicToken")
    Observable<GetCreateDynamicTokenModel> getCreateDynamicToken(@Query("psId") int psId);

    //创建二维码
    @GET("v2/supms/supervisor/createERCode")
    Observable<GetCreateERCodeModel> getCreateERCode(@Query("psId") int psId);

    //根据手机号查找推广员
    @GET("v2/supms/supervisor/findPromoterByPhone")
    Observable<GetFindPromoterByPhoneModel> getFindPromoterByPhoneModel(@Query("psId") int psId
    ,@Query("phoneNumber") String phoneNumber
    );

    //添加推广员
    @POST("v2/supms/supervisor/addPromoter")
    Observable<BaseModel> postAddPromoter(@Query("personnelId") long personnelId
            ,@Query("psId") int psId
    );

    //删除推广员
    @POST("v2/supms/supervisor/deletePromoter")
    Observable<BaseModel> postDeletePromoter(@Query("personnelId") long personnelId
            ,@Query("psId") int psId
    );

    //校验动态口令
    @GET("v2/supms/promoter/checkDynamicToken")
    Observable<GetCheckWordEnableModel> getCheckDynamicToken(@Query("dynamicToken") String dynamicToken);

    //校验二维码token
    @GET("v2/supms/promoter/checkErCodeToken")
    Observable<GetCheckErCodeTokenModel> getCheckErCodeToken(@Query("erCodeToken") String erCodeToken);

    //查看记录详情
    @GET("v2/supms/supervisor/findPromoterPunchTheClockRecordDetail")
    Observable<GetFindPromoterPunchTheClockRecordDetailModel> getFindPromoterPunchTheClockRecordDetail(@Query("recordId") int recordId
        ,@Query("token") String token
    );

    //推广员打卡记录列表
    @GET("v2/supms/supervisor/findPromoterPunchTheClockRecordList")
    Observable<GetFindPromoterPunchTheClockRecordListModel> getFindPromoterPunchTheClockRecordList(@Query("pid") int pId
            ,@Query("queryDate") String queryDate
            ,@Query("queryStatus") String queryStatus
            ,@Query("page") int page
            ,@Query("pageSize") int pageSize
            ,@Query("timestamp") long timestamp
    );

    //督导打卡记录
    @GET("v2/supms/supervisor/findSupervisorPunchTheClockRecord")
    Observable<GetFindSupervisorPunchTheClockRecordModel> getFindSupervisorPunchTheClockRecord(@Query("sId") int sId);

    //督导打卡记录详情
    @GET("v2/supms/supervisor/findSupervisorPunchTheClockRecordDetail")
    Observable<GetFindSupervisorPunchTheClockRecordDetailModel> getFindSupervisorPunchTheClockRecordDetail(@Query("recordId") int recordId);

    //查看项目内门店列表
    @GET("v2/supms/supervisor/findProjectAndStoreListUsedForSelect")
    Observable<GetFindProjectAndStoreListUsedForSelectModel> getFindProjectAndStoreListUsedForSelect(@Query("queryStatus") int queryStatus);

    //查看项目列表
    @GET("v2/supms/supervisor/findProjectUsedForSelect")
    Observable<GetFindProjectUsedForSelectModel> getFindProjectUsedForSelect(@Query("queryStatus") int queryStatus);

    //查看门店列表
    @GET("v2/supms/supervisor/findStoreUsedForSelect")
    Observable<GetFindStoreUsedForSelectModel> getFindStoreUsedForSelect();

    //项目门店
    @POST("v2/supms/supervisor/projectStore")
    Observable<PostProjectStoreModel> postProjectStore(@Query("pId") int pId);

    //实名认证信息
    @GET("v2/certification/consumer/findCertificationByUid")
    Observable<GetFindCertificationByUidModel> getFindCertificationByUid();

    //实名认证详情
    @GET("v2/certification/consumer/findCertificationDetails")
    Observable<GetFindCertificationDetailsModel> getFindCertificationDetails(@Query("certificationId") int certificationId);

    //学生认证详情
    @GET("v2/certification/consumer/findStudentCertificationDetails")
    Observable<GetFindStudentCertificationDetailsModel> getFindStudentCertificationDetails(@Query("studentCertificationId") int studentCertificationId);

    //编辑学生认证
    @POST("v2/certification/consumer/editStudentCertification")
    Observable<BaseModel> postEditStudentCertification(@Query("studentCertificationId") int studentCertificationId
            ,@Query("idCard") String idCard
            ,@Query("name") String name
            ,@Query("studentIdPhoto") String studentIdPhoto
            ,@Query("cityId") int cityId
            ,@Query("education") int education
            ,@Query("enrollment") String enrollment
            ,@Query("isCertification") int isCertification
            ,@Query("schoolId") int schoolId
    );

    //编辑实名认证
    @POST("v2/certification/consumer/editCertification")
    Observable<BaseModel> postEditCertification(@Query("certificationId") int certificationId
            ,@Query("idCard") String idCard
            ,@Query("name") String name
            ,@Query("reversePic") String reversePic
            ,@Query("positivePic") String positivePic
            ,@Query("validity") String validity
    );

    //用人单位根据日期查询人员考勤情况
    @GET("v2/supms/supervisor/findDatePunchTheClockRecordList")
    Observable<GetFindDatePunchTheClockRecordListModel> getFindDatePunchTheClockRecordList(@Query("queryDate") String queryDate);

    //月份查找打卡记录共多少条
    @GET("v2/supms/supervisor/findMonthPunchTheClockRecordDay")
    Observable<GetFindMonthPunchTheClockRecordDayModel> getFindMonthPunchTheClockRecordDay(@Query("queryDate") String queryDate);

    //纠正门店位置
    @POST("v2/supms/supervisor/CorrectionStores")
    Observable<BaseModel> postCorrectionStores(@Query("sId") int sId
            ,@Query("latitude") double latitude
            ,@Query("longitude") double longitude
            ,@Query("address") String address
    );
    //提交SKU销售报告
    @POST("v2/supms/salesreport/subSkuReportByConsumer")
    Observable<BaseModel> postSubSkuReportByConsumer(@Query("date") String date
            ,@Query("psid") int psid
            , @Query("reports") String reports
    );
    //提交物料报告
    @POST("v2/supms/salesreport/subMatterReportByConsumer")
    Observable<BaseModel> postSubMatterReportByConsumer(@Query("date") String date
            ,@Query("psid") int psid
            , @Query("reports") String reports
    );
    //消费者销售报告
    @GET("v2/supms/salesreport/findSalesReportByConsumer")
    Observable<GetFindSalesReportByConsumerModel> getFindSalesReportByConsumer();

    //项目门店销售报告
    @GET("v2/supms/salesreport/findSalesReportByProjectStore")
    Observable<GetFindSalesReportByProjectStoreModel> getFindSalesReportByProjectStore(@Query("psId") int psId);

    //物料报告
    @GET("v2/supms/salesreport/findSalesReportMater")
    Observable<GetFindSalesReportMaterModel> getFindSalesReportMater(@Query("date") String date
            ,@Query("psid") int psid
    );

    //SKU销售报告
    @GET("v2/supms/salesreport/findSalesReportSku")
    Observable<GetfindSalesReportSkuModel> getfindSalesReportSku(@Query("date") String date
            ,@Query("psid") int psid
    );
    //查找月已打卡和打卡总次数
    @GET("v2/supms/promoter/findMonthCheckWorkAttendance")
    Observable<GetFindMonthCheckWorkAttendanceModel> getFindMonthCheckWorkAttendance(@Query("queryMonth") String queryMonth);

    //查找某日期推广员工作出勤情况
    @GET("v2/supms/promoter/findDateCheckWorkAttendance")
    Observable<GetFindDateCheckWorkAttendanceModel> getFindDateCheckWorkAttendance(@Query("version") String version);

    //根据日期查询推广员已匹配工作
    @GET("v2/supms/promoter/findMyJobList")
    Observable<GetFindMyJobListModel> getFindMyJobList(@Query("queryTime") long queryTime
    ,@Query("page") int page
    ,@Query("pageSize") int pageSize
    );

    //推广员确认工作
    @POST("v2/supms/promoter/jobConfirm")
    Observable<PostJobConfirmModel> postJobConfirm(@Query("recordId") int recordId
    , @Query("status") int status
    );

    //推广员待确认记录
    @GET("v2/supms/promoter/findPromoterWaitConfirmRecord")
    Observable<GetFindPromoterWaitConfirmRecordModel> getFindPromoterWaitConfirmRecord();

    //推广员打卡记录
    @GET("v2/supms/promoter/findPunchTheClockRecord")
    Observable<GetFindPunchTheClockRecordModel> getFindPunchTheClockRecord(@Query("recordId") int recordId);

    //根据id查询记录
    @GET("v2/supms/promoter/findRecordById")
    Observable<GetFindRecordByIdModel> getFindRecordById(@Query("recordId") int recordId);

    //根据日期查询人员新岗位邀请记录
    @GET("v2/supms/promoter/findNewJobInvitationRecordList")
    Observable<GetFindNewJobInvitationRecordListModel> getFindNewJobInvitationRecordList(@Query("queryTime") long queryTime
            ,@Query("page") int page
            ,@Query("pageSize") int pageSize
    );

    //根据项目门店推广员信息
    @GET("v2/supms/supervisor/findStorePromoterList")
    Observable<GetFindStorePromoterListModel> getFindStorePromoterList(@Query("psId") int psId
            ,@Query("page") int page
            ,@Query("pageSize") int pageSize
            ,@Query("timestamp") long timestamp
    );
    //重新定位
    @GET("v2/supms/reposition")
    Observable<GetRepositionModel> getReposition(@Query("psId") Integer psId
            ,@Query("sId") Integer sId
    );

    /*
        查询推广员工作排期
     */
    @GET("v2/supms/supervisor/findPromoterJobPlanDate")
    Observable<GetFindPromoterJobPlanDateMode> getFindPromoterJobPlanDate(@Query("consumerId") long consumerId
            ,@Query("psId") int psId
    );

    /**
     * 查询工作排期
     */
    @POST("/v3/supms/projectStore/findJobPlanDate")
    Observable<PostFindJobPlanDateModel> postFindJobPlanDate(@Query("psId") int psId
            ,@Query("userId") long userId
    );

    /**
     * 查询项目门店简要信息
     */
    @POST("/v3/supms/projectStore/findSimpleInfo")
    Observable<PostFindProjectSimpleInfoModel> postFindProjectSimpleInfo(@Query("sId") int sId
            ,@Query("userId") long userId
    );

    /**
     * 根据门店和日期查询项目
     */
    @POST("v3/supms/project/findProjectByStoreAndDate")
    Observable<FindProjectByStoreAndDateModel> postFindProjectByStoreAndDate(@Query("sId") int sId
            ,@Query("date") String date
    );

    /**
     * 查询订单详情
     * @param paymentRc 发薪订单号
     */
    @POST("v3/payroll/findPayrollOrderDetail")
    Observable<PostFindPayrollOrderDetailModel> postFindPayrollOrderDetail(@Query("payrollIds")String payrollIds
            ,@Query("paymentRc")String paymentRc
    );

    /**
     * 查询发薪订单列表
     * @param payrollIds 工资条ID
     */
    @POST("v3/payroll/findPayrollList")
    Observable<PostFindPayrollListModel> postFindPayrollList(@Query("payrollIds")String payrollIds);

    /**
     * 修改工作签到时间
     */
    @POST("v3/supms/changeAttendanceInfo")
    Observable<BaseModel> postChangeAttendanceInfo(@Query("psId") int psId
            ,@Query("startClockTime") String startClockTime
            ,@Query("endClockTime") String endClockTime
            ,@Query("startPlayTime") String startPlayTime
            ,@Query("endPlayTime") String endPlayTime
            ,@Query("range") int range
            ,@Query("reason") String reason
    );

    /**
     * 修改推广员休息日
     */
    @POST("v3/supms/changeRestDate")
    Observable<BaseModel> postChangeRestDate(@Query("psId") int psId
            ,@Query("targetPlayDate") String targetPlayDate
            ,@Query("reason") String reason
    );

    /**
     * 提交工作安排调整
     */
    @POST("v3/supms/changeWorkSchedule")
    Observable<BaseModel> postChangeWorkSchedule(@Query("psId") int psId
            ,@Query("startDate") String startDate
            ,@Query("endDate") String endDate
            ,@Query("playDates") String playDates
            ,@Query("changeType") int changeType
            ,@Query("reason") String reason
    );
    /**
     * 查询发薪订单状态
     * @param paymentRc 发薪订单号
     */
    @POST("v3/payroll/findPayrollOrderStatus")
    Observable<PostFindPayrollOrderStatusModel> postFindPayrollOrderStatus(@Query("paymentRc")String paymentRc);
    /**
     * 查询发薪记录(分页)
     * @param page 页码
     * @param pageSize 每页数量
     * @param payrollStatus 发薪状态
     */
    @POST("v3/payroll/findPayrollListPaging")
    Observable<PostFindPayrollListPagingModel> postFindPayrollListPaging(@Query("page")int page
            , @Query("pageSize")int pageSize
            , @Query("payrollStatus")int payrollStatus
            ,@Query("searchTime")long searchTime
    );

    /**
     * 查询可以处理的工资条
     */
    @POST("v3/payroll/findPayrollOrderList")
    Observable<PostFindPayrollOrderListModel> postFindPayrollOrderList(@Query("payrollIds")String payrollIds);
    /**
     * 获取支付凭证
     */
    @POST("v3/payroll/getPaymentCert")
    Observable<PostPaymentPayrollModel> postGetPaymentCert( @Query("paymentRc")String paymentRc,@Query("paymentType")int paymentType);
    /**
     * 支付完成回调
     */
    @POST("v3/payroll/paymentFinshCallBack")
    Observable<BaseModel> postPaymentFinshCallBack(@Query("paymentRc")String paymentRc
            , @Query("tradeNo")String tradeNo
    );
    /**
     * 取消支付
     */
    @POST("v3/payroll/cancelPayment")
    Observable<BaseModel> postCancelPayment(@Query("payrollIds")String payrollIds);

    /**
     * 查询对应的支付单号集合（支付单集合）
     */
    @POST("v3/payroll/findPaymentRcByPayrollIds")
    Observable<PostFindPaymentRcByPayrollIdsModel> postFindPaymentRcByPayrollIds(@Query("payrollIds")String payrollIds);

    /**
     * 删除工资条
     */
    @POST("v3/payroll/deleteByPayrollIds")
    Observable<BaseModel> postDeleteByPayrollIds(@Query("payrollIds")String payrollIds);

    /**
     * 重置发薪订单
     */
    @POST("v3/payroll/resetPayrollOrder")
    Observable<BaseModel> postResetPayrollOrder(@Query("payrollIds")String payrollIds);

    /**
     * 发薪支付
     */
    @POST("v3/payroll/paymentPayroll")
    Observable<PostPaymentPayrollModel> postPaymentPayroll(@Query("jsonPaymentPayrolls")String jsonPaymentPayrolls,@Query("paymentType")int paymentType);

    /**
     * Posts a set of status flags and identifiers as fourteen query parameters, which the caller
     * must supply in exactly this order. The int flags (isInfoComplete, isLocation,
     * isNetworkSignal, isPhotograph, isRegister) are always sent, while the String fields,
     * including pid, psid and sid, are dropped when null. Many String parameters sit next to one
     * another, so a swapped argument compiles and silently sends the wrong value. Compared with
     * postAddFoxMessageByConsumer, this variant also carries the location, network-signal and
     * photograph flags and starts with appVersion rather than isInfoComplete.
     */
    @POST("v2/supms/promoter/addFoxMessage")
    Observable<BaseModel> postAddFoxMessage(@Query("appVersion") String appVersion
            , @Query("isCoord") String isCoord
            , @Query("isInfoComplete") int isInfoComplete
            , @Query("isLocation") int isLocation
            , @Query("isNetworkSignal") int isNetworkSignal
            , @Query("isPhotograph") int isPhotograph
            , @Query("isRegister") int isRegister
            , @Query("mobile") String mobile
            , @Query("pid") String pid
            , @Query("projectTimeStatus") String projectTimeStatus
            , @Query("psTimeStatus") String psTimeStatus
            , @Query("psid") String psid
            , @Query("recordStatus") String recordStatus
            , @Query("sid") String sid
    );
    /**
     * Sends a smaller version of the same report under the supervisor path: eleven query
     * parameters, without isLocation, isNetworkSignal or isPhotograph. Its order differs from
     * postAddFoxMessage, with isInfoComplete first, then appVersion and isCoord, then isRegister,
     * so code cannot reuse an argument list from one call for the other. The int flags are always
     * present in the URL, for example isInfoComplete=0, while null Strings such as psid or sid are
     * omitted. Only a BaseModel status comes back.
     */
    @POST("v2/supms/supervisor/addFoxMessageByConsumer")
    Observable<BaseModel> postAddFoxMessageByConsumer(@Query("isInfoComplete") int isInfoComplete
            , @Query("appVersion") String appVersion
            , @Query("isCoord") String isCoord
            , @Query("isRegister") int isRegister
            , @Query("mobile") String mobile
            , @Query("pid") String pid
            , @Query("projectTimeStatus") String projectTimeStatus
            , @Query("psTimeStatus") String psTimeStatus
            , @Query("psid") String psid
            , @Query("recordStatus") String recordStatus
            , @Query("sid") String sid
    );
    /**
     * 绑定推送设备号
     * @param xingeDeviceToken
     */
    @POST("v3/device/bindXingeDeviceToken")
    Observable<BaseModel> postBindXingeDeviceToken(@Query("xingeDeviceToken")String xingeDeviceToken);

    /**
     * 添加设备接入码
     */
    @POST("v3/device/createDeviceCode")
    Observable<PostCreateDeviceCodeModel> postCreateDeviceCode(@Query("screenWidth")String screenWidth,
                                                               @Query("screenHigh")String screenHigh,
                                                               @Query("phoneRam")String phoneRam,
                                                               @Query("phoneRom")String phoneRom,
                                                               @Query("IMEI")String imei,
                                                               @Query("phoneModel")String phoneModel,
                                                               @Query("phoneBrand")String phoneBrand,
                                                               @Query("cpuModel")String cpuModel,
                                                               @Query("cpuRate")String cpuRate,
                                                               @Query("systemType")String systemType,
                                                               @Query("systemVersion")String systemVersion,
                                                               @Query("version")String version,
                                                               @Query("channel")String channel);

    /**
     * 敏感词过滤
     */
    @POST("/v3/CSWords/filter")
    Observable<RongYunModel> postCSWordsFilter(@Query("sendMessage") String sendMessage);

    /**
     * 创建单聊
     */
    @POST("/v3/im/createWangyiyunSingleChat")
    Observable<RongYunModel> postCreateSingleChat(@Query("sourceAccountType") int sourceAccountType
            , @Query("sourceWangyiyunCode") String sourceWangyiyunCode
            , @Query("targetWangyiyunCode") String targetWangyiyunCode
            , @Query("userId") long userId
    );

    //我的钱包
    /**
     * 钱包信息
     */
    @POST("/v3/wallets/consumer/info")
    Observable<BalanceInfoModel> postWalletsInfo();

    /**
     * 我的余额记录
     * @param page 页码
     * @param pageSize 页数
     * @param recordType 记录类型
     */
    @POST("/v3/wallets/consumer/record")
    Observable<BalanceDetailListModel> postWalletsRecord(@Query("page") int page, @Query("pageSize") int pageSize, @Query("recordType") int recordType);

    /**
     * 我的余额记录
     * @param page 页码
     * @param pageSize 页数
     * @param searchTime 查询时间
     * @param recordType 记录类型
     */
    @POST("/v3/wallets/consumer/record")
    Observable<BalanceDetailListModel> postWalletsRecord(@Query("page") int page, @Query("pageSize") int pageSize, @Query("searchTime") String searchTime, @Query("recordType") int recordType);

    /**
     * 钱包校验
     */
    @POST("/v3/wallets/consumer/valid")
    Observable<BaseModel> postWalletaValid();

    /**
     * 校验短信验证码
     * @param smsCode 短信验证码
     */
    @POST("/v3/wallets/consumer/validSms")
    Observable<BalanceInfoModel> postWalletsValidSms(@Query("smsCode") String smsCode);

    /**
     * 账号绑定
     * @param realName 真实姓名
     * @param payeeAccount 收款账号
     */
    @POST("/v3/wallets/consumer/bind/alipay")
    Observable<BaseModel> postPayModeByBand(@Query("realName") String realName, @Query("payeeAccount") String payeeAccount);

    /**
     * 提现准备
     */
    @POST("/v3/wallets/consumer/withdraw/prepare")
    Observable<BalanceInfoModel> postWithdrawPrepare();

    /**
     * 提现
     * @param accountId 提现账号id
     * @param payeeAmount 提现金额(元)
     * @param walletPasswd 钱包密码
     */
    @FormUrlEncoded
    @POST("/v3/wallets/consumer/withdraw")
    Observable<BaseModel> postWithdraw(@Query("accountId") long accountId, @Query("payeeAmount") double payeeAmount, @Query("withdrawType") int withdrawType, @Field("walletPasswd") String walletPasswd);

    /**
     * 重置钱包密码
     */
    @FormUrlEncoded
    @POST("/v3/wallets/consumer/resetPasswd")
    Observable<BaseModel> postWalletsResetPasswd(@Field("payeePasswd") String payeePasswd);

    /**
     * 忘记钱包密码
     */
    @POST("/v3/wallets/consumer/forgetPasswd")
    Observable<BalanceInfoModel> postForGetPasswd();

    //用人单位钱包
    /**
     * 用人单位钱包信息
     */
    @POST("/v3/wallets/company/info")
    Observable<BalanceInfoModel> postCompanyWalletsInfo();

    /**
     * 用人单位余额记录
     */
    @POST("/v3/wallets/company/record")
    Observable<BalanceDetailListModel> postCompanyWalletsRecord(@Query("page") int page, @Query("pageSize") int pageSize, @Query("recordType") int recordType);

    /**
     * 用人单位余额记录
     */
    @POST("/v3/wallets/company/record")
    Observable<BalanceDetailListModel> postCompanyWalletsRecord(@Query("page") int page, @Query("pageSize") int pageSize, @Query("searchTime") String searchTime, @Query("recordType") int recordType);

    /**
     * 用人单位钱包校验
     */
    @POST("/v3/wallets/company/valid")
    Observable<BaseModel> postCompanyWalletaValid();

    /**
     * 用人单位校验短信验证码
     */
    @POST("/v3/wallets/company/validSms")
    Observable<BalanceInfoModel> postCompanyWalletsValidSms(@Query("smsCode") String smsCode);

    /**
     * 用人单位账号绑定
     */
    @POST("/v3/wallets/company/bind/alipay")
    Observable<BaseModel> postCompanyModeByBand(@Query("realName") String realName, @Query("payeeAccount") String payeeAccount);

    /**
     * 用人单位提现准备
     */
    @POST("/v3/wallets/company/withdraw/prepare")
    Observable<BalanceInfoModel> postCompanyWithdrawPrepare();

    /**
     * 用人单位提现
     */
    @FormUrlEncoded
    @POST("/v3/wallets/company/withdraw")
    Observable<BaseModel> postCompanyWithdraw(@Query("accountId") long accountId, @Query("payeeAmount") double payeeAmount, @Query("withdrawType") int withdrawType, @Field("walletPasswd") String walletPasswd);

    /**
     * 用人单位重置钱包密码
     */
    @FormUrlEncoded
    @POST("/v3/wallets/company/resetPasswd")
    Observable<BaseModel> postCompanyWalletsResetPasswd(@Field("payeePasswd") String payeePasswd);

    /**
     * 用人单位忘记钱包密码
     */
    @POST("/v3/wallets/company/forgetPasswd")
    Observable<BalanceInfoModel> postCompanyForGetPasswd();

    /**
     * 查询门店列表
     */
    @GET("v2/supms/supervisor/findStoreList")
    Observable<GetFindStoreListModel> getFindStoreList(@Query("pId") int pId
            , @Query("queryStatus") String queryStatus
            , @Query("queryTime") long queryTime
            , @Query("page") int page
            , @Query("storeName") String storeName
    );

    /**
     * 查询反馈照片
     */
    @POST("v3/supms/projectStore/feedBack/findFeedBackPhoto")
    Observable<PostFindFeedBackPhotoModel> postFindFeedBackPhoto(@Query("psId") int psId
            , @Query("sId") int sId
            , @Query("date") String date
            , @Query("version") String version
    );

    /**
     * 门店详情
     */
    @GET("v2/supms/supervisor/findStoreDetail")
    Observable<GetFindStoreDetailModel> getFindStoreDetail(@Query("projectStoreId") int projectStoreId);

    /**
     * 推广员奖罚列表
     */
    @GET("v2/supms/supervisor/findPromoterBonusFineList")
    Observable<GetFindPromoterBonusFineListModel> getFindPromoterBonusFineList(@Query("consumerId") long consumerId, @Query("psId") int psId,@Query("type") int type);

    /**
     * 新增推广员奖罚
     */
    @POST("v2/supms/supervisor/addPromoterBonusFine")
    Observable<BaseModel> postAddPromoterBonusFine(@Query("dateId") int dateId
            , @Query("psId") int psId
            , @Query("consumerId") long consumerId
            , @Query("money") double money
            , @Query("type") int type
            , @Query("reason") String reason
            );

    //用人单位模块
    /**
     * 用人单位信息
     */
    @POST("/v4/business/info")
    Observable<PostFindInfoDataModel> postFindNewCompanyInfo(@Query("userId") long userId);

    /**
     * 用人单位简要信息
     */
    @POST("/v4/business/info/simple")
    Observable<PostFindInfoSimpleDataModel> postFindNewCompanyInfoSimple(@Query("userId") long userId);

    /**
     * 修改用人单位信息
     */
    @POST("/v4/business/info/modify")
    Observable<PostFindSubjectDataModel> postEditorNewCompanyInfo(@Query("userId") long userId
            , @Query("buName") String buName
            , @Query("buPhoto") String buPhoto
            , @Query("buProvinceId") int buProvinceId
            , @Query("buCityId") int buCityId
            , @Query("buMobile") String buMobile
            , @Query("buEmail") String buEmail
            , @Query("companyPosition") String companyPosition
    );

    /**
     * 查询签约状态
     */
    @POST("/v4/business/info/findSignStatus")
    Observable<PostEditorSaveBaseDateModel> postFindSignStatus(@Query("userId") long userId);

    /**
     * 同意签约
     */
    @POST("/v4/business/info/agreeSign")
    Observable<PostFindBindSocailStatusDateModel> postAgreeSignInfo(@Query("userId") long userId);

    /**
     * 企业认证信息
     */
    @POST("/v4/business/certification/enterprise/info")
    Observable<PostFindCPEnterpriseDateModel> postFindNewCompanyInfoEnterprise(@Query("userId") long userId);

    /**
     * 保存企业认证
     */
    @POST("/v4/business/certification/enterprise/save")
    Observable<PostFindSubjectDataModel> postSaveNewCompanyEnterprise(@Query("userId") long userId
            , @Query("enterpriseName") String enterpriseName
            , @Query("licenseNumber") String licenseNumber
            , @Query("corporation") String corporation
            , @Query("enterpriseMobile") String enterpriseMobile
            , @Query("licenseUrl") String licenseUrl
    );

    /**
     * 实名认证信息
     */
    @POST("/v4/business/certification/realname/info")
    Observable<PostFindInfoRealnameDataModel> postFindNewCompanyInfoRealname(@Query("userId") long userId);

    /**
     * 保存实名认证
     */
    @POST("/v4/business/certification/realname/save")
    Observable<PostFindSubjectDataModel> postSaveNewCompanyRealname(@Query("userId") long userId
            , @Query("realName") String realName
            , @Query("idCard") String idCard
            , @Query("positivePic") String positivePic
            , @Query("reversePic") String reversePic
            , @Query("cardValidity") String cardValidity
    );

    /**
     * 保存意见反馈
     */
    @POST("/v4/business/feedback/save")
    Observable<PostFindSubjectDataModel> postSaveNewCompanyFeedback(@Query("userId") long userId
            , @Query("detailedContent") String detailedContent
            , @Query("contactInfo") String contactInfo
            , @Query("screenshot") String screenshot
    );

    /**
     * 根据名称查询企业
     */
    @POST("/v4/business/enterprise/info/name")
    Observable<PostFindCompNameDataModel> postFindInfoName(@Query("userId") long userId
            , @Query("enterpriseName") String enterpriseName
            , @Query("isFuzzy") int isFuzzy
    );

    /**
     * 企业简要信息
     */
    @POST("/v4/business/enterprise/info/simple")
    Observable<PostFindCompInfoDataModel> postFindinfoSimple(@Query("userId") long userId
            , @Query("enterpriseId") long enterpriseId
    );

    /**
     * 加入企业
     */
    @POST("/v4/business/enterprise/joinEnterprise")
    Observable<PostFindCompInfoDataModel> postJoinEnterprise(@Query("userId") long userId
            , @Query("enterpriseId") long enterpriseId
    );

    /**
     * 初始化企业基本信息
     */
    @POST("/v4/business/enterprise/editor/init/base")
    Observable<PostEditorInitCompBaseDateModel> postEditorInitCompBase(@Query("userId") long userId
            , @Query("enterpriseId") long enterpriseId
    );

    /**
     * 初始化企业联系信息
     */
    @POST("/v4/business/enterprise/editor/init/link")
    Observable<PostEditorInitCompLinkDateModel> postEditorInitCompLink(@Query("userId") long userId
            , @Query("enterpriseId") long enterpriseId
    );

    /**
     * 新建企业基本信息
     */
    @POST("/v4/business/enterprise/editor/save/base")
    Observable<PostEditorSaveBaseDateModel> postEditorNewBase(@Query("userId") long userId
            , @Query("envUrl1") String envUrl1
            , @Query("envUrl2") String envUrl2
            , @Query("envUrl3") String envUrl3
            , @Query("envUrl4") String envUrl4
            , @Query("enterpriseName") String enterpriseName
            , @Query("enterpriseSimpleName") String enterpriseSimpleName
            , @Query("enterpriseNature") String enterpriseNature
            , @Query("enterpriseScale") String enterpriseScale
            , @Query("tradesDomainIds") String tradesDomainIds
            , @Query("enterpriseProfile") String enterpriseProfile
    );

    /**
     * 保存企业基本信息
     */
    @POST("/v4/business/enterprise/editor/save/base")
    Observable<PostEditorSaveBaseDateModel> postEditorSaveBase(@Query("userId") long userId
            , @Query("enterpriseId") long enterpriseId
            , @Query("envUrl1") String envUrl1
            , @Query("envUrl2") String envUrl2
            , @Query("envUrl3") String envUrl3
            , @Query("envUrl4") String envUrl4
            , @Query("enterpriseName") String enterpriseName
            , @Query("enterpriseSimpleName") String enterpriseSimpleName
            , @Query("enterpriseNature") String enterpriseNature
            , @Query("enterpriseScale") String enterpriseScale
            , @Query("tradesDomainIds") String tradesDomainIds
            , @Query("enterpriseProfile") String enterpriseProfile
    );

    /**
     * 保存企业联系信息
     */
    @POST("/v4/business/enterprise/editor/save/link")
    Observable<PostFindCompInfoDataModel> postEditorSaveLink(@Query("userId") long userId
            , @Query("enterpriseId") long enterpriseId
            , @Query("enterpriseWelfareIds") String enterpriseWelfareIds
            , @Query("enterpriseEmail") String enterpriseEmail
            , @Query("enterpriseWeb") String enterpriseWeb
            , @Query("cityId") int cityId
            , @Query("enterpriseAddress") String enterpriseAddress
            , @Query("addressLatitude") String addressLatitude
            , @Query("addressLongitude") String addressLongitude
            , @Query("enterpriseRoad") String enterpriseRoad
    );

    /**
     * 企业行业领域
     */
    @POST("/v3/dDictionary/enterprise/tradesDomain")
    Observable<PostItemTradesDomainDateModel> postItemTradesDomain(@Query("userId") long userId);

    /**
     * 企业福利
     */
    @POST("/v3/dDictionary/enterprise/welfare")
    Observable<PostItemTradesDomainDateModel> postItemWelfare(@Query("userId") long userId);

    /**
     * 查询第三方账号绑定状态
     */
    @POST("/v3/account/bind/socail/status")
    Observable<PostFindBindSocailStatusDateModel> postFindBindSocailStatus(@Query("userId") long userId);

    /**
     * 绑定第三方账号
     */
    @POST("/v3/account/bind/socail")
    Observable<PostFindCompInfoDataModel> postBindSocail(@Query("userId") long userId
            , @Query("tpToken") String tpToken
            , @Query("tpType") String tpType
            , @Query("tpName") String tpName
            , @Query("tpIcon") String tpIcon
            , @Query("phone") String phone
    );

}
