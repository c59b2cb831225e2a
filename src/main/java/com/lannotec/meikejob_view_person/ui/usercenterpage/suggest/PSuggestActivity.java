/*
 * Collects a feedback entry: the user picks one of four categories from a collapsible group, fills
 * in an email field and a content field, and submits through SuggestPresenter. Each category tap
 * sets the numeric type, updates the header label and collapses the group. RegularCheckPresenter
 * is started in onCreate, checkCondition exposes the form check to it, and checkResult recolours
 * the submit button blue or grey. Both presenters are built in registerBus, which must have run
 * before onCreate reaches startUpdateByInterval, or that call would hit a null presenter.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.suggest;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckContact;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckPresenter;
import com.pelvinia.meikejob_common.common.suggest.SuggestContact;
import com.pelvinia.meikejob_common.common.suggest.SuggestPresenter;
import com.pelvinia.meikejob_common.util.EdtUtil;
import com.pelvinia.meikejob_common.view.NestRadioGroupView;

public class PSuggestActivity extends NormalStatusBarActivity implements SuggestContact.View, View.OnClickListener, RegularCheckContact.View {

    private NestRadioGroupView mNestRadioGroupView;
    private SuggestPresenter mPresenter;
    /**
     * The CheckBoxes serve as the category options; only their clicks are read, never their
     * checked state.
     */
    private CheckBox rbFeedBack, rbComplainAdvice, rbCooperationApprove, rbComplain;
    /**
     * Category code sent with the feedback: 1 问题反馈, 2 投诉建议, 3 合作申请, 4 其他投诉. It starts at 1, so a
     * submit without an explicit choice still carries a category.
     */
    private int type = 1;
    private EditText etEmail, etFeedContent;

    private RegularCheckPresenter regularCheckPresenter;
    private TextView tvSubmit;
    private TextView tvSelectType;
    private ImageView selectImage;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_person_suggest;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("意见反馈");

        setTitleContentVisible(true);
        initView();

        // Starts the periodic check whose outcome arrives through checkResult.
        regularCheckPresenter.startUpdateByInterval();
    }

    private void initView() {
        mNestRadioGroupView = (NestRadioGroupView) findViewById(R.id.nrgv_feed_type);
        rbFeedBack = (CheckBox) findViewById(R.id.rb_feed_back);
        rbComplainAdvice = (CheckBox) findViewById(R.id.rb_complain_advice);
        rbCooperationApprove = (CheckBox) findViewById(R.id.rb_cooperation_approve);
        rbComplain = (CheckBox) findViewById(R.id.rb_complain);

        tvSelectType = (TextView) findViewById(R.id.select_type);
        selectImage = (ImageView) findViewById(R.id.select_image);

        etEmail = (EditText) findViewById(R.id.et_email);
        etFeedContent = (EditText) findViewById(R.id.et_feed_content);
        tvSubmit = (TextView) findViewById(R.id.bt_submit);

        findViewById(R.id.choose_type).setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        rbFeedBack.setOnClickListener(this);
        rbComplainAdvice.setOnClickListener(this);
        rbCooperationApprove.setOnClickListener(this);
        rbComplain.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // The header row toggles the group and swaps the arrow icon to match the group's new
        // visibility.
        if (i == R.id.choose_type) {
            if (mNestRadioGroupView.getVisibility() == View.GONE) {
                selectImage.setImageResource(R.mipmap.com_icon_job_info_open);
                mNestRadioGroupView.setVisibility(View.VISIBLE);
            } else {
                selectImage.setImageResource(R.mipmap.com_icon_job_info_unopen);
                mNestRadioGroupView.setVisibility(View.GONE);
            }

        }

        // Each option sets the type, shows its name in the header and collapses the group with the
        // closed arrow; for example, tapping rb_cooperation_approve leaves type at 3.
        if (i == R.id.rb_feed_back) {
            type = 1;
            tvSelectType.setText("问题反馈");
            selectImage.setImageResource(R.mipmap.com_icon_job_info_unopen);
            mNestRadioGroupView.setVisibility(View.GONE);

        }
        if (i == R.id.rb_complain_advice) {
            type = 2;
            tvSelectType.setText("投诉建议");
            selectImage.setImageResource(R.mipmap.com_icon_job_info_unopen);
            mNestRadioGroupView.setVisibility(View.GONE);
        }
        if (i == R.id.rb_cooperation_approve) {
            type = 3;
            tvSelectType.setText("合作申请");
            selectImage.setImageResource(R.mipmap.com_icon_job_info_unopen);
            mNestRadioGroupView.setVisibility(View.GONE);
        }
        if (i == R.id.rb_complain) {
            type = 4;
            tvSelectType.setText("其他投诉");
            selectImage.setImageResource(R.mipmap.com_icon_job_info_unopen);
            mNestRadioGroupView.setVisibility(View.GONE);
        }
        if (i == R.id.bt_submit && checkParams()) {
            // Sends the current type and the text of both fields as they stand, once both are filled.
            mPresenter.PostsaveSuggest(type, EdtUtil.getEdtText(etEmail), EdtUtil.getEdtText(etFeedContent));
        }

    }

    private boolean checkParams() {
        // type starts at 1 and is only ever set to 1–4 in this class, so here the result depends
        // on both fields being non-empty.
        return type != 0 && !EdtUtil.isHaveEdtEmpty(etEmail,etFeedContent);
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        mPresenter = new SuggestPresenter();
        mPresenter.attachView(this);

        regularCheckPresenter = new RegularCheckPresenter();
        regularCheckPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        // The null checks cover the case where registerBus did not create the presenters.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (regularCheckPresenter != null) {
            regularCheckPresenter.detachView();
        }
    }

    @Override
    public void saveSuggest(String msg) {
        showToast("您的反馈已提交成功！");
        ActivityManager.getInstance().finishActivity();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public boolean checkCondition() {
        return checkParams();
    }

    @Override
    public void checkResult(boolean isPass) {
        // Only the background changes: the button stays clickable, and checkParams still guards
        // the actual submit.
        if (isPass) {
            tvSubmit.setBackgroundResource(com.pelvinia.meikejob_common.R.drawable.selector_circle_blue_gradient_px100);
        } else {
            tvSubmit.setBackgroundResource(com.pelvinia.meikejob_common.R.drawable.circle_grey_gradient_px100);
        }
    }
}
