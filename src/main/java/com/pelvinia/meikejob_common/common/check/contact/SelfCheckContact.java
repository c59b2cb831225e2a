/*
 * Declares the view and presenter contracts for a self-check screen: the presenter's startCheck
 * begins a check, and the view receives status text, progress with a problem count and a stop
 * flag, and a result list.
 */
package com.pelvinia.meikejob_common.common.check.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.SelfCheckForExpandListModel;

import java.util.List;

public class SelfCheckContact {


    public interface View extends BaseView {

        void updateCheckStatus(String status);

        void updateCheckProgress(int progress, int totalProblems, boolean isStopped);

        void setCheckResult(List<SelfCheckForExpandListModel> selfCheckForExpandListModelList, boolean isFinal);

    }

    public interface Presenter {

        void startCheck();
    }



}
