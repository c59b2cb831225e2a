package com.pelvinia.meikejob_company.ui.homepage.activity.companyapply.imp.cponline;

public interface ICPOnlinePresenter {

  /**
   * Submits contact details for personal certification; results arrive on ICPOnlineView.
   */
  void addPersonalCertification(String concatUser, String concatPhoneNumber, String concatId, String idPositive, String idOpposite);

}
