/*
 * Declares the contract between the followed-jobs screen and its presenter: the presenter requests
 * the list, follows or unfollows a job, or records an application, and reports each success back
 * through the matching View callback.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.attention.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.FindAttentionJobsListModel;

public class AttentionContact {

    /**
     * Each callback gets the server model only after its status was checked as success; failures
     * go through the fail method that comes from BaseView.
     */
    public interface View extends BaseView{

        /*请求关注列表成功处理*/
        void getAttentionList(FindAttentionJobsListModel data);

        /*添加关注成功回调*/
        void addAttention(BaseModel data);

        /*取消关注成功回调*/
        void cancleAttention(BaseModel data);

        //添加投递记录成功回调
        void addDeliveryRecordResult(BaseModel data);

    }

    public interface Presenter {

        /*请求关注列表*/
        void getAttentionList(int page, int pageSize);

        /*添加关注*/
        void addJobsAttention(long jobsId);

        /*取消关注*/
        void cancleJobsAttention(long jobsId);

        //添加投递记录
        void postAddDeliveryRecord(long jobId);
    }

}
