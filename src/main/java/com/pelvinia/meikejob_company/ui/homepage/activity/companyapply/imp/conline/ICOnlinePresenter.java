/*
 * Contract for sending the company certification form, with the region given as numeric province,
 * city and district ids.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.companyapply.imp.conline;

public interface ICOnlinePresenter {
  void postAddCertificationInfo(String companyName, String concatUser, String contactsPhoneNumber, int provinceId, int cityId, int districtId, String companyAddress, String licenseNumber, String idPositive, String idOpposite, String businessLicence, String concatId);

}
