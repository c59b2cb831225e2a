/*
 * Defines the contract between the recruitment-assistant screen and its presenter. The presenter
 * takes a job id and a page request, and it answers through setHelperInfoList on success or fail
 * otherwise.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.recruitmentassistant.imp;

import android.content.Context;

import com.pelvinia.meikejob_common.model.FindInfoListMoreModel;

public class CRecruitmentAssistantContact {

    public interface View {
        Context getContext();

        void fail(String message);

        void setHelperInfoList(FindInfoListMoreModel findInfoListModel);
    }

    public interface Presenter {
        /**
         * 招聘助手
         *
         * @param jobsId
         * @param page
         * @param pageSize
         */
        void findInfoListModel(long jobsId, int page, int pageSize);
    }
}
