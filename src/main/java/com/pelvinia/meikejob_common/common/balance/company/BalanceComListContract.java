/*
 * Declares the paged record request, in two overloads, and the view callback that receives each
 * loaded page with the page number it was requested for.
 */
package com.pelvinia.meikejob_common.common.balance.company;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.balance.BalanceDetailListModel;

public class BalanceComListContract {

    public interface Present{

        void postCompanyWalletsRecord(int page, int pageSize, int recordType);  //明细

        void postCompanyWalletsRecord(int page, int pageSize, String searchTime,int recordType);  //明细
    }

    public interface BalanceListView extends BaseView {

        void updateList(BalanceDetailListModel listModel,int page);                         //刷新列表

    }
}
