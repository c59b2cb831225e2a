/*
 * Runs the company home tab. On creation it asks CompanyHomePresenter for the home summary of the
 * current job (jobsId, 0 at start). It also asks CDeliveryRecordPresenter for the first 20
 * delivery records in each of four status groups. Presenter callbacks fill shared fields:
 * showCompanyHome sets the job details and counters, and successDeliveryRecord sets per-group list
 * sizes. onClick packs those fields into a Bundle for the screens it opens. onActivityResult can
 * switch jobsId and reload. The supervisor entry goes through
 * CompanyFirstFragmentPermissionsDispatcher, which checks the fine-location permission and then
 * calls getLocationSuccess or permissionDenied.
 */
package com.pelvinia.meikejob_company.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.manager.RouterManager;
import com.pelvinia.meikejob_common.model.CompanyHomeModel;
import com.pelvinia.meikejob_common.model.DeliveryRecordByJobIdModel;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.LogUtils;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.internstudent.InternStudentActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.newmessage.CNoticeActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.recruitmentassistant.CRecruitmentAssistantActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.releasejob.CompanyReleaseJobActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.salary.PayRollListActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.sign.activity.CSignInActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.toptitle.CDeliveryRecordActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.toptitle.CHiringJobListActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.toptitle.CompanyConsultActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.toptitle.imp.CDeliveryRecordContact;
import com.pelvinia.meikejob_company.ui.homepage.activity.toptitle.imp.CDeliveryRecordPresenter;
import com.pelvinia.meikejob_company.ui.homepage.imp.CompanyHomeContact;
import com.pelvinia.meikejob_company.ui.homepage.imp.CompanyHomePresenter;

