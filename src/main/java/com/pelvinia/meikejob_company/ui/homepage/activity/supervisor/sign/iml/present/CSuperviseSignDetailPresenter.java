/*
 * Loads the detail of one supervisor clock record by its id and hands it to the attached view. The
 * request runs on an IO thread and its result comes back on the Android main thread. A status of 0
 * sends the model to the view's setDatail; any other status sends getErrorMsg's text to fail.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.sign.iml.present;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.imsv2.GetFindSupervisorPunchTheClockRecordDetailModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.sign.iml.contact.CSuperviseSignDetailContact;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CSuperviseSignDetailPresenter extends AppPresenter<CSuperviseSignDetailContact.View> implements CSuperviseSignDetailContact.Presenter {
    @Override
    public void getFindSupervisorPunchTheClockRecordDetail(int recordId) {
        // The view's context is read from getView() when the subscriber is built, so this must be
        // called while a view is attached.
        Subscription subscription = ApiFactory.INSTANCE
                .getApiService()
                .getFindSupervisorPunchTheClockRecordDetail(recordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<GetFindSupervisorPunchTheClockRecordDetailModel>(getView().getContext()) {
                    @Override
                    public void onNext(GetFindSupervisorPunchTheClockRecordDetailModel getFindSupervisorPunchTheClockRecordDetailModel) {
                        super.onNext(getFindSupervisorPunchTheClockRecordDetailModel);
                        // Only status 0 counts as success here; a non-zero status still arrives
                        // through onNext, not as a stream error.
                        if (getFindSupervisorPunchTheClockRecordDetailModel.getStatus() == 0) {
                            getView().setDatail(getFindSupervisorPunchTheClockRecordDetailModel);
                        } else {
                            getView().fail(getErrorMsg(getFindSupervisorPunchTheClockRecordDetailModel));
                        }
                    }
                });
        // Registering the subscription hands it to the base presenter, so the base presenter can
        // manage it along with the view's lifecycle.
        addSubscription(subscription);
    }
}
