/*
 * Queries and creates third-party social account bindings for the stored user id and reports
 * results to the attached CompInfoSetContact view. Each request runs on the RxJava io scheduler,
 * delivers its result on the Android main thread, and is registered through addSubscription.
 * postBindSocail reads the authorised Platform from the view and maps its name to the type code
 * sent to the server. A status of 0 counts as success, and any other status is reported to the
 * view through fail.
 */
package com.example.meikejob_view_company2.ui.usercenterpage.setbag;

import cn.sharesdk.framework.Platform;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.newcomp.PostFindBindSocailStatusDateModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.AppSPUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CompInfoSetPresenter extends AppPresenter<CompInfoSetContact.View> implements CompInfoSetContact.Presenter {
    @Override
    public void postFindBindSocailStatus() {
        // Looks up the binding status for the uid in AppSPUtils; a status of 0 hands the data to
        // setDtailData, and otherwise the error message goes to fail.
        Subscription subscription = ApiFactory.INSTANCE
                .getApiService()
                .postFindBindSocailStatus(AppSPUtils.getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostFindBindSocailStatusDateModel>(getView().getContext()) {
                    @Override
                    public void onNext(PostFindBindSocailStatusDateModel baseModel) {
                        super.onNext(baseModel);
                        if (baseModel.getStatus() == 0) {
                            getView().setDtailData(baseModel.getData());
                        } else {
                            getView().fail(getErrorMsg(baseModel));
                        }
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void postBindSocail() {
        // Without an authorised platform there is nothing to bind, so the view is told to retry
        // and no request is sent.
        if (getView().getPlatform()==null){
            getView().fail("绑定失败，请重试！");
            return;
        }
        Platform platform = getView().getPlatform();
        // The platform's stored user id is sent as the third-party token.
        String tpToken = platform.getDb().getUserId();
        String tpType = "";
        // "Wechat" maps to "WEIXIN" and "SinaWeibo" to "WEIBO", while "QQ" stays "QQ". Any other
        // platform name leaves tpType as an empty string.
        switch (platform.getName()) {
            case "QQ":
                tpType = "QQ";
                break;
            case "Wechat":
                tpType = "WEIXIN";
                break;
            case "SinaWeibo":
                tpType = "WEIBO";
                break;
        }
        // Arguments go in this order: uid, token, type, the platform user name, the platform
        // avatar, and the stored phone number.
        Subscription subscription = ApiFactory.INSTANCE
                .getApiService()
                .postBindSocail(AppSPUtils.getUid(), tpToken, tpType,
                        platform.getDb().getUserName(),
                        platform.getDb().getUserIcon(),AppSPUtils.getUserPhone())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext()) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);
                        if (baseModel.getStatus() == 0) {
                            getView().fail(getErrorMsg(baseModel));
                            getView().msgSuccess();
                        } else if (baseModel.getStatus() == 900103003) {
                            getView().fail("此" + platform.getDb().getUserName() + "已绑定其它每刻账号");
                        } else {
                            getView().fail(getErrorMsg(baseModel));
                        }
                    }
                });
        addSubscription(subscription);

    }

}
