/*
 * Pairs a paged wallet-record view with the requests that fill it; BalanceListPresenter answers
 * both postWalletsRecord overloads by passing the loaded model and its page number to updateList.
 */
package com.pelvinia.meikejob_common.common.balance;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.balance.BalanceDetailListModel;

public class BalanceListContract {
    public interface BalanceListView extends BaseView {

        void updateList(BalanceDetailListModel model, int page);

    }

    public interface Present {

        void postWalletsRecord(int page, int pageSize, int recordType);
        void postWalletsRecord(int page, int pageSize, String searchTime, int recordType);


    }
}
