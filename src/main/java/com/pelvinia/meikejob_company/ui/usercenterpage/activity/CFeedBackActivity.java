/*
 * Feedback form. The user picks one of four categories from a collapsible group, enters an email
 * and a message, and submits them through SuggestPresenter. The chosen category is kept in type,
 * which each category tap overwrites and the submit call reads. A RegularCheckPresenter, created
 * in registerBus and started at the end of onCreate, uses checkParams to choose a blue or grey
 * background for the submit button. A saved suggestion closes the activity through
 * ActivityManager.
 */
package com.pelvinia.meikejob_company.ui.usercenterpage.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckContact;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckPresenter;
import com.pelvinia.meikejob_common.common.suggest.SuggestContact;
import com.pelvinia.meikejob_common.common.suggest.SuggestPresenter;
import com.pelvinia.meikejob_common.util.EdtUtil;
import com.pelvinia.meikejob_common.view.NestRadioGroupView;
import com.pelvinia.meikejob_company.R;

/**
 * Description:意见反馈
 */

public class CFeedBackActivity extends NormalStatusBarActivity implements SuggestContact.View, View.OnClickListener,RegularCheckContact.View {
    private NestRadioGroupView mNestRadioGroupView;
    private CheckBox rbFeedBack, rbComplainAdvice, rbCooperationApprove,rbComplain;
    private TextView tvSelectType;
    private ImageView selectImage;
    private EditText etEmail,etFeedContent;
    private TextView tvSubmit;
    /**
     * Starts at 1, so submitting without opening the picker files the feedback under category 1.
     */
    private int type  = 1;//反馈类型 1:问题反馈 2:投诉建议 3:合作申请 4:其他投诉
    private boolean isEmail = false;
    private SuggestPresenter mPresenter;
    private RegularCheckPresenter regularCheckPresenter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_c_feed_back;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("意见反馈");
        setTitleContentVisible(true);
        mPresenter = new SuggestPresenter();
        mPresenter.attachView(this);
        initView();
        // regularCheckPresenter is assigned only in registerBus, so that must have run before this
        // line or it throws a NullPointerException.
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
        etEmail = (EditText)findViewById(R.id.et_email);
        etFeedContent = (EditText)findViewById(R.id.et_feed_content);
        tvSubmit = (TextView) findViewById(R.id.bt_submit);
        findViewById(R.id.choose_type).setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        rbFeedBack.setOnClickListener(this);
        rbComplainAdvice.setOnClickListener(this);
        rbCooperationApprove.setOnClickListener(this);
        rbComplain.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The header toggles the category group: when the group is GONE it is shown with the open
        // arrow; in any other state it is hidden with the closed arrow.
        if (i == R.id.choose_type) {
            if (mNestRadioGroupView.getVisibility() == View.GONE) {
                selectImage.setImageResource(R.mipmap.com_icon_job_info_open);
                mNestRadioGroupView.setVisibility(View.VISIBLE);
            } else {
                selectImage.setImageResource(R.mipmap.com_icon_job_info_unopen);
                mNestRadioGroupView.setVisibility(View.GONE);
            }
        }

        // Each category tap stores its code, shows its label in the header and collapses the
        // group; a later tap overwrites the earlier one, e.g. 投诉建议 then 其他投诉 leaves type 4.
        if (i == R.id.rb_feed_back) {
            type =1;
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

        // canClick and checkParams decide whether this tap goes through.
        if (i == R.id.bt_submit) {
                // checkParams runs only if canClick returns true; the email and content are read
                // through EdtUtil at the moment of the tap.
                if (canClick() && checkParams()){
                    mPresenter.PostsaveSuggest(type,EdtUtil.getEdtText(etEmail),EdtUtil.getEdtText(etFeedContent));
                }

        }
    }

    /**
     * Returns false when EdtUtil.isHaveEdtEmpty reports either field empty or when type is 0.
     */
    private boolean checkParams(){
        if (type==0||EdtUtil.isHaveEdtEmpty(etEmail,etFeedContent)) {
            return  false;
        }else {
            return true;
        }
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
        // Created here rather than in onCreate; onCreate expects this instance to exist when it
        // starts the interval updates.
        regularCheckPresenter= new RegularCheckPresenter();
        regularCheckPresenter.attachView(this);

    }

    @Override
    protected void unregisterBus() {
        // The null checks skip any presenter that was never created.
        if (mPresenter != null) {
            mPresenter.detachView();
        }

        if (regularCheckPresenter != null) {
            regularCheckPresenter.detachView();
        }
    }

    @Override
    public void saveSuggest(String baseModel) {
        // The argument is not read; any successful save closes the form through ActivityManager.
        ActivityManager.getInstance().finishActivity();
    }

    @Override
    public Context getContext() {
        return context;
    }


    @Override
    public boolean checkCondition() {
        // Uses the same rule as the submit tap, so the button's look matches whether a submit
        // would pass checkParams.
        return checkParams();
    }

    @Override
    public void checkResult(boolean isPass) {
        // Only the background changes; the button still takes taps, and onClick checks the fields
        // again on its own.
        if(isPass){
            tvSubmit.setBackgroundResource(com.pelvinia.meikejob_common.R.drawable.selector_circle_blue_gradient_px100);
        }else{
            tvSubmit.setBackgroundResource(com.pelvinia.meikejob_common.R.drawable.circle_grey_gradient_px100);
        }
    }
}
