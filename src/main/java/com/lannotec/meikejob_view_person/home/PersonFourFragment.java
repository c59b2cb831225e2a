/*
 * Builds the personal-centre tab: it binds the header, shortcut and menu views, shows the stored
 * account's name, avatar and certification label, and switches between a default layout and a
 * promoter layout. onResume re-reads account data from AppSPUtils each time and picks the layout
 * from the stored role list. It then asks the wait-confirm presenter for pending records, and that
 * presenter's isUnConfirmedUser callback can turn on the pending-invitation views. Every click
 * goes through one onClick, which requires a stored account and then opens a screen, starts the
 * location-permission flow for sign-in, checks the wallet or switches to the company identity. The
 * presenters exist between registerBus and unregisterBus and report back through the contract
 * callbacks below.
 */
package com.lannotec.meikejob_view_person.home;

import android.Manifest;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.jobapply.PJobApplyActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.attention.activity.PMyAttentionActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.authentication.PIdentityAuthenticationActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.balance.PIAlipayPwdActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.balance.PIBalanceActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.salary.MySalaryActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.sign.PromoterSignActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.setting.PSettingActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.suggest.PSuggestActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.trace.PDeliveryTraceActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.base.PUserInfoActivity;
import com.lannotec.meikejob_view_person.ui.webpage.PResumeWebViewActivity;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.common.balance.BalanceContract;
import com.pelvinia.meikejob_common.common.balance.BalancePresenter;
import com.pelvinia.meikejob_common.common.switchidentity.EIdentityType;
import com.pelvinia.meikejob_common.common.switchidentity.SwitchIdentityContract;
import com.pelvinia.meikejob_common.common.switchidentity.SwitchIdentityPresenter;
import com.pelvinia.meikejob_common.manager.RouterManager;
import com.pelvinia.meikejob_common.manager.UrlManager;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.view.dialog.chid.CommonDialog;
import com.pelvinia.meikejob_common.view.dialog.chid.LoginDialog;
import com.pelvinia.meikejob_common.view.dialog.chid.PermissionDialog;
import com.pelvinia.meikejob_common.view.x5web.WebParams;

import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * Implements three presenter view contracts, so each presenter created in registerBus calls back
 * into this fragment; the RuntimePermissions annotation pairs with the dispatcher class, which
 * calls the annotated location methods below.
 */
@RuntimePermissions
public class PersonFourFragment extends BaseFragment implements View.OnClickListener, BalanceContract.View, SwitchIdentityContract.View, PromoterWaitConfirmRecordContract.View {

    /**
     * Checks the wallet when its menu item is tapped; the answer arrives in balanceToSu or
     * balanceFail.
     */
    private BalancePresenter balancePresenter;
    /**
     * Kept in a field so the dialog's own button listener can dismiss the same instance that
     * showPayDialog built.
     */
    private CommonDialog commonDialog;

    private TextView mTvMyJob, tvMyCollect, tvFeedBack, tvSetting, tvSwitchCompany, mTvName, mTvUcterApprove, mTvRealNameApprove, mTvJobApply, mTvSignIn, mTvNotConfirm, mTvMySalary, tvMyBalance, new_work_confirm;
    private ImageView mImgvAvatar;
    private SwitchIdentityPresenter switchIdentityPresenter;
    /**
     * The pending-invitation row and the divider; only isUnConfirmedUser shows the row.
     */
    private RelativeLayout mRl_newJob;
    private View v_line_newjob;
    /**
     * llPrompt, ll_prompt_info and ll_agree_promoter form the promoter block, and llUser forms the
     * default block; the three layout methods show one block and hide the other.
     */
    private LinearLayout llPrompt, llUser, ll_prompt_info, ll_agree_promoter;
    /**
     * Asked for pending records in onResume, but only when an account is stored.
     */
    private PromoterWaitConfirmRecordPresenter promoterWaitConfirmRecordPresenter;

