/*
 * Loads and saves a company profile in two parts, base details and contact details, plus the
 * trade-domain and welfare option lists used to fill them in. Each method sends the uid held by
 * AppSPUtils with its arguments to the API service as an RxJava request on the io scheduler, and
 * handles the reply on the Android main thread. A reply with status 0 goes to one view callback
 * per kind of result; any other status passes getErrorMsg's text to fail. Each Subscription is
 * passed to addSubscription.
 */
package com.pelvinia.meikejob_common.common.tag;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.newcomp.PostEditorInitCompBaseDateModel;
import com.pelvinia.meikejob_common.model.newcomp.PostEditorInitCompLinkDateModel;
import com.pelvinia.meikejob_common.model.newcomp.PostEditorSaveBaseDateModel;
import com.pelvinia.meikejob_common.model.newcomp.PostFindCompInfoDataModel;
import com.pelvinia.meikejob_common.model.newcomp.PostItemTradesDomainDateModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.AppSPUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditorCompanyInfoPresenter extends AppPresenter<EditorCompanyInfoContact.View>
        implements EditorCompanyInfoContact.Presenter {

    @Override
    public void postEditorInitCompBase(long id) {
        // The id selects which company's base details to load, and on success the data goes whole
        // to setDtailData. Unlike the suggestion presenter, these subscribers get only the
        // context, with no loading message.
        Subscription subscription=ApiFactory.INSTANCE
                .getApiService()
                .postEditorInitCompBase(AppSPUtils.getUid(),id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostEditorInitCompBaseDateModel>(getView().getContext()){

                    @Override
                    public void onNext(PostEditorInitCompBaseDateModel baseModel) {
                        super.onNext(baseModel);
                        if (baseModel.getStatus() == 0){
                            getView().setDtailData(baseModel.getData());
                        } else {
                            getView().fail(getErrorMsg(baseModel));
                        }
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void postItemTradesDomain() {
        // Only the uid is sent, so this option list does not depend on any company id.
        Subscription subscription=ApiFactory.INSTANCE
                .getApiService()
                .postItemTradesDomain(AppSPUtils.getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostItemTradesDomainDateModel>(getView().getContext()){

                    @Override
                    public void onNext(PostItemTradesDomainDateModel baseModel) {
                        super.onNext(baseModel);
                        if (baseModel.getStatus() == 0){
                            // An empty list at status 0 calls no view method and no fail, so the
                            // view keeps whatever list it had; the whole model, not just its data,
                            // is passed on.
                            if (baseModel.getData().size() > 0){
                                getView().setTradesDomainList(baseModel);
                            }
                        } else {
                            getView().fail(getErrorMsg(baseModel));
                        }
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void postItemWelfare() {
        // Welfare options come back in the same model type as trade domains and go to the same
        // setTradesDomainList callback, so the view cannot tell from the call which request
        // answered; if both run at once, the view gets them in the order the replies arrive.
        Subscription subscription=ApiFactory.INSTANCE
                .getApiService()
                .postItemWelfare(AppSPUtils.getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostItemTradesDomainDateModel>(getView().getContext()){

                    @Override
                    public void onNext(PostItemTradesDomainDateModel baseModel) {
                        super.onNext(baseModel);
                        // Same rule as the trade-domain list: status 0 with an empty list leaves
                        // the view untouched.
                        if (baseModel.getStatus() == 0){
                            if (baseModel.getData().size() > 0){
                                getView().setTradesDomainList(baseModel);
                            }
                        } else {
                            getView().fail(getErrorMsg(baseModel));
                        }
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void postEditorInitCompLink(long id) {
        // Loads the contact part for the given id and passes the data to setDtailLink.
        Subscription subscription=ApiFactory.INSTANCE
                .getApiService()
                .postEditorInitCompLink(AppSPUtils.getUid(),id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostEditorInitCompLinkDateModel>(getView().getContext()){

                    @Override
                    public void onNext(PostEditorInitCompLinkDateModel baseModel) {
                        super.onNext(baseModel);
                        if (baseModel.getStatus() == 0){
                            getView().setDtailLink(baseModel.getData());
                        } else {
                            getView().fail(getErrorMsg(baseModel));
                        }
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void postEditorSaveBase(long id,
                                   String env1,
                                   String env2,
                                   String env3,
                                   String env4,
                                   String comanyName,
                                   String comanyShortName,
                                   String NatureList,
                                   String ScaleList,
                                   String Trades,
                                   String content) {
        // Fields go to the service in the order declared, after the uid and the id, and none of
        // them is checked here before sending.
        Subscription subscription=ApiFactory.INSTANCE
                .getApiService()
                .postEditorSaveBase(AppSPUtils.getUid(), id, env1,
                        env2,
                        env3,
                        env4,
                        comanyName,
                        comanyShortName,
                        NatureList,
                        ScaleList,
                        Trades,
                        content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostEditorSaveBaseDateModel>(getView().getContext()){

                    @Override
                    public void onNext(PostEditorSaveBaseDateModel baseModel) {
                        super.onNext(baseModel);
                        if (baseModel.getStatus() == 0){
                            // Success passes the response data to isOK as text, so a data value of
                            // 57 arrives as "57", and a null data reference would arrive as
                            // "null".
                            getView().isOK(baseModel.getData()+"");
                        } else {
                            getView().fail(getErrorMsg(baseModel));
                        }
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void postEditorNewBase(String env1,
                                  String env2, String
                                          env3,
                                  String env4,
                                  String comanyName,
                                  String comanyShortName,
                                  String NatureList,
                                  String ScaleList,
                                  String Trades,
                                  String content) {
        // Sends the same fields as postEditorSaveBase but no id, and handles the reply the same
        // way, with the data reaching isOK as text.
        Subscription subscription=ApiFactory.INSTANCE
                .getApiService()
                .postEditorNewBase(AppSPUtils.getUid(), env1,
                        env2,
                        env3,
                        env4,
                        comanyName,
                        comanyShortName,
                        NatureList,
                        ScaleList,
                        Trades,
                        content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostEditorSaveBaseDateModel>(getView().getContext()){

                    @Override
                    public void onNext(PostEditorSaveBaseDateModel baseModel) {
                        super.onNext(baseModel);
                        if (baseModel.getStatus() == 0){
                            getView().isOK(baseModel.getData()+"");
                        } else {
                            getView().fail(getErrorMsg(baseModel));
                        }
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void postEditorSaveLink(long id,
                                       String welfares,
                                       String email,
                                       String website,
                                       int citys,
                                       String address,
                                       String latitude,
                                       String longitude,
                                       String headquarters) {
        // The uid and id lead, then the eight contact fields in order; citys is the only int among
        // them, and latitude and longitude travel as strings, not numbers.
        Subscription subscription=ApiFactory.INSTANCE
                .getApiService()
                .postEditorSaveLink(AppSPUtils.getUid(),
                        id,
                        welfares,
        email,
        website,
        citys,
        address,
        latitude,
        longitude,
        headquarters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostFindCompInfoDataModel>(getView().getContext()){

                    // The reply uses PostFindCompInfoDataModel, and only its status and message
                    // are read here.
                    @Override
                    public void onNext(PostFindCompInfoDataModel baseModel) {
                        super.onNext(baseModel);
                        if (baseModel.getStatus() == 0){
                            // Unlike the two base saves, success hands isOK the server message
                            // rather than the data.
                            getView().isOK(baseModel.getMsg());
                        } else {
                            getView().fail(getErrorMsg(baseModel));
                        }
                    }
                });
        addSubscription(subscription);
    }

}
