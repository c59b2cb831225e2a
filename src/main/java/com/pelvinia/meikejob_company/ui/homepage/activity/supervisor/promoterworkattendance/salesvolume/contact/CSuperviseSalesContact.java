/*
 * Defines the two-way contract for the sales-volume screen. The presenter pulls the chosen project
 * and store ids from the view. It pushes back project lists, store lists, the per-date sales
 * report, or an empty-state call when nothing is found.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.promoterworkattendance.salesvolume.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.imsv2.GetFindProjectUsedForSelectModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindSalesReportByProjectStoreModel;
import com.pelvinia.meikejob_common.model.imsv2.PostProjectStoreModel;

import java.util.List;

public class CSuperviseSalesContact {
    public interface View extends BaseView {
        /**
         * Ids the presenter reads when it builds requests; the fragment returns -1 until a choice
         * exists.
         */
        int getPId();

        int getPsId();

        void setEnteringInfo(GetFindSalesReportByProjectStoreModel getFindSalesReportByProjectStoreModel);

        void setProjectList(List<GetFindProjectUsedForSelectModel.DataBean> dataBeanList);

        void setStoretList(List<PostProjectStoreModel.DataBean> dataBeanList);

        void noProject();

        void noStore();
    }

    public interface Presenter {
        void getFindProjectUsedForSelect();

        void postProjectStore();

        void getFindSalesReportByProjectStore();
    }
}
