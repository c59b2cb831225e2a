package com.pelvinia.meikejob_company.ui.messagepage.workconsult.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.FindMyJobByStatusModel;

/**
 * 职位咨询列表界面
 */
public class CJobListContact {

    /**
     * The status string is passed to the server unchanged.
     */
    public interface Presenter {
        /**
         * 请求职位列表
         * @param status 状态
         * @param page 页数
         * @param pageSize 每页的大小
         */
        void findJobInfoList(String status, int page, int pageSize);
    }

    /**
     * Only responses whose status is 0 reach this method.
     */
    public interface View extends BaseView {
       void showJobInfoList(FindMyJobByStatusModel model);
    }
}
