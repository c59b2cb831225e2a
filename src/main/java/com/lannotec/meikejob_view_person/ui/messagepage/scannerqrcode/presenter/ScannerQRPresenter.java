/*
 * Sends a scanned code token to the server off the main thread and returns the answer on the main
 * thread to one callback of the attached view, chosen by the response status. Status 0 yields the
 * invitation id. Several known status codes map to their own view methods. Anything else becomes a
 * toast carrying the error message derived from the response.
 */
package com.lannotec.meikejob_view_person.ui.messagepage.scannerqrcode.presenter;

import com.lannotec.meikejob_view_person.ui.messagepage.scannerqrcode.contact.ScannerQRContact;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.imsv2.GetCheckErCodeTokenModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScannerQRPresenter extends AppPresenter<ScannerQRContact.View> implements ScannerQRContact.Presenter {
    @Override
    public void getCheckERCode(String erCodeToken) {
        // The view must be attached when this is called, because its context is read while
        // subscribing, before any answer arrives.
        Subscription scannerRQSubscription = ApiFactory.INSTANCE.getApiService().getCheckErCodeToken(erCodeToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<GetCheckErCodeTokenModel>(getView().getContext()) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(GetCheckErCodeTokenModel getCheckERCodeModel) {
                        super.onNext(getCheckERCodeModel);
                        // Status 0 is the only path that reads getData(), so responses with any
                        // other status need not carry data.
                        if (getCheckERCodeModel.getStatus() == 0) {
                            getView().setScnnerCodeResultMsg(getCheckERCodeModel.getData().getJobInviationId());//将受邀得ID传过去
                        } else if (getCheckERCodeModel.getStatus() == 900204001) {
                            // This status goes through the base view's fail with a fixed message
                            // rather than through a dedicated callback.
                            getView().fail("该督导不负责该卖场");
                        } else if (getCheckERCodeModel.getStatus() == 900203002) {
                            //有一份未确认的邀约
                            getView().haveUnConfirmedInvite();
                        } else if (getCheckERCodeModel.getStatus() == 900203001) {
                            //您已在该卖场打工中
                            getView().alreadyWorkOnTheStore();

                        } else if (getCheckERCodeModel.getStatus() == 900203007) {
                            //已有人邀约
                            getView().alreadyInvited();
                        } else if (getCheckERCodeModel.getStatus() == 900203003) {
                            //与其他工作时间冲突
                            getView().workTimeConflict();
                        } else if (getCheckERCodeModel.getStatus() == 410901003|| getCheckERCodeModel.getStatus() == 900101003 ) {
                            //您已被拉黑//您已被封号 不能操作
                            getView().scannerOtherError(getErrorMsg(getCheckERCodeModel));
                        } else {
                            // Every status not matched above ends here as a toast, including
                            // unknown codes. The two codes checked just above use the same derived
                            // message but go to scannerOtherError instead.
                            getView().toastError(getErrorMsg(getCheckERCodeModel));
                        }
                    }
                });
        addSubscription(scannerRQSubscription);
    }
}
