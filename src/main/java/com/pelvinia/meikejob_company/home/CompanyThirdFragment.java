/*
 * Provides the company message screen with three entries: work consultation, recruitment assistant
 * and customer-service chat. The chat uses the NetEase IM UIKit. registerBus creates and attaches
 * the chat and IM presenters, and unregisterBus detaches them. The customer-service click depends
 * on the IM presenter existing, since it asks that presenter to create a single chat first.
 * balanceToSu receives a string from a presenter and stores it as the UIKit session.
 */
package com.pelvinia.meikejob_company.home;

import android.os.Bundle;
import android.view.View;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.pelvinia.meikejob_common.App;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.chat.iml.ChatContact;
import com.pelvinia.meikejob_common.chat.iml.ChatPresenter;
import com.pelvinia.meikejob_common.chat.wangyiyun.P2PMessageActivity;
import com.pelvinia.meikejob_common.chat.wangyiyun.SessionHelper;
import com.pelvinia.meikejob_common.common.wangyiyun.WangYiYunContract;
import com.pelvinia.meikejob_common.common.wangyiyun.WangYiYunPresenter;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.recruitmentassistant.CRecruitmentAssistantActivity;
import com.pelvinia.meikejob_company.ui.messagepage.workconsult.activity.CJobListActivity;

public class CompanyThirdFragment extends BaseFragment implements WangYiYunContract.View, View.OnClickListener,ChatContact.View{
    private WangYiYunPresenter wangYiYunPresenter;
    private ChatPresenter chatPresenter;
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.tv_work_ask).setOnClickListener(this);
        view.findViewById(R.id.tv_recruit_helper).setOnClickListener(this);
        // All three entries share the onClick handler below, which tells them apart by view id.
        view.findViewById(R.id.ll_mk_service).setOnClickListener(this);    //梅克客服
    }

    @Override
    protected int getLayoutId() {
        return R.layout.company_fragment_three;
    }

    @Override
    protected void registerBus() {
        // Presenters are built here rather than in initView; onClick and unregisterBus both rely
        // on this having run.
        chatPresenter = new ChatPresenter();
        chatPresenter.attachView(this);
        //网易云
        wangYiYunPresenter = new WangYiYunPresenter();
        wangYiYunPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        // Only the IM presenter is null-checked before detaching.
        if (wangYiYunPresenter!=null){
            wangYiYunPresenter.detachView();
        }
        chatPresenter.detachView();
    }

    @Override
    public void onClick(View v) {
        //工作咨询
        if (v.getId() == R.id.tv_work_ask) {
            goToActivity(CJobListActivity.class);
        }
        //招聘助手
        if (v.getId() == R.id.tv_recruit_helper) {
            Bundle bundle = new Bundle();
            bundle.putLong("jobsId",0);
            goToActivity(CRecruitmentAssistantActivity.class,bundle);
        }
        //梅客服务
        if (v.getId() == R.id.ll_mk_service){
            // The single-chat request goes out before the token check, so it is sent even when
            // chat later turns out to be unavailable.
            wangYiYunPresenter.postCreateSingleChat();
            //检测登录token
            if (!AppSPUtils.getWYToken().isEmpty() && NimUIKit.getAccount() == null ) {
                SessionHelper.connectIM();
            }
            // A missing or empty stored token means no IM login is possible, so the user only gets
            // a toast.
            if (AppSPUtils.getWYToken() == null || AppSPUtils.getWYToken().isEmpty()){
                showToast("暂无法使用在线消息服务");
            }else {
                // Permissions are requested before the point-to-point chat with the App.WY_Account
                // account is opened.
                SessionHelper.requestBasicPermission(getActivity());
                //检测登录token
                if (!AppSPUtils.getWYToken().isEmpty() && NimUIKit.getAccount() == null ) {
                    SessionHelper.connectIM();
                }
                //点对点单聊
                P2PMessageActivity.start(getActivity(), App.WY_Account,NimUIKitImpl.getCommonP2PSessionCustomization(), null);
            }
        }
    }

    /**
     * The string delivered on success is handed to NimUIKitImpl as the current session.
     */
    @Override
    public void balanceToSu(String date) {
        //session
        NimUIKitImpl.setSession(date);
    }

    /**
     * Failure is ignored, so the previous session setting stays in place.
     */
    @Override
    public void balanceFail() {

    }


}
