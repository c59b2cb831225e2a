/*
 * Loads and saves a company user's real-name verification record through the shared API service,
 * always for the uid read from AppSPUtils. Each call runs the request on an IO thread and delivers
 * the response on the main thread. A response with status 0 is passed to the view's success
 * method. Any other status becomes a view failure message built by getErrorMsg. Each subscription
 * is handed to addSubscription.
 */
package com.example.meikejob_view_company2.ui.usercenterpage.userinfo.attesation;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.newcomp.PostFindInfoRealnameDataModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.RegexUtils;
import com.pelvinia.meikejob_common.util.StringUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RealPersonAuthenticationPresenter extends AppPresenter<RealPersonAuthenticationContact.View> implements RealPersonAuthenticationContact.Presenter{

    @Override
    public void postSaveNewCompanyRealname(String realName, String idCard, String positivePic, String reversePic, String cardValidity) {
        // Checks the ID number before the photos, so a bad number reports only the ID error even
        // when both photos are missing. The number passes if either the 18-character or the
        // 15-character check accepts it.
        if(!RegexUtils.isIDCard18(idCard)
                && !RegexUtils.isIDCard15(idCard)){
            getView().fail("请输入正确的身份证号码");
            return;
        }
        if(StringUtils.isEmpty(reversePic) || StringUtils.isEmpty(positivePic)){
            // The portrait side is reported first. For example, with both pictures empty the user
            // sees the portrait-side message, and the emblem-side message appears only once the
            // portrait picture is set.
            getView().fail(StringUtils.isEmpty(positivePic) ? "请上传您的身份证人像页" : "请上传您的身份证国徽页");
            return;
        }
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .postSaveNewCompanyRealname(AppSPUtils.getUid(),realName, idCard, positivePic, reversePic,cardValidity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext()) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);
                        // Only status 0 counts as success.
                        if (baseModel.getStatus() == 0) {
                            getView().changeMessageSuccess();
                        } else {
                            getView().fail(getErrorMsg(baseModel));
                        }
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void postFindNewCompanyInfoRealname() {
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .postFindNewCompanyInfoRealname(AppSPUtils.getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostFindInfoRealnameDataModel>(getView().getContext()) {
                    @Override
                    public void onNext(PostFindInfoRealnameDataModel baseModel) {
                        super.onNext(baseModel);
                        if (baseModel.getStatus() == 0) {
                            // The data bean is passed on as is, so setDtailData receives whatever
                            // getData returns.
                            getView().setDtailData(baseModel.getData());
                        } else {
                            getView().fail(getErrorMsg(baseModel));
                        }
                    }
                });
        addSubscription(subscription);
    }
}