    @Override
    public void onResume() {
        super.onResume();
        // Header data is reloaded on every resume, so values changed in AppSPUtils while the tab
        // was away appear without rebuilding the view.
        initData();
        // A role list containing 3 selects the promoter layout; an empty list, or any list without
        // 3, falls back to the default layout. Example: [1, 3] shows the promoter block and [1]
        // shows the default one.
        List<Integer> roleList = AppSPUtils.getRoleList();
        if (roleList.size() > 0 && roleList.contains(3)) {
            Log.d("权限","..........促销员");
            isPromotersUser();
        } else {
            Log.d("权限","..........普通个人");
            isNormalUser();
        }
        //待确认数
        if(AppSPUtils.isExitAccountInfo()){
            // Runs after the layout choice, so if isUnConfirmedUser is called back, its views
            // replace what isPromotersUser or isNormalUser just set.
            promoterWaitConfirmRecordPresenter.getFindPromoterWaitConfirmRecord();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.person_fragment_four;
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        // Views must be bound first, because initClick attaches listeners to the fields that
        // initVw fills.
        initVw(v);
        initClick(v);
    }

    private void initVw(View v) {
        mImgvAvatar = (ImageView) v.findViewById(R.id.imgv_avatar);
        mTvMyJob = (TextView) v.findViewById(R.id.tv_my_job);
        tvMyCollect = (TextView) v.findViewById(R.id.tv_my_collect);
        tvFeedBack = (TextView) v.findViewById(R.id.tv_feed_back);
        tvSetting = (TextView) v.findViewById(R.id.tv_setting);
        tvSwitchCompany = (TextView) v.findViewById(R.id.tv_switch_company);
        mTvName = (TextView) v.findViewById(R.id.tv_name);
        mTvUcterApprove = (TextView) v.findViewById(R.id.tv_ucter_approve);
        mTvRealNameApprove = (TextView) v.findViewById(R.id.tv_real_name_approve);
        mTvJobApply = (TextView) v.findViewById(R.id.tv_job_apply);
        mTvSignIn = (TextView) v.findViewById(R.id.tv_signin);
        mTvNotConfirm = (TextView) v.findViewById(R.id.tv_not_confirm);
        mRl_newJob = (RelativeLayout) v.findViewById(R.id.rl_newJob);
        mTvMySalary = (TextView) v.findViewById(R.id.tv_mysalary);
        tvMyBalance = (TextView) v.findViewById(R.id.tv_my_balance);
        llPrompt = (LinearLayout) v.findViewById(R.id.ll_prompt);
        llUser = (LinearLayout) v.findViewById(R.id.ll_user);
        ll_agree_promoter = (LinearLayout) v.findViewById(R.id.ll_agree_promoter);
        ll_prompt_info = (LinearLayout) v.findViewById(R.id.ll_prompt_info);
        new_work_confirm = (TextView) v.findViewById(R.id.new_work_confirm);
        v_line_newjob = v.findViewById(R.id.v_line_newjob);
        // Starts in the default layout with the pending-invitation row hidden; unlike isNormalUser
        // it also hides the divider, until onResume picks a layout.
        ll_agree_promoter.setVisibility(View.GONE);
        llPrompt.setVisibility(View.GONE);
        llUser.setVisibility(View.VISIBLE);
        ll_prompt_info.setVisibility(View.GONE);
        mTvNotConfirm.setVisibility(View.GONE);
        new_work_confirm.setTextColor(getResources().getColor(R.color.text_six_seven));
        mRl_newJob.setVisibility(View.GONE);
        v_line_newjob.setVisibility(View.GONE);
    }


    /**
     * Every listed view shares this fragment's onClick; the views from rl_user to tv_ll_job_apply
     * are looked up here only and are not kept in fields.
     */
    private void initClick(View v) {
        mTvMyJob.setOnClickListener(this);
        tvMyCollect.setOnClickListener(this);
        tvFeedBack.setOnClickListener(this);
        tvSetting.setOnClickListener(this);
        tvSwitchCompany.setOnClickListener(this);
        mTvRealNameApprove.setOnClickListener(this);
        mTvJobApply.setOnClickListener(this);
        mTvSignIn.setOnClickListener(this);
        mTvMySalary.setOnClickListener(this);
        tvMyBalance.setOnClickListener(this);
        new_work_confirm.setOnClickListener(this);
        mRl_newJob.setOnClickListener(this);
        mTvUcterApprove.setOnClickListener(this);
        v.findViewById(R.id.rl_user).setOnClickListener(this);
        v.findViewById(R.id.tv_job_state).setOnClickListener(this);
        v.findViewById(R.id.tv_apply).setOnClickListener(this);
        v.findViewById(R.id.tv_hire).setOnClickListener(this);
        v.findViewById(R.id.tv_close).setOnClickListener(this);
        v.findViewById(R.id.tv_all).setOnClickListener(this);
        v.findViewById(R.id.tv_ll_my_resume).setOnClickListener(this);
        v.findViewById(R.id.tv_ll_real_name_approve).setOnClickListener(this);
        v.findViewById(R.id.tv_ll_job_apply).setOnClickListener(this);
    }

    private void initData() {
        // With no stored account it shows the logged-out name, hides the certification badge and
        // passes an empty path to the avatar loader.
        if (!AppSPUtils.isExitAccountInfo()) {
            mTvName.setText("未登录");
            mTvUcterApprove.setVisibility(View.GONE);
            AppImageLoad.getInstance().asUserHead().loadImageByCircle(getContext(), "", mImgvAvatar, CacheType.NONE);
        } else {
            mTvUcterApprove.setVisibility(View.VISIBLE);
            AppImageLoad.getInstance().asUserHead().loadImageByCircle(getContext(), AppSPUtils.getIcon(), mImgvAvatar, CacheType.NONE);
            // An empty stored name falls back to a fixed placeholder name.
            mTvName.setText(AppSPUtils.getName().isEmpty() ? "蜜汁用户" : AppSPUtils.getName());
            // Certification values 1, 0 and 2 map to the certified, uncertified and under-review
            // labels; any other value leaves whatever text the badge already had.
            if (AppSPUtils.getCertification() == 1) {
                mTvUcterApprove.setText("已认证");
            }
            if (AppSPUtils.getCertification() == 0) {
                mTvUcterApprove.setText("未认证");
            }
            if (AppSPUtils.getCertification() == 2) {
                mTvUcterApprove.setText("审核中");
            }
        }
    }

    @Override
    protected void registerBus() {
        // The presenters are assigned only here and released in unregisterBus, so onResume and
        // onClick need this to have run first or they would reach null fields.
        switchIdentityPresenter = new SwitchIdentityPresenter();
        switchIdentityPresenter.attachView(this);
        promoterWaitConfirmRecordPresenter = new PromoterWaitConfirmRecordPresenter();
        promoterWaitConfirmRecordPresenter.attachView(this);
        balancePresenter = new BalancePresenter();
        balancePresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        // Detaches all three presenters so their callbacks no longer target this view.
        switchIdentityPresenter.detachView();
        promoterWaitConfirmRecordPresenter.detachView();
        balancePresenter.detachView();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Any tap without a stored account opens the login dialog instead of its action, including
        // taps on settings and feedback.
        if (!AppSPUtils.isExitAccountInfo()) {
            new LoginDialog(getHoldingActivity()).show();
        } else {
            Bundle bundle = new Bundle();
            // The same delivery trace screen gets index 0 for job state and all, 1 for apply, 2
            // for hire and 3 for close.
            if (id == R.id.tv_job_state) {
                bundle.putInt("index", 0);
                goToActivity(PDeliveryTraceActivity.class, bundle);
            } else if (id == R.id.tv_all) {
                bundle.putInt("index", 0);
                goToActivity(PDeliveryTraceActivity.class, bundle);
            } else if (id == R.id.tv_apply) {
                bundle.putInt("index", 1);
                goToActivity(PDeliveryTraceActivity.class, bundle);
            } else if (id == R.id.tv_hire) {
                bundle.putInt("index", 2);
                goToActivity(PDeliveryTraceActivity.class, bundle);
            } else if (id == R.id.tv_close) {
                bundle.putInt("index", 3);
                goToActivity(PDeliveryTraceActivity.class, bundle);
            } else if (id == R.id.rl_user) {//用户信息
                goToActivity(PUserInfoActivity.class);
            } else if (id == R.id.tv_signin) {
                // Sign-in goes through the permission dispatcher. If location is already granted
                // it opens the sign-in screen at once; otherwise the system prompt runs and its
                // result comes back through onRequestPermissionsResult.
                PersonFourFragmentPermissionsDispatcher.getLocationSuccessWithCheck(this);
            } else if (id == R.id.new_work_confirm || id == R.id.rl_newJob) {//我的邀约
                RouterManager.goInviteRecordPage(true);
            } else if (id == R.id.tv_mysalary) {
                goToActivity(MySalaryActivity.class);
            } else if (id == R.id.tv_my_job || id == R.id.tv_ll_my_resume) {
                Bundle bundle1 = new Bundle();
                bundle1.putString(WebParams.title, "简历预览");
                // The resume URL is built from the stored uid with a second argument of 0, and the
                // screen is started for a result with request code 0.
                bundle1.putString(WebParams.url, UrlManager.getInternResumeUrl(AppSPUtils.getUid(), 0));
                goToActivityForResult(PResumeWebViewActivity.class, bundle1, 0);
            } else if (id == R.id.tv_real_name_approve || id == R.id.tv_ll_real_name_approve || id == R.id.tv_ucter_approve) {//实名认证
                goToActivity(PIdentityAuthenticationActivity.class);
            } else if (id == R.id.tv_job_apply || id == R.id.tv_ll_job_apply) {//求职申请
                goToActivity(PJobApplyActivity.class);
            } else if (id == R.id.tv_my_collect) {//我的关注
                goToActivity(PMyAttentionActivity.class);
            } else if (id == R.id.tv_my_balance) {//我的钱包
                // Does not open the wallet directly; the presenter's answer decides between
                // balanceToSu, which shows the pay-password dialog, and balanceFail, which opens
                // the balance screen.
                balancePresenter.postWalletaValid();
            } else if (id == R.id.tv_feed_back) {//意见反馈
                goToActivity(PSuggestActivity.class);
            } else if (id == R.id.tv_setting) {//设置
                goToActivity(PSettingActivity.class);
            } else if (id == R.id.tv_switch_company) {
                //切换企业身份
                switchIdentityPresenter.postSwitchIdentity(mActivity, EIdentityType.COMPANY);
            }
        }
    }

    /**
     * Called only by the dispatcher, once location access is already held or has just been
     * granted.
     */
    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    void getLocationSuccess() {
        goToActivity(PromoterSignActivity.class);
    }

    /**
     * Called when the user denies access but the system would still show the prompt again.
     */
    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
    void permissionDenied() {
        showToast("您拒绝了该权限，将不能够正常使用促销员功能");
    }

    /**
     * Called when a denial leaves no rationale to show; the permission dialog in model 1 is shown
     * instead of another system prompt.
     */
    @OnNeverAskAgain(Manifest.permission.ACCESS_FINE_LOCATION)
    void neverAskAgain() {
        PermissionDialog dialog = new PermissionDialog(getHoldingActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
        dialog.setModel(1);
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher, which acts only on its own request code 0 and
        // ignores other codes.
        PersonFourFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void switchToPerson() {

    }

    @Override
    public void switchToCompany() {
        // A successful switch to the company identity leaves this tab and opens the company home.
        RouterManager.goCompanyHome(getContext());
    }

    @Override
    public void switchFail() {

    }

    @Override
    public void isUnConfirmedUser(int msgNumber) {
        // Pending-record layout: it shows the promoter block together with the unconfirmed marker
        // and the invitation row, highlights the invitation link in the light blue colour and
        // hides the default block.
        ll_prompt_info.setVisibility(View.VISIBLE);
        llPrompt.setVisibility(View.VISIBLE);
        ll_agree_promoter.setVisibility(View.VISIBLE);
        mTvNotConfirm.setVisibility(View.VISIBLE);
        new_work_confirm.setTextColor(getResources().getColor(R.color.blue_color_light));
        mRl_newJob.setVisibility(View.VISIBLE);
        llUser.setVisibility(View.GONE);
        v_line_newjob.setVisibility(View.GONE);
    }

    /**
     * Default layout: it hides every promoter and invitation view, shows llUser and the divider,
     * and resets the invitation link colour. onResume reapplies it each time, so an invitation row
     * shown earlier is hidden again.
     */
    public void isNormalUser() {
        ll_agree_promoter.setVisibility(View.GONE);
        mTvNotConfirm.setVisibility(View.GONE);
        new_work_confirm.setTextColor(getResources().getColor(R.color.text_six_seven));
        mRl_newJob.setVisibility(View.GONE);
        llPrompt.setVisibility(View.GONE);
        llUser.setVisibility(View.VISIBLE);
        ll_prompt_info.setVisibility(View.GONE);
        v_line_newjob.setVisibility(View.VISIBLE);
    }

    /**
     * Promoter layout: the same block as isUnConfirmedUser, but with the unconfirmed marker and
     * invitation row hidden and the divider shown.
     */
    public void isPromotersUser() {
        ll_prompt_info.setVisibility(View.VISIBLE);
        llPrompt.setVisibility(View.VISIBLE);
        llUser.setVisibility(View.GONE);
        ll_agree_promoter.setVisibility(View.VISIBLE);
        mTvNotConfirm.setVisibility(View.GONE);
        new_work_confirm.setTextColor(getResources().getColor(R.color.text_six_seven));
        mRl_newJob.setVisibility(View.GONE);
        v_line_newjob.setVisibility(View.VISIBLE);
    }

    @Override
    public void balanceToSu() {
        // This wallet-check result shows the set-pay-password prompt instead of opening the
        // balance screen.
        showPayDialog();
    }

    @Override
    public void balanceFail() {
        goToActivity(PIBalanceActivity.class);
    }

    public void showPayDialog() {
        // A new dialog is built on each call and stored in commonDialog before show, so the
        // dismiss calls in the listener close this instance.
        commonDialog = new CommonDialog(getContext())
                .getDialogBuilder()
                .setDialogTitle("为确保账户资金安全，请先设置支付密码")
                .setDialogContent("")
                .setButtonModel(CommonDialog.DIALOG_DOUBLE_MODE, new CommonDialog.IDoubleButtonClickListener() {
                    @Override
                    public void clickLeft() {
                        commonDialog.dismiss();
                    }

                    @Override
                    public void clickRight() {
                        // Confirm opens the pay-password screen with type 0 and then dismisses the
                        // dialog; cancel only dismisses it.
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 0);
                        goToActivity(PIAlipayPwdActivity.class, bundle);
                        commonDialog.dismiss();
                    }
                })
                .setDoubleButtonText("取消", "确定");
        commonDialog.show();
    }
}
