/*
 * Shows the user's identity verification summary and links to the personal and student
 * verification screens. registerBus creates the presenter and attaches this activity. onResume
 * asks it for the record each time the screen returns to the front. setData fills the header and
 * status texts, sets the arrows and decides which rows can be tapped. The two ids received there
 * are kept in fields and passed on as Bundle extras when a row is clicked, and unregisterBus
 * detaches the view.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.authentication;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.authentication.college.PCollegeAuthenticationActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.authentication.person.PersonAuthenticationActivity;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.model.imsv2.GetFindCertificationByUidModel;
import com.pelvinia.meikejob_common.util.CommonUtils;
import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.util.glide.CacheType;

/**
 * %描述: 身份认证
 */
public class PIdentityAuthenticationActivity extends NormalStatusBarActivity implements View.OnClickListener
        , IdentityAuthenticationContact.View {
    private TextView tv_authentication_status, tv_person_name, tv_card_num, tv_person_status, tv_college_status;
    private ImageView iv_person_head;
    private LinearLayout ll_person_authentication, ll_college_authentication;
    /**
     * Stays -1 until setData runs, so a click before the first reply forwards -1 to the next
     * screen.
     */
    private int certificationId = -1;
    /**
     * Same -1 default as certificationId, for the student record.
     */
    private int studentCertificationId = -1;
    private IdentityAuthenticationPresenter identityAuthenticationPresenter;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_identity_authentication;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("身份认证");
        initView();
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    private void initView() {
        iv_person_head = (ImageView) findViewById(R.id.iv_person_head);
        tv_person_name = (TextView) findViewById(R.id.tv_person_name);
        tv_card_num = (TextView) findViewById(R.id.tv_card_num);
        tv_person_status = (TextView) findViewById(R.id.tv_person_status);
        tv_college_status = (TextView) findViewById(R.id.tv_college_status);
        tv_authentication_status = (TextView) findViewById(R.id.tv_authentication_status);
        ll_person_authentication = (LinearLayout) findViewById(R.id.ll_person_authentication);
        ll_college_authentication = (LinearLayout) findViewById(R.id.ll_college_authentication);
        ll_person_authentication.setOnClickListener(this);
        ll_college_authentication.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on each resume, so the summary is refreshed after coming back, e.g. from a
        // verification screen; registerBus must already have created the presenter, or this call
        // meets null.
        identityAuthenticationPresenter.getFindCertificationByUid();
    }

    @Override
    protected void registerBus() {
        identityAuthenticationPresenter = new IdentityAuthenticationPresenter();
        identityAuthenticationPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        // The null check covers the case where registerBus never ran.
        if (identityAuthenticationPresenter != null) {
            identityAuthenticationPresenter.detachView();
        }
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    public void onClick(android.view.View view) {
        Bundle bundle;
        int viewId = view.getId();
        // Only the two verification rows are given this listener, so any other id falls through
        // and does nothing.
        if (viewId == R.id.ll_person_authentication) {
            bundle = new Bundle();
            bundle.putInt("certificationId", certificationId);
            goToActivity(PersonAuthenticationActivity.class, bundle);
        } else if (viewId == R.id.ll_college_authentication) {
            bundle = new Bundle();
            bundle.putInt("studentCertificationId", studentCertificationId);
            goToActivity(PCollegeAuthenticationActivity.class, bundle);
        }
    }

    @Override
    public void setData(GetFindCertificationByUidModel.DataBean data) {
        // A row is enabled when its id is 0 or its status is 1; e.g. id 5 with status 2 leaves the
        // flag false, so that row is disabled and loses its arrow.
        boolean btPersonEnabled = false;
        if (data.getCertificationId() == 0 || data.getCertificationStatus() == 1) {
            btPersonEnabled = true;
        }
        boolean btCollegeEnabled = false;
        if (data.getStudentCertificationId() == 0 || data.getStudentCertificationStatus() == 1) {
            btCollegeEnabled = true;
        }
        // Kept for onClick, which forwards these ids to the next screen.
        certificationId = data.getCertificationId();
        studentCertificationId = data.getStudentCertificationId();
        AppImageLoad.getInstance().asUserHead()
                .loadImageByCircle(context, data.getIcon(), iv_person_head, CacheType.NONE);
        tv_person_name.setText(data.getName());
        // isCertification == 1 selects the verified text, app color and blue background; any other
        // value, including 0, gives the gray unverified look.
        tv_authentication_status.setText(data.getIsCertification() == 1 ? "已认证" : "未认证");
        tv_authentication_status.setTextColor(getResources().getColor(data.getIsCertification() == 1 ? R.color.app_color : R.color.text_six_nine));
        tv_authentication_status.setBackground(getResources().getDrawable(data.getIsCertification() == 1 ? R.drawable.circle_blue_app_px4 : R.drawable.circle_light_gray_six9_px4));
        tv_card_num.setText(data.getIdCard());
        tv_person_status.setText(CommonUtils.getNoEmptyStr(data.getCertificationStatusStr()));
        tv_college_status.setText(CommonUtils.getNoEmptyStr(data.getStudentCertificationStatusStr()));
        Drawable nav_up = getResources().getDrawable(R.mipmap.icon_transf_to);
        // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
        // minimum width and height first; the same instance is then shared by both status texts.
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        // The arrow appears only on rows that can be tapped, matching the enabled flags set below.
        if (!btCollegeEnabled) {
            tv_college_status.setCompoundDrawables(null, null, null, null);
        } else {
            tv_college_status.setCompoundDrawables(null, null, nav_up, null);
        }
        if (!btPersonEnabled) {
            tv_person_status.setCompoundDrawables(null, null, null, null);
        } else {
            tv_person_status.setCompoundDrawables(null, null, nav_up, null);
        }
        // Disabled rows ignore taps, so onClick never opens a screen for them.
        ll_person_authentication.setEnabled(btPersonEnabled);
        ll_college_authentication.setEnabled(btCollegeEnabled);
    }
}
