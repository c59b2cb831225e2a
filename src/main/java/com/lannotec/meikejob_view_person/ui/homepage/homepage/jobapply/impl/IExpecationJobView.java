/*
 * Callback contract for a view that receives a job-type model and supplies an Android Context.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.jobapply.impl;

import android.content.Context;

import com.pelvinia.meikejob_common.model.FindJobTypeModel;

public interface  IExpecationJobView{

    void setJobType(FindJobTypeModel model);

    Context getcontext();
}
