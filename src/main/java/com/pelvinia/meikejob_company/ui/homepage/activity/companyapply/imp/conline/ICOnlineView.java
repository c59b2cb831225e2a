/*
 * Callbacks for the company certification form: a context for requests, success with the server
 * reply, and failure with a message.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.companyapply.imp.conline;

import android.content.Context;

import com.pelvinia.meikejob_common.model.BaseModel;

public interface ICOnlineView {
  Context getContext();
  void showCompanyOnline(BaseModel baseModel);
  void failUpLoad(String msg);
}
