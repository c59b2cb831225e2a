/*
 * Drives the bank-card binding screen: fetching the bound card, submitting card edits, requesting
 * an SMS verification code, and looking up a bank name from a card number. Three of these methods
 * are Rx requests that run on the IO scheduler, report back on the main thread and are registered
 * through addSubscription. The card-number lookup instead runs on a plain background thread, reads
 * the lookup response and a bundled asset, and posts its result to the UI thread itself. Results
 * reach the view through setBankCardInfo, setBankName and fail.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.presenter;

import android.app.Activity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.contact.BindBankCardContact;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindBankInfoByUidModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.LogUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BindBankCardPresenter extends AppPresenter<BindBankCardContact.View> implements BindBankCardContact.Presenter{

    @Override
    public void getFindBankInfoByUid() {
        Subscription mSubscription=ApiFactory.INSTANCE
                .getApiService()
                .getFindBankInfoByUid()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<GetFindBankInfoByUidModel>(getView().getContext()) {
                    @Override
                    public void onNext(GetFindBankInfoByUidModel getFindBankInfoByUidModel) {
                        super.onNext(getFindBankInfoByUidModel);
                        // Status 0 and 900104001 are both routed to setBankCardInfo. Status
                        // 900901005 sends the server's msg to setBankName instead, and every other
                        // status goes to fail.
                        if (getFindBankInfoByUidModel.getStatus()==0||getFindBankInfoByUidModel.getStatus()==900104001){
                            getView().setBankCardInfo(getFindBankInfoByUidModel);
                        }else if (getFindBankInfoByUidModel.getStatus()==900901005){
                            getView().setBankName(getFindBankInfoByUidModel.getMsg());
                        }else {
                            getView().fail(getErrorMsg(getFindBankInfoByUidModel));
                        }
                    }
                });
        addSubscription(mSubscription);
    }

    @Override
    public void postEditBank(String code, int bankCityId, int bankCardId, String bankName, String bankNo, String cardholderName, String mobile) {
        Subscription mSubscriptiion=ApiFactory.INSTANCE
                .getApiService()
                .postEditBank(code,bankCityId,bankCardId,bankName,bankNo,cardholderName,mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext()) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);
                        // On success the view receives the fixed text 验证成功 through setBankName,
                        // not a bank name.
                        if (baseModel.getStatus()==0){
                                getView().setBankName("验证成功");
                        }else {
                            getView().fail(getErrorMsg(baseModel));
                        }
                    }
                });
        addSubscription(mSubscriptiion);
    }

    @Override
    public void getBankNameByCardNo(final String cardNo) {
        // This runs outside Rx, and the thread is never passed to addSubscription. getView() is
        // called from this background thread, and again on the UI thread when the result is
        // posted.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //调用支付宝接口查询银行卡信息
                String url = System.getProperty("card.info.url", "https://ccdcapi.alipay.com/") + "validateAndCacheCardInfo.json?_input_charset=utf-8&cardNo=";
                url += cardNo;
                url += "&cardBinCheck=true";
                StringBuilder json = new StringBuilder();
                try {
                    URL cardInfoUrl = new URL(url);
                    URLConnection connection = cardInfoUrl.openConnection();
                    BufferedReader in = new BufferedReader(new InputStreamReader(
                            connection.getInputStream()));
                    try {
                        String inputLine;
                        // Lines are concatenated without separators. A failed connection or read
                        // is only logged, which leaves json empty or partial for the parse step
                        // below.
                        while ((inputLine = in.readLine()) != null)
                            json.append(inputLine);
                    } finally {
                        in.close();
                    }
                } catch (MalformedURLException e) {
                    ThrowableExtension.printStackTrace(e);
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
                //解析接口返回结果
                try {
                    // An empty or partial body makes this constructor throw JSONException. That
                    // exception is caught below, so in that case the view is not updated at all.
                    JSONObject jsonObject = new JSONObject(json.toString());
                    String bankName = null;
                    // When validated is false, bankName stays null and setBankName receives null.
                    if (jsonObject.getBoolean("validated")) {
                        //根据bank获取bankcode
                        bankName = jsonObject.getString("bank");
                        //根据bankcode获取bankname
                        InputStream is = getView().getContext().getAssets().open("bankName.json");
                        byte[] buffer = new byte[8192];
                        int len;
                        ByteArrayOutputStream builder = new ByteArrayOutputStream();
                        while ((len = is.read(buffer)) != -1) {
                            builder.write(buffer, 0, len);
                        }
                        is.close();
                        JSONObject jo = new JSONObject(builder.toString());
                        bankName = jo.getString(bankName);
                    }
                    //在UI线程更新ui
                    final String finalBankName = bankName;
                    ((Activity) getView()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getView().setBankName(finalBankName);
                        }
                    });
                } catch (JSONException e) {
                    ThrowableExtension.printStackTrace(e);
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }).start();
    }

    @Override
    public void getIdentifyingCode(String mobile) {
        // Requests an SMS code for the given mobile number. Errors are logged under a tag after
        // the base onError runs.
        Subscription mSubscription=ApiFactory.INSTANCE
                .getApiService()
                .postSendVerifyCode(mobile)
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
                        LogUtils.e("获取验证码",e.toString());
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);
                        // Both outcomes go through fail. Status 0 shows the fixed
                        // sent-successfully text, and any other status shows the server's msg
                        // directly rather than the getErrorMsg text.
                        if (baseModel.getStatus()==0){
                            getView().fail("短信验证码已发送成功");
                        }else {
                            getView().fail(baseModel.getMsg());
                        }
                    }
                });
        addSubscription(mSubscription);
    }

}
