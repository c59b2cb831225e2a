/*
 * Callbacks a job list screen implements to receive list, delete and profile results from
 * CJobInfoPresenter.
 */
package com.pelvinia.meikejob_company.ui.jobinfopage.fragment.imp;

import android.content.Context;

import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.FindMyJobByStatusModel;
import com.pelvinia.meikejob_common.model.UserInfoModel;

public interface ICJobInfoView {
    void showJobInfoList(FindMyJobByStatusModel findMyJobByStatus);

    void showDeleteJob(BaseModel baseModel);

    void showData(UserInfoModel userInfoModel);

    void fail(String message);

    void failDeleteJob(String message);

    /**
     * Supplies the context the presenter hands to its subscribers.
     */
    Context getContext();
}
