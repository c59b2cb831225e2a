/*
 * Defines the contract between a presenter that refreshes or changes the status of a job by its id
 * and a view that receives either the success model or a failure message for each action.
 */
package com.pelvinia.meikejob_company.ui.jobinfopage.imp.refreshsoldout;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.BaseModel;

public class CRefreshAndSoldJobContact {
    public interface Presenter {
        void getRefresh(String jobId);
        void getSoldOut(String jobId,int jobStatus);
    }

    public interface View extends BaseView {
        void failRefresh(String msg);
        void failSoldOut(String msg);
        void showRefresh(BaseModel msg);
        void showSoldOut(BaseModel msg);
    }
}
