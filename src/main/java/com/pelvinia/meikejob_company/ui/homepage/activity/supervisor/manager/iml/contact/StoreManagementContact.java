/*
 * Describes the store management list, whose presenter loads stores filtered by project id and a
 * status string one page at a time, and loads the selectable projects. IView receives either the
 * list or loadFail for stores, and either setProjectList or noProject for projects.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.imsv2.GetFindProjectUsedForSelectModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindStoreListModel;

public class StoreManagementContact {

    /**
     * Paging takes projectId and pageIndex, and storeStatus is a string filter.
     */
    public interface StoreManagementPresenter {
        /**
         * 加载门店列表
         */
        void getFindStoreList(int projectId, String storeStatus, int pageIndex);

        /**
         * 获取项目列表
         */
        void getFindProjectUsedForSelect();
    }

    public interface IView extends BaseView {

        /**
         * 设置门店列表
         */
        void setStoreManagementList(GetFindStoreListModel getFindStoreListModel);

        /**
         * 门店数据加载失败
         */
        void loadFail();


        /**
         * 设置项目数据
         */
        void setProjectList(GetFindProjectUsedForSelectModel getFindProjectUsedForSelectModel);

        /**
         * 无项目
         */
        void noProject();



    }
}
