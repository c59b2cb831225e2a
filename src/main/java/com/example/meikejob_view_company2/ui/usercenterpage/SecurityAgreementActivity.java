/*
 * Shows the agreement page in a web view, with an agree button that unlocks only after a
 * countdown. onCreate loads the agreement URL, asks SuggestPresenter for the sign status and
 * starts RegularCheckPresenter. The status comes back in saveSuggest, which shows the button,
 * hides it, or hides it and closes the screen. Each checkResult call moves the countdown on by one
 * step, and tapping the button posts the agreement through SuggestPresenter.
 */
package com.example.meikejob_view_company2.ui.usercenterpage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.meikejob_view_company2.R;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckContact;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckPresenter;
import com.pelvinia.meikejob_common.common.suggest.SuggestContact;
import com.pelvinia.meikejob_common.common.suggest.SuggestPresenter;
import com.pelvinia.meikejob_common.manager.UrlManager;
import com.pelvinia.meikejob_common.view.x5web.MkWebView;

@Route(group = "company2", path = "/activity/c2/security")
public class SecurityAgreementActivity extends NormalStatusBarActivity implements View.OnClickListener, RegularCheckContact.View, SuggestContact.View {

    private MkWebView mkWebView;
    private Button btn_reply;
    private SuggestPresenter mSuggestPresenter;
    private RegularCheckPresenter regularCheckPresenter;

    /**
     * Number of checkResult calls needed before the button is enabled; mSecond counts the calls
     * already received.
     */
    private int showSecond = 5;
    private int mSecond = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("保障协议");
        setLeftContentName("返回", 34, R.color.white);
        setLeftTextOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().finishActivity();
            }
        });
        initView();

        //隐藏标题栏
        mkWebView.hideTitleBar();
        // 加载指定的网页
        mkWebView.loadUrl(UrlManager.getAgreementAtompubUrl());
        // 使页面获得焦点
        mkWebView.requestFocus();

        // The answer arrives as a status string in saveSuggest, which decides whether the agree
        // button is shown.
        mSuggestPresenter.postFindSignStatus();
        // checkResult, which drives the countdown, is this activity's RegularCheckContact.View
        // callback for the presenter started here.
        regularCheckPresenter.startUpdateByInterval(1, 6);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_reply) {
            mSuggestPresenter.postAgreeSignInfo();
        }
    }

    public void initView() {
        mkWebView = (MkWebView) findViewById(R.id.sec_web_view);
        btn_reply = (Button) findViewById(R.id.btn_reply);
        btn_reply.setOnClickListener(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sec_agreement;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        mSuggestPresenter = new SuggestPresenter();
        mSuggestPresenter.attachView(this);
        regularCheckPresenter = new RegularCheckPresenter();
        regularCheckPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        if (mSuggestPresenter != null) {
            mSuggestPresenter.detachView();
        }
        regularCheckPresenter.detachView();
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    public void saveSuggest(String status) {
        // Only "0" shows the agree button; "-1" also closes the screen, and any other value just
        // hides it.
        if (status.equals("0")) {
            btn_reply.setVisibility(View.VISIBLE);
        } else if (status.equals("-1")) {
            btn_reply.setVisibility(View.GONE);
            ActivityManager.getInstance().finishActivity();
        } else {
            btn_reply.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean checkCondition() {
        // Always returns false; checkResult ignores its isPass argument, so the countdown moves on
        // whatever this returns.
        return false;
    }

    @Override
    public void checkResult(boolean isPass) {
        // Each call disables the button first, so it stays disabled until the threshold. Once
        // mSecond reaches showSecond, every later call disables it and enables it again.
        btn_reply.setEnabled(false);
        mSecond++;
        if (mSecond >= showSecond) {
            btn_reply.setText("同意协议");
            btn_reply.setBackgroundResource(R.drawable.shape_blue_gradient);
            btn_reply.setEnabled(true);

        } else {
            btn_reply.setBackgroundResource(R.drawable.shape_channel_btn);
            // With showSecond 5, calls one to four show 4s, 3s, 2s and 1s; the fifth call switches
            // to the plain label and enables the button.
            btn_reply.setText("同意协议（" + (showSecond - mSecond) + "s）");
        }
    }
}
