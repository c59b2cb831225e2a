/*
 * Loads the materials list for a sales report and submits the user's report string. Both calls
 * read date and psid from the view and refuse to send when the date is null or psid is -1,
 * reporting a fixed message through fail instead. Requests run on IO and replies are handled on
 * the main thread. Status 0 leads to setData or postSuccess, and any other status reports
 * getErrorMsg.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.presenter;

import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.contact.PromoterSalesReportMaterContact;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindSalesReportMaterModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PromoterSalesReportMaterPresenter extends AppPresenter<PromoterSalesReportMaterContact.View> implements PromoterSalesReportMaterContact.Presenter{

    /**
     * 获取物料项
     */
    @Override
    public void getFindSalesReportMater() {
        // The checks run in order, so a null date is reported even if psid is also -1, and at most
        // one message is shown per call.
        if (getView().getDate()==null){
            getView().fail("日期异常");
            return;
        }
        // -1 is the only value rejected here; any other psid, including 0, passes.
        if (getView().getPsid()==-1){
            getView().fail("项目卖场ID异常");
            return;
        }
        Subscription mSubscription =
                ApiFactory.INSTANCE
                        .getApiService()
                        .getFindSalesReportMater(getView().getDate(),getView().getPsid())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AppSubscriber<GetFindSalesReportMaterModel>(getView().getContext()) {
                            @Override
                            public void onNext(GetFindSalesReportMaterModel getFindSalesReportMaterModel) {
                                super.onNext(getFindSalesReportMaterModel);
                                if (getFindSalesReportMaterModel.getStatus() == 0) {
                                    // Only the data list is passed to the view, not the whole
                                    // model.
                                    getView().setData(getFindSalesReportMaterModel.getData());
                                } else {
                                    getView().fail(getErrorMsg(getFindSalesReportMaterModel));
                                }
                            }
                        });
        addSubscription(mSubscription);
    }

    /**
     * 提交物料项
     */
    @Override
    public void postSubMatterReportByConsumer(String reports) {
        // The same date and psid checks as the loader guard the submit, and they run before the
        // report text is examined.
        if (getView().getDate()==null){
            getView().fail("日期异常");
            return;
        }
        if (getView().getPsid()==-1){
            getView().fail("项目卖场ID异常");
            return;
        }
        // Null, empty or whitespace-only reports are rejected before any request is made;
        // otherwise reports is sent exactly as given, untrimmed.
        if (reports==null||reports.trim().isEmpty()){
            getView().fail("上传数据异常");
            return;
        }
        Subscription mSubscription =
                ApiFactory.INSTANCE
                        .getApiService()
                        .postSubMatterReportByConsumer(getView().getDate(),getView().getPsid(),reports)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AppSubscriber<BaseModel>(getView().getContext()) {
                            @Override
                            public void onNext(BaseModel baseModel) {
                                super.onNext(baseModel);
                                if (baseModel.getStatus() == 0) {
                                    // Only status 0 counts as a successful submit.
                                    getView().postSuccess();
                                } else {
                                    getView().fail(getErrorMsg(baseModel));
                                }
                            }
                        });
        addSubscription(mSubscription);
    }
}
