/*
 * Handles the promoter's answer to a job record: it loads the record, sends the decision held by
 * the view, and fetches a floating ad image. updateWorkRecodeStatus reads the decision from
 * getimsStatus and treats -1 as no decision, sending nothing. When the decision is 1 and the call
 * succeeds, role 3 is added to the locally saved role list before the view is told. Each call runs
 * on the IO scheduler, delivers on the main thread and registers its subscription with the base
 * presenter, mapping status 0 to a view update and other codes to fail or conflict.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.presenter;

import android.util.Log;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.contact.WorkEnrollContact;
import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.GetFindFloatingAdModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindRecordByIdModel;
import com.pelvinia.meikejob_common.model.imsv2.PostJobConfirmModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.AppSPUtils;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorkEnrollPresenter extends AppPresenter<WorkEnrollContact.View> implements WorkEnrollContact.Presenter {

    @Override
    public void updateWorkRecodeStatus(int recordId) {
        // A value of -1 blocks the request entirely. getimsStatus is read again for the request
        // and inside onNext, so the view must keep the same value until the response arrives.
        // Otherwise the role update and the message could follow a different value from the one
        // sent.
        if (getView().getimsStatus() != -1) {
            Subscription subscribe = ApiFactory.INSTANCE.getApiService().postJobConfirm(recordId, getView().getimsStatus())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AppSubscriber<PostJobConfirmModel>(getView().getContext(), getView().getContext().getResources().getString(R.string.em_tip_wating)) {
                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(PostJobConfirmModel postJobConfirmModel) {
                            super.onNext(postJobConfirmModel);
                            if (postJobConfirmModel.getStatus() == 0) {
                                Log.d("权限", "..........普通个人---：" + getView().getimsStatus());

                                if (getView().getimsStatus() == 1) {
                                    List<Integer> roleList = AppSPUtils.getRoleList();

                                    // Accepting the job grants role 3
                                    if (roleList.size() == 0 || !roleList.contains(3)) {

                                        Log.d("权限", "..........普通个人");
                                        roleList.add(3);
                                        AppSPUtils.saveRoleList(roleList);
                                    }


                                    getView().success("您已经接受了这份促销工作,祝你工作顺利！", 1);
                                } else {

                                    Logger.d("拒绝  ims Status:" + getView().getimsStatus());
                                    // Any decision other than 1 that passed the -1 check takes
                                    // this branch, for example 2 or 0, and the view receives code
                                    // 2 with the rejection text.
                                    getView().success("拒绝成功！", 2);
                                }
                            } else if (postJobConfirmModel.getStatus() == 900203003) {
                                getView().conflict(postJobConfirmModel);
                            } else {
                                getView().fail(getErrorMsg(postJobConfirmModel));
                            }
                        }
                    });
            addSubscription(subscribe);
        }
    }

    @Override
    public void getWaitWorkRecodeByPromoterId(int recordId) {
        Subscription subscribe = ApiFactory.INSTANCE.getApiService().getFindRecordById(recordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<GetFindRecordByIdModel>(getView().getContext(), getView().getContext().getResources().getString(R.string.em_tip_wating)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(GetFindRecordByIdModel getFindRecordByIdModel) {
                        super.onNext(getFindRecordByIdModel);
                        if (getFindRecordByIdModel.getStatus() == 0) {
                            getView().setPageData(getFindRecordByIdModel.getData());
                        } else {
                            getView().fail(getErrorMsg(getFindRecordByIdModel));
                        }
                    }
                });
        addSubscription(subscribe);
    }

    @Override
    public void getFindFloatImg() {
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .getFindFloatingAd(71,System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<GetFindFloatingAdModel>(getView().getContext()) {
                    @Override
                    public void onNext(GetFindFloatingAdModel getFindFloatingAdModel) {
                        super.onNext(getFindFloatingAdModel);
                        if (getFindFloatingAdModel.getStatus() == 0) {
                            if(getFindFloatingAdModel.getData() != null)
                                getView().setFindFloatImg(getFindFloatingAdModel);
                        }
                    }
                });
        addSubscription(subscription);
    }
}
