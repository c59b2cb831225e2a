/*
 * Describes a store detail screen whose presenter loads the store detail, loads a paged promoter
 * list and removes a salesperson by consumerId. Each request has a matching success callback on
 * IView, which also supplies the psId.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.imsv2.GetFindStoreDetailModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindStorePromoterListModel;

public class StoreDetailContact {

    public interface SotoreDetailPresenter {

        void getFindStoreDetail();

        /**
         * page selects which page of the store's promoters to load.
         */
        void getFindStorePromoterList(int page, int pageSize);

        void RemoveSales(long consumerId);
    }

    public interface IView extends BaseView {

        int getPsId();

        void getStoreDetailSuccessful(GetFindStoreDetailModel model);

        void getSalesSuccessful(GetFindStorePromoterListModel model);

        void RemoveSuccesful();
    }
}
