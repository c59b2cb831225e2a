/*
 * View callback that receives a certification record once the presenter has loaded one with status
 * 0.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.companyapply.imp.common;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.CertificationModel;

public interface ICompanyIdentityView extends BaseView {

  void showCertification(CertificationModel certificationModel);
}
