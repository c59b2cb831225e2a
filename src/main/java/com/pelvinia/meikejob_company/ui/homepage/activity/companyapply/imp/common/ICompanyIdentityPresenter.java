/*
 * Contract for loading the certification record of a given type.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.companyapply.imp.common;

public interface ICompanyIdentityPresenter {

  void findCertification(int type);

}
