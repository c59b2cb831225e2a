/*
 * Declares the contract for loading a page of job messages by a receive id. The view receives
 * either the loaded model or a failure message.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.toptitle.imp;

import android.content.Context;

import com.pelvinia.meikejob_common.model.FindJobsMessageModel;

public class CJobsMessageContact {
    public interface View{
        Context getContext();
        void  showJobsMessage(FindJobsMessageModel findJobsMessageModel);
        void  fail(String msg);
    }
    public interface Presenter{
        void getJobsMessage(long tReceiveId,int PageNum, int PageSize);
    }
}
