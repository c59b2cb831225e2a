/*
 * Shows an applicant's resume in a web view, with a bottom bar to accept or refuse the applicant.
 * onCreate builds the refusal dialog, then reads the applicant id, status string and job id from
 * the passed data, and adds the bottom bar. Accepting posts status 2 with an empty reason.
 * Refusing opens the dialog, where radio buttons set the reason and confirming posts status 4 with
 * it. On success the job id is returned to the caller with result code 1111 and the screen closes.
 * On failure the message is shown as a toast.
 */
package com.pelvinia.meikejob_company.ui.commonpage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseX5WebViewActivity;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.view.dialog.AppAlertDialog;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.toptitle.imp.CUpdateEmploystatusContact;
import com.pelvinia.meikejob_company.ui.homepage.activity.toptitle.imp.CUpdateEmploystatusPresenter;

public class CResumeWebViewActivity extends BaseX5WebViewActivity implements CUpdateEmploystatusContact.View{

    private String mStatus;
    private String cid;
    private long mJobsId =0;
    private AppAlertDialog cApplyDialog;
    private CUpdateEmploystatusPresenter mEmploystatusPresenter;
    /**
     * Defaults to the first radio option's text, so confirming without picking a reason sends that
     * text.
     */
    private  String reason = "学生不符合要求";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is built before the bottom bar so the refuse button always has a dialog to
        // show.
        initDialog();
        // Without passed data, cid and mStatus stay null and mJobsId stays 0, which hides the
        // bottom bar.
        if (getData()!=null){
            cid = getData().getString("id");       //id
            mStatus = getData().getString("mStatus");
            mJobsId = getData().getLong("mJobsId");
        }
        // The bar is visible only when the status string equals exactly "0,1,5"; any other value,
        // including null or empty, hides it.
        mk_web.addView(R.layout.layout_c_resume_bottom)
                .setVisibility(R.id.bottom,null != mStatus && !"".equals(mStatus) && mStatus.equals("0,1,5"))
                .setOnclick(R.id.tv_refuse, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cApplyDialog.show();
            }
        }).setOnclick(R.id.tv_accept, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmploystatusPresenter.postUpdateEmploystatus("",cid,2);
            }
        });
    }

    private void initDialog() {
        // The dialog takes 72% of the screen width and 34% of its height.
        cApplyDialog = new AppAlertDialog.Builder(context)
                .setDialogView(com.pelvinia.meikejob_common.R.layout.dialog_refuse_person)
                .setWidthAndHeightWithPercent(0.72f, 0.34f)
                .setText(R.id.tv_content,"确认拒绝该报名者")
                .setOnclickListener(R.id.rb_reason1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each reason button overwrites the shared reason field, so the last one
                        // tapped wins.
                        reason = "学生不符合要求";
                    }
                })
                .setOnclickListener(R.id.rb_reason2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reason = "联系不上学生";
                    }
                })
                .setOnclickListener(R.id.rb_reason3, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reason = "其他原因";
                    }
                })
                .setOnclickListener(R.id.bt_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is closed before the request is sent, so a failure shows only
                        // as a toast.
                        cApplyDialog.dismiss();
                        //拒绝
                        mEmploystatusPresenter.postUpdateEmploystatus(reason,cid,4);


                    }
                })
                .setOnclickListener(R.id.bt_giveup, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cApplyDialog.dismiss();
                    }
                })
                .create();

    }

    @Override
    protected void registerBus() {
        super.registerBus();
        // The presenter exists only after registerBus, and both the accept and confirm handlers
        // call it.
        mEmploystatusPresenter = new CUpdateEmploystatusPresenter(this);
        mEmploystatusPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        if (mEmploystatusPresenter != null) {
            mEmploystatusPresenter.detachView();
        }
        super.unregisterBus();
    }

    @Override
    public void fails(String msg) {
        // Hides any progress indicator before the error message appears.
        dismissProgress();
        showToast(msg);
    }

    @Override
    public void showUpdateEmploystatus(BaseModel baseModel) {
        dismissProgress();
        Intent intent = new Intent();
        intent.putExtra("mJobsId",mJobsId);
        // The caller receives mJobsId under the key "mJobsId" with result code 1111.
        setResult(1111,intent);
        // Closing goes through ActivityManager by class rather than finish(), ending this activity
        // type as ActivityManager tracks it.
        ActivityManager.getInstance().finishActivity(CResumeWebViewActivity.class);
    }
}