import java.io.Serializable;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class CompanyFirstFragment extends BaseFragment implements View.OnClickListener, CompanyHomeContact.View, CDeliveryRecordContact.View {

    private LinearLayout company_intern;
    private ImageView ambaImageView;
    private TextView ambaTextView;
    /**
     * 0 means no job is selected yet: the first home and delivery requests send 0, and
     * onHiddenChanged skips refetching while it stays 0.
     */
    private int jobsId = 0;
    private int jobTypeId = 0;
    private String jobsName = "";
    private long jobsDate = 0;
    private String districtId = "";
    private String districtName = "";
    private String startTime = "";
    private String endTime = "";
    private CompanyHomeModel.HomeinfoBean.JobsBean jobsBean;
    private int applyNum = 0;
    private int positionNum = 0;
    private int payedNum = 0;
    private int consultNums = 0;
    private FrameLayout mFrameLayout;
    private TextView jobTitle;
    private CompanyHomePresenter mPresenter;
    private TextView signCount;
    private TextView useringCount;
    private TextView consultCount;
    /**
     * onActivityResult switches on resultCode, so only the two result codes are matched there; the
     * request code is only passed when opening the job list.
     */
    private static final int JOB_LIST_REQUEST_CODE = 1005;
    private static final int JOB_LIST_RESULT_CODE = 1006;
    private static final int JOB_LIST_RESULT_CODE1 = 1008;
    private CDeliveryRecordPresenter mCDeliveryRecordPresenter;
    /**
     * Latest list for the "0,1,5" status group, passed to other screens under the "bean" key; the
     * other groups keep only their sizes.
     */
    private List<DeliveryRecordByJobIdModel.DeliverylistBean> mFirstList;
    private TextView textChange;
    private ImageView imageChange;
    /**
     * Size of the latest list received for the matching deliveryStatus entry, passed on in every
     * click Bundle.
     */
    private int nextPageNum1 = 0;
    private int nextPageNum2 = 0;
    private int nextPageNum3 = 0;
    private int nextPageNum4 = 0;
    private String deliveryStatus1 = "0,1,5";
    private String deliveryStatus2 = "2";
    private String deliveryStatus3 = "3";
    private String deliveryStatus4 = "4";
    /**
     * Index order pairs each status string with nextPageNum1..4; successDeliveryRecord tells
     * responses apart by string equality, so the four values must stay distinct.
     */
    private String[] deliveryStatus = {deliveryStatus1,deliveryStatus2,deliveryStatus3,deliveryStatus4};
    /**
     * Stays false until initViewDatas has inflated the data panel; after that, showCompanyHome
     * routes to setDatas so the panel is not added twice.
     */
    private boolean isFirst = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (jobsId!=0) {
            mCDeliveryRecordPresenter = new CDeliveryRecordPresenter(this);
            mCDeliveryRecordPresenter.attachView(this);
            for (int i = 0; i < deliveryStatus.length; i++) {
                mCDeliveryRecordPresenter.getDeliveryRecord(jobsId, deliveryStatus[i], 0, 20);
            }
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mPresenter = new CompanyHomePresenter(this);
        mPresenter.attachView(this);
        mPresenter.getCompanyHome(jobsId);

        mCDeliveryRecordPresenter = new CDeliveryRecordPresenter(this);
        mCDeliveryRecordPresenter.attachView(this);
        for (int i = 0; i < deliveryStatus.length; i++) {
            mCDeliveryRecordPresenter.getDeliveryRecord(jobsId, deliveryStatus[i], 0, 20);
        }

        initWidgetView(view);
    }

    private void initWidgetView(View view) {
        mFrameLayout = (FrameLayout) view.findViewById(R.id.fragment_layout);
        textChange = (TextView) view.findViewById(R.id.text_change);
        imageChange = (ImageView) view.findViewById(R.id.image_change);
        company_intern = (LinearLayout) view.findViewById(R.id.company_intern);
        view.findViewById(R.id.company_switch).setOnClickListener(this);
        view.findViewById(R.id.release_part_time).setOnClickListener(this);
        view.findViewById(R.id.company_apply).setOnClickListener(this);
        view.findViewById(R.id.company_recruitment_assistant).setOnClickListener(this);
        view.findViewById(R.id.company_new_message).setOnClickListener(this);
        view.findViewById(R.id.company_switch).setOnClickListener(this);
        view.findViewById(R.id.company_intern).setOnClickListener(this);
        view.findViewById(R.id.company_supervisor).setOnClickListener(this);
        view.findViewById(R.id.company_salary).setOnClickListener(this);

        // The empty-state layout is added first. initViewDatas later adds the data layout to the
        // same FrameLayout without removing this one, and the later child is drawn on top.
        View inflate = View.inflate(mActivity, R.layout.home_null_data, null);
        mFrameLayout.addView(inflate);
        inflate.findViewById(R.id.rl_go_post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToActivity(CompanyReleaseJobActivity.class);
            }
        });

        // The intern entry is shown only when the stored role list contains 1.
        company_intern.setVisibility(AppSPUtils.getRoleList().contains(1) ? View.VISIBLE : View.GONE);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.company_fragment_first;
    }

    @Override
    protected void registerBus() {

    }

    @Override
    protected void unregisterBus() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mCDeliveryRecordPresenter != null) {
            mCDeliveryRecordPresenter.detachView();
        }
    }

    @Override
    public void onClick(View view) {

        Bundle bundle = new Bundle();
        bundle.putInt("jobsId", jobsId);
        bundle.putInt("jobTypeId", jobTypeId);
        bundle.putString("jobsName", jobsName);
        bundle.putString("startTime", startTime);
        bundle.putString("endTime", endTime);
        bundle.putString("districtId", districtId);
        bundle.putString("districtName", districtName);
        bundle.putLong("jobsDate", jobsDate);
        bundle.putInt("applyNum", applyNum);
        bundle.putInt("positionNum", positionNum);
        bundle.putInt("payedNum", payedNum);
        bundle.putInt("consultNums", consultNums);
        bundle.putInt("nextPageNum1", nextPageNum1);
        bundle.putInt("nextPageNum2", nextPageNum2);
        bundle.putInt("nextPageNum3", nextPageNum3);
        bundle.putInt("nextPageNum4", nextPageNum4);
        bundle.putSerializable("bean", (Serializable) mFirstList);


        if (view.getId() == R.id.release_part_time) {
            // Every branch that navigates, except the supervisor entry, first checks canClick.
            if (canClick()) {
                goToActivityForResult(CompanyReleaseJobActivity.class, 2001);
            }
        } else if (view.getId() == R.id.rl_go_post) {
            if (canClick()) {
                goToActivityForResult(CompanyReleaseJobActivity.class, 2001);
            }
        } else if (view.getId() == R.id.company_apply) {
            if (canClick()) {
                RouterManager.gotAttestationPage(getContext());
            }
        } else if (view.getId() == R.id.company_recruitment_assistant) {
            if (canClick()) {
                // Replaces the int "jobsId" entry with a long, sending -1 instead of 0 when no job
                // is selected; for example, jobsId 0 goes out as -1L.
                bundle.putLong("jobsId", (jobsId == 0 ? -1 : jobsId));
                goToActivity(CRecruitmentAssistantActivity.class, bundle);

            }
        } else if (view.getId() == R.id.company_new_message) {
            if (canClick()) {
                goToActivity(CNoticeActivity.class);
            }
        } else if (view.getId() == R.id.company_intern) {
            if (canClick()) {
                goToActivity(InternStudentActivity.class);
            }
        } else if (view.getId() == R.id.tv_job_title) {
            if (canClick()) {
                goToActivityForResult(CHiringJobListActivity.class, bundle, JOB_LIST_REQUEST_CODE);
            }
        } else if (view.getId() == R.id.iv_refresh_job) {
            if (canClick()) {
                showProgress("正在刷新,请稍等....");
                mPresenter.getCompanyHome(jobsId);
            }
        } else if (view.getId() == R.id.ll_sign) {
            if (canClick()) {
                // The same record screen opens for both counters; "types" 0 or 1 tells it which
                // counter was tapped.
                bundle.putInt("types", 0);
                goToActivity(CDeliveryRecordActivity.class, bundle);
            }
        } else if (view.getId() == R.id.ll_usering) {
            if (canClick()) {
                bundle.putInt("types", 1);
                goToActivity(CDeliveryRecordActivity.class, bundle);
            }
        } else if (view.getId() == R.id.ll_consult) {
            if (canClick()) {
                goToActivity(CompanyConsultActivity.class, bundle);
            }
        } else if (view.getId() == R.id.company_supervisor) {

            // Needs role 2 in the stored role list; the dispatcher then opens sign-in directly if
            // fine location is already granted, or requests it first.
            if (AppSPUtils.getRoleList().contains(2)) {
                CompanyFirstFragmentPermissionsDispatcher.getLocationSuccessWithCheck(this);
            } else {
                showToast("无督导专区权限");
            }

        } else if (view.getId() == R.id.company_salary) {
            if (canClick()) {
                // canClick is checked before the role check, so a blocked click shows no toast.
                if (AppSPUtils.getRoleList().contains(4)) {
                    goToActivity(PayRollListActivity.class);
                } else {
                    showToast("无薪资结算权限");
                }
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1006 reads the new job from "jobsInfo" and 1008 from "jobsId", each defaulting to
        // 0; 2006 reloads the current job; any other result code does nothing. Only the 1006 path
        // shows a progress dialog before reloading.
        switch (resultCode) {
            case JOB_LIST_RESULT_CODE:

                jobsId = data.getIntExtra("jobsInfo", 0);
                mPresenter.getCompanyHome(jobsId);
                showProgress("数据正在加载中,请稍等....");
                break;
            case JOB_LIST_RESULT_CODE1:
                jobsId = data.getIntExtra("jobsId", 0);
                mPresenter.getCompanyHome(jobsId);
                break;

            case 2006:
                mPresenter.getCompanyHome(jobsId);
                break;
        }
    }

    @Override
    public void fail(String message) {
        LogUtils.e(TAG, message);

    }

    @Override
    public void successDeliveryRecord(String message, List<DeliveryRecordByJobIdModel.DeliverylistBean> list) {
        if (list != null) {
            if (message.equals(deliveryStatus1)) {
                mFirstList = list;
                nextPageNum1 = list.size();
            } else if (message.equals(deliveryStatus2)) {
                nextPageNum2 = list.size();
            } else if (message.equals(deliveryStatus3)) {
                nextPageNum3 = list.size();
            } else if (message.equals(deliveryStatus4)) {
                nextPageNum4 = list.size();
            }
        }
    }

    @Override
    public void showDeliveryRecord(DeliveryRecordByJobIdModel deliveryRecord) {

    }

    @Override
    public void failHome(String message) {
        dismissProgress();
        LogUtils.e("TAG", message);
    }

    @Override
    public void showCompanyHome(CompanyHomeModel companyHomeModel) {
        LogUtils.e("TAG", companyHomeModel.getMsg());
        dismissProgress();
        if (companyHomeModel.getStatus() != 0) {
            return;
        }
        if (companyHomeModel.getHomeinfo() == null) {
            return;
        }
        if (isFirst) {
            setDatas(companyHomeModel.getHomeinfo());
        } else {
            initViewDatas(companyHomeModel.getHomeinfo());
        }

    }

    /**
     * Updates the views built by initViewDatas. The job fields change only when jobs is non-null,
     * otherwise the previous job's values are kept; the three counters are always replaced. For
     * example, applyNum 3 shows as "3".
     */
    private void setDatas(CompanyHomeModel.HomeinfoBean infoBean) {
        jobsBean = infoBean.getJobs();
        if (jobsBean != null) {
            districtId = jobsBean.getDistrictId();
            startTime = jobsBean.getStartTime();
            endTime = jobsBean.getEndTime();
            jobsId = jobsBean.getId();
            jobTypeId = jobsBean.getJobTypeId();
            jobsName = jobsBean.getTitle();
            jobsDate = jobsBean.getCreateTime();
            jobTitle.setText(jobsBean.getTitle() + "");
        }
        applyNum = infoBean.getApplyNum();
        positionNum = infoBean.getPositionNum();
        consultNums = infoBean.getConsultNum();
        signCount.setText(applyNum + "");
        useringCount.setText(positionNum + "");
        consultCount.setText(consultNums + "");
    }

    private void initViewDatas(CompanyHomeModel.HomeinfoBean infosBean) {

        // Set before inflating, so any later response goes to setDatas instead of adding another
        // panel.
        isFirst = true;

        View inflate = View.inflate(mActivity, R.layout.home_have_data, null);
        jobTitle = (TextView) inflate.findViewById(R.id.tv_job_title);
        LinearLayout signNum = (LinearLayout) inflate.findViewById(R.id.ll_sign);
        LinearLayout useringNum = (LinearLayout) inflate.findViewById(R.id.ll_usering);
        LinearLayout consultNum = (LinearLayout) inflate.findViewById(R.id.ll_consult);
        signCount = (TextView) inflate.findViewById(R.id.tv_sign_count);
        useringCount = (TextView) inflate.findViewById(R.id.tv_usering_count);
        consultCount = (TextView) inflate.findViewById(R.id.tv_consult_count);
        mFrameLayout.addView(inflate);
        jobTitle.setOnClickListener(this);
        signNum.setOnClickListener(this);
        useringNum.setOnClickListener(this);
        consultNum.setOnClickListener(this);
        // The panel's clickable views all route to this fragment's onClick, where their ids are
        // matched.
        inflate.findViewById(R.id.iv_refresh_job).setOnClickListener(this);

        jobsBean = infosBean.getJobs();
        if (jobsBean != null) {
            districtId = jobsBean.getDistrictId();
            startTime = jobsBean.getStartTime();
            endTime = jobsBean.getEndTime();
            jobsId = jobsBean.getId();
            jobTypeId = jobsBean.getJobTypeId();
            jobsName = jobsBean.getTitle();
            jobsDate = jobsBean.getCreateTime();
            jobTitle.setText(jobsBean.getTitle() + "");
        }
        applyNum = infosBean.getApplyNum();
        positionNum = infosBean.getPositionNum();
        consultNums = infosBean.getConsultNum();
        signCount.setText(applyNum + "");
        useringCount.setText(positionNum + "");
        consultCount.setText(consultNums + "");
    }

    @NeedsPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
    void getLocationSuccess() {
        goToActivity(CSignInActivity.class);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results so the dispatcher can match its request code and continue the
        // supervisor flow.
        CompanyFirstFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied(android.Manifest.permission.ACCESS_FINE_LOCATION)
    void permissionDenied() {
        showToast("您拒绝了该权限，将不能够正常使用促销员功能");
    }
}
