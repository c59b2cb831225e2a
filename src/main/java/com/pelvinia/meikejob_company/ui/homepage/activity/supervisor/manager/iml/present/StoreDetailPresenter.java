/*
 * Backs a store detail screen with three requests keyed by the view's psId: the store's details, a
 * page of its promoters, and the removal of one promoter. Each builds a call on the shared API
 * service that runs on the io scheduler and handles the result on the main thread, using a
 * subscriber given a progress text. For the two fetches, status 0 passes the whole model to the
 * view's matching success method, and a removal with status 0 calls RemoveSuccesful. Any other
 * status sends getErrorMsg's text to fail. No method checks psId or its arguments before sending,
 * so the view must hold a usable psId first.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.present;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindStoreDetailModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindStorePromoterListModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.contact.StoreDetailContact;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StoreDetailPresenter extends AppPresenter<StoreDetailContact.IView>
        implements StoreDetailContact.SotoreDetailPresenter {

    @Override
    public void getFindStoreDetail() {
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .getFindStoreDetail(getView().getPsId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<GetFindStoreDetailModel>(getView().getContext(), "请稍等...") {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(GetFindStoreDetailModel getFindStoreDetailModel) {
                        super.onNext(getFindStoreDetailModel);
                        if (getFindStoreDetailModel.getStatus() == 0)
                            getView().getStoreDetailSuccessful(getFindStoreDetailModel);
                        else
                            getView().fail(getErrorMsg(getFindStoreDetailModel));
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void getFindStorePromoterList(int page, int pageSize) {
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .getFindStorePromoterList(getView().getPsId(), page,pageSize, System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<GetFindStorePromoterListModel>(getView().getContext(), "正在查询") {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(GetFindStorePromoterListModel getFindStorePromoterListModel) {
                        super.onNext(getFindStorePromoterListModel);
                        if (getFindStorePromoterListModel.getStatus() == 0)
                            getView().getSalesSuccessful(getFindStorePromoterListModel);
                        else
                            getView().fail(getErrorMsg(getFindStorePromoterListModel));
                    }
                });
        addSubscription(subscription);

    }

    @Override
    public void RemoveSales(long personnelId) {
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .postDeletePromoter(personnelId,getView().getPsId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext(), "正在删除") {


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);
                        // On status 0 the view is only told that the removal succeeded and gets no
                        // updated list, so refreshing the promoter page is left to the view.
                        if (baseModel.getStatus()==0){
                            getView().RemoveSuccesful();
                        }else {
                            getView().fail(getErrorMsg(baseModel));
                        }
                    }
                });
        addSubscription(subscription);
    }
}
