/*
 * Declares the contract between the job detail screen and its presenter. Presenter methods start
 * the requests and actions, and View methods receive their results. The presenter does not hold
 * the job id or job type id itself; it pulls them from the View through getJobId and getJobTypeId
 * whenever it builds a request.
 */
package com.lannotec.meikejob_view_person.ui.commonpage.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.DeliveryRecordByJobIdModel;
import com.pelvinia.meikejob_common.model.FindJobDetailsModel;
import com.pelvinia.meikejob_common.model.FindJobsMessageModel;
import com.pelvinia.meikejob_common.model.JobListModel;

import java.util.List;

public class JobDetailContact {

     /**
      * Every method here acts on the job whose id the View reports. Only paging, filters, text or
      * share content are passed in as arguments.
      */
     public interface Presenter {

        /*获取职位详情*/
        void getFindJobById();
        /*提交报名简历*/
        void postAddDeliveryRecord();
        /*添加收藏*/
        void addJobsAttention();
        /*取消收藏*/
        void cancleJobsAttention();
        /*发布咨询*/
        void postPerJobsMessage(String des);
        /*获取岗位咨询信息*/
        void findJobsMessage(int page,int pageSize);
        /*分享*/
        void shareJobMsg(FindJobDetailsModel jobDetailsModel);
        /*获取相似职位*/
        void getJobList(String city, String zone, int page, int pagesize);
        /**
         * 获取报名信息
         */
        void getDeliveryRecord(int currentPage, int pageSize);
        /**
         * 添加转发记录
         *
         * @param recomId
         * @param userId
         */
        void postCreateRecommendLog(long recomId, long userId, int recomType);
    }

     public interface View extends BaseView {
        /**
         * Read on each request and in each tracking event, so it must return the current job's id
         * for as long as a request is running.
         */
        long getJobId();
         /**
          * Called when an application attempt is refused with status 103, in place of the generic
          * failure message.
          */
         void goCompleteResume();
        /*获取职位详情*/
        void getJobDetail(FindJobDetailsModel jobDetailsModel);
        /*关注状态改变*/
        void changeAttention(int type,boolean showToast);
        /**分享回调*/
        void shareResult();
        /**提交报名信息*/
        void postAddDeliveryRecord(BaseModel success);
        /**发布职位咨询成功*/
        void savePerJobsMessageResult(BaseModel success);
        /**在职详情页展示咨询数量*/
        void showConsultNum(int messageNumber);
        /**图文咨询跳转使用*/
        void getConsultList(FindJobsMessageModel messageList);
        /**获取定位城市的各个职位*/
        void getJobList(List<JobListModel.JobListBean> joblist);
        /**获取报名列表*/
         void getDeliveryList(List<DeliveryRecordByJobIdModel.DeliverylistBean> getDeliverylist);

        /**
         * 添加转发记录返回
         *
         */
        void createRecommenLogResult(BaseModel baseModel);
        /**
         * Sent as the job type filter when similar jobs are listed.
         */
        long getJobTypeId();
    }
}
