/*
 * Groups the consultation list's two contracts: the presenter fetches a page by job ID, page index
 * and page size, and the view receives the resulting model.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.jobconsult.impl;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.FindJobsMessageModel;

/**
 * 类 名： 咨询列表对接类
 * 摘 要：
 * 备 注：
 */

public class PConsultListContact {
    public interface View extends BaseView {
        void showJobsMessage(FindJobsMessageModel findJobsMessageModel);
    }

    public interface Presenter {
        void getJobsMessage(long jobsId, int page, int pageSize);
    }
}
