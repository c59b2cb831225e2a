/*
 * Sends a personal certification to the server and reports the outcome to an ICPOnlineView. It
 * carries the contact name, phone, id number and two image references. The request runs on an IO
 * thread and delivers on the main thread, and its Subscription goes to the base presenter's set.
 * Both the constructor-given mView and the base presenter's getView() are used, so the view must
 * also be attached to the base presenter.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.companyapply.imp.cponline;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CPOnliePresenter extends AppPresenter<ICPOnlineView> implements ICPOnlinePresenter {
  private ICPOnlineView mView;

  public CPOnliePresenter(ICPOnlineView view) {
    mView = view;
  }

  @Override
  public void addPersonalCertification(String concatUser, String concatPhoneNumber, String concatId, String idPositive, String idOpposite) {
    Subscription sunscribe = ApiFactory.INSTANCE.getApiService().postAddPersonalCertification(concatUser, concatPhoneNumber, concatId, idPositive, idOpposite).
        subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new AppSubscriber<BaseModel>(getView().getContext()) {
          @Override
          public void onNext(BaseModel baseModel) {
            super.onNext(baseModel);
            // Status 0 goes to showCompanyIdentity via getView(). Other statuses and thrown errors
            // both go to failUp on mView, with the server msg or the exception message.
            if (baseModel.getStatus() == 0) {
              getView().showCompanyIdentity(baseModel);
            } else {
              mView.failUp(baseModel.getMsg());

            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            mView.failUp(e.getMessage());
          }

          @Override
          public void onCompleted() {
            super.onCompleted();
          }
        });
    addSubscription(sunscribe);
  }
}
