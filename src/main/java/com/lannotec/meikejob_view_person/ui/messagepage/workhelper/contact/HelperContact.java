/*
 * Contract for the paged helper-message list: the presenter takes a page index and a page size,
 * and the view receives the loaded model or, through BaseView, a failure.
 */
package com.lannotec.meikejob_view_person.ui.messagepage.workhelper.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.FindInfoListModel;

public class HelperContact {

    public interface Presenter {
        void findCompanyuserInfoList(int page, int pageSize);
    }

    public interface View extends BaseView {
        /**
         * 获取消息列表
         * @param findInfoListModel
         */
        void setHelperInfoList(FindInfoListModel findInfoListModel);
    }
}
