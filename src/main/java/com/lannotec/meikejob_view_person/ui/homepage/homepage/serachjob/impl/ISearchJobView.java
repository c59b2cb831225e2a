/*
 * View contract for the job search screen: a presenter pushes hot words, job list results and
 * success or failure messages into it, and can ask it for a Context.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.serachjob.impl;

import android.content.Context;

import com.pelvinia.meikejob_common.model.HotWordsModel;
import com.pelvinia.meikejob_common.model.JobListModel;

public interface ISearchJobView {
    void setHotWordsData(HotWordsModel hotWordsModel);
    void setSearchData(JobListModel jobListModel);
    void success(String msg);
    void faild(String msg);
    Context getcontext();
}
