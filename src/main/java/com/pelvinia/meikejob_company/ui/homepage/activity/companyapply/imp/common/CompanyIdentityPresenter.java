/*
 * Asks the server for the certification record of a given type and hands it to the view. The call
 * runs on an IO thread and delivers on the main thread through AppSubscriber. Its Subscription is
 * registered with addSubscription so the base presenter tracks it with the others.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.companyapply.imp.common;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.CertificationModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CompanyIdentityPresenter extends AppPresenter<ICompanyIdentityView> implements ICompanyIdentityPresenter {

  @Override
  public void findCertification(int type) {
    // getView() is read when the call starts, so a view must already be attached.
    Subscription subscribe = ApiFactory.INSTANCE.getApiService().getFindCertification(type)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new AppSubscriber<CertificationModel>(getView().getContext()) {
          @Override
          public void onError(Throwable e) {
            super.onError(e);
          }

          @Override
          public void onNext(CertificationModel certificationModel) {
            super.onNext(certificationModel);
            // Only status 0 reaches showCertification; any other status gives the view no callback
            // here.
            if (certificationModel.getStatus() == 0) {
              getView().showCertification(certificationModel);
            }
          }
        });
    addSubscription(subscribe);
  }
}
