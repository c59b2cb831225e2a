/*
 * Declares the contract for the company notice message list: the presenter fetches a page of
 * messages, and the view receives the result through setHelperInfoList.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.newmessage.imp;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.FindInfoListModel;

public class CNoticeContact {

    public interface View extends BaseView {
        void setHelperInfoList(FindInfoListModel findInfoListModel);
    }

    public interface Presenter {
        /**
         * 获取消息列表
         *
         * @param page
         * @param pageSize
         */
        void findCompanyuserInfoList(int page, int pageSize);
    }
}
