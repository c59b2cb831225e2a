/*
 * Sends the company certification form to the server and reports the result to an ICOnlineView.
 * The form holds the name, contact, region ids, address, licence number, three image references
 * and a contact id. The view stored in mView at construction supplies the context and gets both
 * callbacks. The request runs on an IO thread with results on the main thread, and its
 * Subscription is added to the presenter's set.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.companyapply.imp.conline;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class COnlinePresenter extends AppPresenter<ICOnlineView> implements ICOnlinePresenter {
  /**
   * Held directly rather than through the base presenter's getView, so callbacks go to the view
   * given at construction.
   */
  private ICOnlineView mView;

  public COnlinePresenter(ICOnlineView view) {
    mView = view;
  }

  @Override
  public void postAddCertificationInfo(String companyName, String concatUser, String contactsPhoneNumber, int provinceId, int cityId, int districtId, String companyAddress, String licenseNumber, String idPositive, String idOpposite, String businessLicence, String concatId) {
    // Arguments reach the API in the order received, and this method does no checks on them.
    Subscription sunscribe = ApiFactory.INSTANCE.getApiService().postAddCertificationInfo(companyName, concatUser, contactsPhoneNumber, provinceId, cityId, districtId, companyAddress, licenseNumber, idPositive, idOpposite, businessLicence, concatId).
        subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new AppSubscriber<BaseModel>(mView.getContext()) {
          @Override
          public void onError(Throwable e) {
            super.onError(e);
            // Network or parse failures reach the view through failUpLoad with the exception's
            // message, which can be null.
            mView.failUpLoad(e.getMessage());
          }

          @Override
          public void onNext(BaseModel baseModel) {
            super.onNext(baseModel);
            // Status 0 counts as success; any other status is a server rejection, and its msg goes
            // through the same failUpLoad path as errors.
            if (baseModel.getStatus() == 0) {
              mView.showCompanyOnline(baseModel);
            } else {
              mView.failUpLoad(baseModel.getMsg());

            }
          }
        });
    addSubscription(sunscribe);
  }
}
