package com.pelvinia.meikejob_company.ui.homepage.activity.companyapply.imp.cponline;

import android.content.Context;

import com.pelvinia.meikejob_common.model.BaseModel;

public interface ICPOnlineView {
  Context getContext();

  void showCompanyIdentity(BaseModel baseModel);

  /**
   * Receives the server message or the exception message.
   */
  void failUp(String msg);

}
