/*
 * Loads the bonus and fine list for one promoter in one project and hands its data to the view.
 * The request is sent only when both the view's consumerId and psId differ from -1, which this
 * class treats as the not-found value. Otherwise fail is called with a message and nothing is
 * sent. The list is requested with the type filter TYPE_ALL on the io scheduler, and the result is
 * handled on the main thread. Status 0 passes the data to setListData.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.present;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.imsv2.GetFindPromoterBonusFineListModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.contact.AwardListContact;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AwardListPresenter extends AppPresenter<AwardListContact.View>
        implements AwardListContact.Presenter {

    /**
     * These are the type filter values for the list request, and this class always passes
     * TYPE_ALL, whose value is 0.
     */
    private int TYPE_ALL = 0;
    private int TYPE_SALARY_MIN = 1;//薪资
    private int TYPE_PRICE = 2;//奖励
    private int TYPE_FINE = 3;//罚款


    @Override
    public void getFindPromoterBonusFineList() {
        // Both checks compare against -1, not 0, so a consumerId of 0 passes and is sent.
        // consumerId is checked before psId, so when both are -1 only the promoter message is
        // shown.
        if (getView().getConsumerId() == -1) {
            getView().fail("未获取到该促销员信息");
            return;
        }
        if (getView().getPsId() == -1) {
            getView().fail("未获取到该项目迈出信息");
            return;
        }
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .getFindPromoterBonusFineList(getView().getConsumerId(), getView().getPsId(), TYPE_ALL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<GetFindPromoterBonusFineListModel>(getView().getContext()) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(GetFindPromoterBonusFineListModel getFindPromoterBonusFineListModel) {
                        super.onNext(getFindPromoterBonusFineListModel);
                        if (getFindPromoterBonusFineListModel.getStatus() == 0)
                            getView().setListData(getFindPromoterBonusFineListModel.getData());
                        else
                            getView().fail(getErrorMsg(getFindPromoterBonusFineListModel));
                    }
                });
        addSubscription(subscription);
    }
}
