/*
 * Takes a mobile number on a self-check screen and opens CStartSelfCheckActivity with it when the
 * trimmed text passes RegexUtils.isMobileSimple; otherwise it shows a toast asking for a correct
 * number. onCreate calls initView, which sets the fields that onClick reads, so clicks depend on
 * initView having run.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.sign.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.FullAndStatusBarBaseActivity;
import com.pelvinia.meikejob_common.util.RegexUtils;
import com.pelvinia.meikejob_company.R;

public class CSelfCheckActivity extends FullAndStatusBarBaseActivity implements View.OnClickListener {
    private Button mBtnStartCheck;
    private ImageView iv_title_back;
    private EditText mEtMobile;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_selfcheck;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void registerBus() {

    }

    @Override
    protected void unregisterBus() {

    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    /**
     * Makes this activity the click listener for both the start button and the title back icon,
     * and forces the mobile field visible.
     */
    private void initView() {
        mBtnStartCheck = (Button) findViewById(R.id.btn_start_check);
        mBtnStartCheck.setOnClickListener(this);

        iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
        iv_title_back.setOnClickListener(this);

        mEtMobile= (EditText) findViewById(R.id.et_mobile);
        mEtMobile.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_start_check) {
            // The text is trimmed both when checked and when stored, so the next screen receives
            // the same value that passed the check, without surrounding spaces.
            if (RegexUtils.isMobileSimple(mEtMobile.getText().toString().trim())) {
                Bundle bundle=new Bundle();
                bundle.putString("mobile",mEtMobile.getText().toString().trim());
                goToActivity(CStartSelfCheckActivity.class,bundle);
            }else{
                showToast("请输入正确的手机号");
            }
        } else if (v.getId() == R.id.iv_title_back) {
            // The back icon goes through the shared ActivityManager rather than calling finish()
            // on this activity directly.
            ActivityManager.getInstance().finishActivity();
        }
    }
}
