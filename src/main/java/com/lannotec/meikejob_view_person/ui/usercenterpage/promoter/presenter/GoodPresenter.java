/*
 * Loads the SKU sales-report form for a date and psId, and submits the filled-in values back.
 * getfindSalesReportSku hands the model to setGoodsInfo. postSubSkuReportByConsumer walks the same
 * model's data and assemList entries, serialises them into a single string, and posts it together
 * with date and psid. Both requests run on IO and are handled on the main thread.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.presenter;

import android.util.Log;

import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.contact.GoodContact;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.imsv2.GetfindSalesReportSkuModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.StringUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodPresenter extends AppPresenter<GoodContact.View> implements GoodContact.Presenter{
    @Override
    public void getfindSalesReportSku(String date, int psId) {
        Subscription mSubscription = ApiFactory.INSTANCE
                .getApiService()
                .getfindSalesReportSku(date, psId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<GetfindSalesReportSkuModel>(getView().getContext()) {
                    @Override
                    public void onNext(GetfindSalesReportSkuModel getfindSalesReportSkuModel) {
                        super.onNext(getfindSalesReportSkuModel);
                        if (getfindSalesReportSkuModel.getStatus()==0){
                            getView().setGoodsInfo(getfindSalesReportSkuModel);
                        }else {
                            getView().fail(getErrorMsg(getfindSalesReportSkuModel));
                        }
                    }
                });
        addSubscription(mSubscription);
    }

    @Override
    public void postSubSkuReportByConsumer(String date, int psid, GetfindSalesReportSkuModel skuModel) {
        // reports holds the final text while sb accumulates entries. reports is only replaced on
        // the last SKU, so with an empty data list it stays "[" and becomes "[]" once the closing
        // bracket is added.
        String reports="[";
        StringBuffer sb=new StringBuffer("[");
        for (int i = 0; i < skuModel.getData().size(); i++) {
            GetfindSalesReportSkuModel.DataBean dataBean=skuModel.getData().get(i);
            // Each SKU opens an entry containing its id and an object for its assem values.
            sb.append("{\"skuId\":").append(dataBean.getId()).append(",\"skuVal\":[{");
            for (int j = 0; j <dataBean.getAssemList().size() ; j++) {
                // Each assem is written as id:value with the id unquoted. Both assemType branches
                // write the value, or 0 when it is empty, so type 4 produces the same output as
                // every other type.
                sb.append(dataBean.getAssemList().get(j).getId()+":");
                if (dataBean.getAssemList().get(j).getAssemType()==4){
                    if (!StringUtils.isEmpty(dataBean.getAssemList().get(j).getValue())){
                        sb.append(dataBean.getAssemList().get(j).getValue()+",");
                    }else {
                        sb.append("0,");
                    }
                }else {
                    if (!StringUtils.isEmpty(dataBean.getAssemList().get(j).getValue())){
                        sb.append(dataBean.getAssemList().get(j).getValue()+",");
                    }else {
                        sb.append("0,");
                    }
                }
                if (j==dataBean.getAssemList().size()-1){
                    // After the last assem, the trailing comma is overwritten with a closing
                    // brace. For example, ids 12 and 13 with values 3 and empty give {12:3,13:0}.
                    sb.setCharAt(sb.length()-1,'}');//去掉最后一个逗号
                }
            }
            sb.append("]},");
            // On the last SKU, the comma after ]} is dropped. For example, SKU 5 with the assems
            // above yields [{"skuId":5,"skuVal":[{12:3,13:0}]}].
            if (i==skuModel.getData().size()-1){
               reports=sb.substring(0,sb.length()-1);
            }
        }
        reports=reports+"]";

        Log.i("tmd", "postSubSkuReportByConsumer: "+reports);
        Subscription mSubscription = ApiFactory.INSTANCE
                .getApiService()
                .postSubSkuReportByConsumer(date,psid,reports)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext(),"提交中...") {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);
                        if (baseModel.getStatus()==0){
                            // Success is shown as a message through fail before postSkuSuccess is
                            // called.
                            getView().fail("提交成功~~");
                            getView().postSkuSuccess();
                        }else {
                            getView().fail(getErrorMsg(baseModel));
                        }
                    }
                });
        addSubscription(mSubscription);
    }
}
