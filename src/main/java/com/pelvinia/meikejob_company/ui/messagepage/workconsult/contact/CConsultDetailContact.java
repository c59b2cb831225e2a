package com.pelvinia.meikejob_company.ui.messagepage.workconsult.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.FindJobsMessageModel;

/**
 * Contract between the message detail screen and its presenter. The presenter calls back into View
 * with each server reply.
 */
public class CConsultDetailContact {
    public interface View extends BaseView {

        /**
         * 发送留言
         * @param baseModel
         */
        void replyJobMessage(BaseModel baseModel);

        /**
         * 拉取留言
         * @param model
         */
        void setConsultList(FindJobsMessageModel model);
    }
    /**
     * Each call starts one request, and its result arrives through View.
     */
    public interface Presenter {
        /**
         * 获取消息列表
         * @param jobsId 工作
         * @param page 页数
         * @param pageSize 每页的数量
         */
        void FindJobsMessage(long jobsId, int page, int pageSize);

        /**
         * 发送留言
         * @param mId 编号
         * @param description 回复内容或留言内容
         */
        void ReplyJobsMessage(long mId,String description);
    }
}
