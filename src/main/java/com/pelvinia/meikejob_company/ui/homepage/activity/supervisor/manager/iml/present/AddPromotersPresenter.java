/*
 * Drives adding a promoter to a project: it looks up a promoter by phone number, adds a promoter
 * by personnel id, and fetches a code and a dynamic token for the project. Every method first
 * rejects a psId of 0 from the view with a fail message and sends nothing. Otherwise it builds a
 * call on the shared API service that runs on the io scheduler and reports on the main thread.
 * Status 0 calls the view's matching success method, and any other status sends getErrorMsg's text
 * to fail. The phone lookup is the exception: it reports through searchSucess and searchFail. No
 * state is kept between calls, and each method reads its ids from the view again.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.present;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.imsv2.GetCreateDynamicTokenModel;
import com.pelvinia.meikejob_common.model.imsv2.GetCreateERCodeModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindPromoterByPhoneModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.RegexUtils;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.contact.AddPromotersContact;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddPromotersPresenter extends AppPresenter<AddPromotersContact.View>
        implements AddPromotersContact.Presenter {

    @Override
    public void getFindPromoterByPhoneModel(String mobile) {
        // A psId of 0 is treated as missing, so the view gets a fail message and no request is
        // sent. This check runs before the phone number is looked at.
        if (getView().getPsId() == 0) {
            getView().fail("数据异常，请返回后重试");
            return;
        }
        // A number that RegexUtils.isMobileSimple rejects is reported through searchFail rather
        // than fail, so it appears on the search result path, and no request is made.
        if (!RegexUtils.isMobileSimple(mobile)) {
            getView().searchFail("请输入正确的手机号码！");
            return;
        }
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .getFindPromoterByPhoneModel(getView().getPsId(),mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<GetFindPromoterByPhoneModel>(getView().getContext()) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(GetFindPromoterByPhoneModel getFindPromoterByPhoneModel) {
                        super.onNext(getFindPromoterByPhoneModel);
                        // Both outcomes of the lookup use the search callbacks, and on success
                        // only the data part of the model is passed to the view.
                        if (getFindPromoterByPhoneModel.getStatus() == 0)
                            getView().searchSucess(getFindPromoterByPhoneModel.getData());
                        else
                            getView().searchFail(getErrorMsg(getFindPromoterByPhoneModel));
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void getAddPromoter(long personnelId) {
        if (getView().getPsId() == 0) {
            getView().fail("数据异常，请返回后重试");
            return;
        }
        if (personnelId == 0){
            getView().fail("获取该促销员信息失败，请重新查询尝试");
            return;
        }
        // The arguments go in the order personnelId then psId, which is the reverse of the phone
        // lookup, where psId comes first.
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .postAddPromoter(personnelId, getView().getPsId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext()) {
                               @Override
                               public void onCompleted() {
                                   super.onCompleted();
                               }

                               @Override
                               public void onError(Throwable e) {
                                   super.onError(e);
                               }

                               @Override
                               public void onNext(BaseModel baseModel) {
                                   super.onNext(baseModel);
                                   if (baseModel.getStatus() == 0)
                                       getView().addPromoterSucess();
                                   else
                                       getView().fail(getErrorMsg(baseModel));
                               }
                           }
                );
        addSubscription(subscription);
    }

    @Override
    public void getCreateERCode() {
        if (getView().getPsId() == 0) {
            getView().fail("数据异常，请返回后重试");
            return;
        }
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .getCreateERCode(getView().getPsId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<GetCreateERCodeModel>(getView().getContext()) {
                               @Override
                               public void onCompleted() {
                                   super.onCompleted();
                               }

                               @Override
                               public void onError(Throwable e) {
                                   super.onError(e);
                               }

                               @Override
                               public void onNext(GetCreateERCodeModel getCreateERCodeModel) {
                                   super.onNext(getCreateERCodeModel);
                                   if (getCreateERCodeModel.getStatus() == 0)
                                       getView().setERCode(getCreateERCodeModel.getData());
                                   else
                                       getView().fail(getErrorMsg(getCreateERCodeModel));
                               }
                           }
                );
        addSubscription(subscription);
    }

    @Override
    public void getCreateDynamicToken() {
        if (getView().getPsId() == 0) {
            getView().fail("数据异常，请返回后重试");
            return;
        }
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .getCreateDynamicToken(getView().getPsId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<GetCreateDynamicTokenModel>(getView().getContext()) {
                               @Override
                               public void onCompleted() {
                                   super.onCompleted();
                               }

                               // Unlike the other requests in this class, a transport error is
                               // also reported to the view. After the base handling runs, fail
                               // receives the exception's message, which may be null for
                               // exceptions created without one.
                               @Override
                               public void onError(Throwable e) {
                                   super.onError(e);
                                   getView().fail(e.getMessage());
                               }

                               @Override
                               public void onNext(GetCreateDynamicTokenModel getCreateDynamicTokenModel) {
                                   super.onNext(getCreateDynamicTokenModel);
                                   if (getCreateDynamicTokenModel.getStatus() == 0)
                                       getView().setDynamicToken(getCreateDynamicTokenModel.getData());
                                   else
                                       getView().fail(getErrorMsg(getCreateDynamicTokenModel));
                               }
                           }
                );
        addSubscription(subscription);
    }
}
