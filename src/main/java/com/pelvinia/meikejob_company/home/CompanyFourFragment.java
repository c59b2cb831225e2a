/*
 * Shows the company account page (avatar, name, bound company, wallet balance, coin count,
 * verification and agreement status) and sends taps on its rows to other screens. registerBus
 * creates four presenters and attaches this fragment as their view, so their results come back
 * through the interface callbacks below. The chief callback is setBaseInfo, which fills the page,
 * sets isCompanyTo and decides which listener the my-company row gets. Profile data is requested
 * in onResume and on an entering animation; isGetData lets the animation skip the request when
 * onResume has just made it. A wallet tap first goes through a validity request, whose two
 * callbacks either show a set-payment-password dialog or open the balance page.
 */
package com.pelvinia.meikejob_company.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.common.account.newcomp.contact.NewCompanyContact;
import com.pelvinia.meikejob_common.common.account.newcomp.presenter.NewCompanyPresenter;
import com.pelvinia.meikejob_common.common.balance.company.BalanceComContract;
import com.pelvinia.meikejob_common.common.balance.company.BalanceComPresenter;
import com.pelvinia.meikejob_common.common.switchidentity.EIdentityType;
import com.pelvinia.meikejob_common.common.switchidentity.SwitchIdentityContract;
import com.pelvinia.meikejob_common.common.switchidentity.SwitchIdentityPresenter;
import com.pelvinia.meikejob_common.manager.RouterManager;
import com.pelvinia.meikejob_common.model.CertificationModel;
import com.pelvinia.meikejob_common.model.newcomp.PostFindInfoDataModel;
import com.pelvinia.meikejob_common.model.newcomp.PostFindInfoSimpleDataModel;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.view.dialog.chid.CommonDialog;
import com.pelvinia.meikejob_common.view.dialog.chid.PermissionDialog;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.companyapply.imp.common.CompanyIdentityPresenter;
import com.pelvinia.meikejob_company.ui.homepage.activity.companyapply.imp.common.ICompanyIdentityView;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.sign.activity.CSignInActivity;
import com.pelvinia.meikejob_company.ui.usercenterpage.activity.CServiceCenterActivity;
import com.pelvinia.meikejob_company.ui.usercenterpage.balance.PIAlipayPwdActivity;
import com.pelvinia.meikejob_company.ui.usercenterpage.balance.PIBalanceActivity;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * The annotation pairs this class with CompanyFourFragmentPermissionsDispatcher, which calls the
 * three methods marked for ACCESS_FINE_LOCATION and expects onRequestPermissionsResult to forward
 * results to it.
 */
@RuntimePermissions
public class CompanyFourFragment extends BaseFragment implements View.OnClickListener, ICompanyIdentityView,
        SwitchIdentityContract.View, BalanceComContract.View, NewCompanyContact.View {

    private TextView tv_gold, tv_money;
    /**
     * setBaseInfo swaps this row's click listener: a company-page listener while a company is
     * bound, and this fragment otherwise.
     */
    private RelativeLayout tv_ll_my_company;

    private TextView tv_bundle_agreement_status, tv_bundle_status, tv_authenticated;

    /**
     * True only after setBaseInfo sees authStatus 1, and cleared by toAuthStatus; it starts false,
     * so the unbound my-company row shows a toast until the first profile data arrives.
     */
    private boolean isCompanyTo = false;

    private TextView userCenterApprove;
    private TextView userCenterName, tv_company_name;
    private ImageView userCenterIcon;

    /**
     * All four presenters stay null until registerBus runs, and onResume and onCreateAnimation use
     * mNewCompanyPresenter without a null check.
     */
    private CompanyIdentityPresenter mCompanyIdentityPresenter;
    private SwitchIdentityPresenter switchIdentityPresenter;
    private BalanceComPresenter balancePresenter;
    /**
     * Holds the most recent pay dialog so its own button listeners can dismiss it; each
     * showPayDialog call replaces it.
     */
    private CommonDialog commonDialog;
    private NewCompanyPresenter mNewCompanyPresenter;
    /**
     * True while a profile request made on this appearance is assumed done; onPause and
     * non-fetching animation calls reset it.
     */
    private boolean isGetData = false;

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set before the request so an enter animation that follows finds it true and
        // does not request again.
        isGetData = true;
        mNewCompanyPresenter.postFindCompanyInfoSimple();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Requests only on an entering animation when nothing was requested yet; e.g. after
        // onPause (flag false), an enter animation requests once and sets the flag.
        if (enter && !isGetData) {
            isGetData = true;
            mNewCompanyPresenter.postFindCompanyInfoSimple();
        } else {
            // Reached on exit animations and on an enter that follows a request; clearing the flag
            // lets the next enter request again.
            isGetData = false;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reset here so that the next entering animation or onResume can trigger a fresh request.
        isGetData = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.company_fragment_four;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        tv_ll_my_company = view.findViewById(R.id.tv_ll_my_company);
        userCenterIcon = (ImageView) view.findViewById(R.id.iv_avatar);
        userCenterApprove = (TextView) view.findViewById(R.id.tv_ucter_approve);
        userCenterName = (TextView) view.findViewById(R.id.tv_my_name);
        tv_company_name = (TextView) view.findViewById(R.id.tv_company_name);
        tv_authenticated = (TextView) view.findViewById(R.id.tv_authenticated);
        tv_gold = (TextView) view.findViewById(R.id.tv_gold);
        tv_money = (TextView) view.findViewById(R.id.tv_money);
        tv_bundle_status = (TextView) view.findViewById(R.id.tv_bundle_status);
        tv_bundle_agreement_status = (TextView) view.findViewById(R.id.tv_bundle_agreement_status);
        // Every view wired here goes to onClick; setBaseInfo may later give tv_ll_my_company its
        // own listener instead.
        userCenterIcon.setOnClickListener(this);
        view.findViewById(R.id.rl_money).setOnClickListener(this);
        view.findViewById(R.id.rl_gold).setOnClickListener(this);
        view.findViewById(R.id.tv_close_record).setOnClickListener(this);
        view.findViewById(R.id.tv_hire_record).setOnClickListener(this);
        view.findViewById(R.id.tv_my_favorite).setOnClickListener(this);
        view.findViewById(R.id.tv_ll_leader).setOnClickListener(this);
        view.findViewById(R.id.tv_ll_my_company).setOnClickListener(this);
        view.findViewById(R.id.tv_ll_agreement).setOnClickListener(this);
        view.findViewById(R.id.tv_my_service).setOnClickListener(this);
        view.findViewById(R.id.tv_my_set).setOnClickListener(this);
        view.findViewById(R.id.tv_feed_back).setOnClickListener(this);
        view.findViewById(R.id.tv_switch_to_person).setOnClickListener(this);
        userCenterName.setOnClickListener(this);
        tv_company_name.setOnClickListener(this);
        tv_authenticated.setOnClickListener(this);
        userCenterApprove.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each action runs only when canClick() returns true; an id not matched below does
        // nothing.
        int viewId = view.getId();
        if (viewId == R.id.tv_my_service) {
            if (canClick())
                goToActivity(CServiceCenterActivity.class);
        } else if (viewId == R.id.iv_avatar || viewId == R.id.tv_my_name || viewId == R.id.tv_company_name) {
            if (canClick())
                RouterManager.goInfoPage(getContext());
        } else if (viewId == R.id.rl_money) {
            if (canClick())
                balancePresenter.postCompanyWalletaValid();
        } else if (viewId == R.id.rl_gold) {
            if (canClick())
                ((CompanyHomeActivity) getActivity()).goSecond();
        } else if (viewId == R.id.tv_ucter_approve) {
            if (canClick())
                RouterManager.gotAttestationPage(getContext());
        } else if (viewId == R.id.tv_ll_my_company) {
            if (canClick()) {
                // Only reached while this fragment is the row's listener, i.e. no bound company is
                // reported; search opens only when verification is complete, otherwise a toast is
                // shown.
                if (isCompanyTo) {
                    RouterManager.goSearchPage(getContext());
                } else {
                    showToast("实名认证后才可以绑定公司");
                }
            }
        } else if (viewId == R.id.tv_ll_agreement) {
            if (canClick())
                RouterManager.goSecAgreement(getContext());
        } else if (viewId == R.id.tv_hire_record) {
            if (canClick()) {
            }
        } else if (viewId == R.id.tv_my_favorite) {
            if (canClick()) {
            }
        } else if (viewId == R.id.tv_ll_leader) {
            if (canClick()) {
            }
        } else if (viewId == R.id.tv_my_set) {
            if (canClick())
                RouterManager.goSetPage(getContext());
        } else if (viewId == R.id.tv_feed_back) {
            if (canClick())
                RouterManager.gotFeedBackPage(getContext());
        } else if (viewId == R.id.tv_switch_to_person) {
            if (canClick()) {
                // The outcome comes back through switchToPerson or switchFail.
                switchIdentityPresenter.postSwitchIdentity(mActivity, EIdentityType.PERSON);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void registerBus() {
        // Each presenter is created and attached in turn; onResume depends on mNewCompanyPresenter
        // existing by then.
        switchIdentityPresenter = new SwitchIdentityPresenter();
        switchIdentityPresenter.attachView(this);

        balancePresenter = new BalanceComPresenter();
        balancePresenter.attachView(this);

        mCompanyIdentityPresenter = new CompanyIdentityPresenter();
        mCompanyIdentityPresenter.attachView(this);

        mNewCompanyPresenter = new NewCompanyPresenter();
        mNewCompanyPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        // Detaches the same four presenters registerBus attached.
        switchIdentityPresenter.detachView();
        balancePresenter.detachView();
        mCompanyIdentityPresenter.detachView();
        mNewCompanyPresenter.detachView();
    }

    //--------------------------个人余额开始-----------------------------//

    @Override
    public void balanceToSu() {

        // Callback from the balance presenter; asks the user to set a payment password first.
        showPayDialog();
    }

    @Override
    public void balanceFail() {

        // The other balance callback opens the balance page directly.
        goToActivity(PIBalanceActivity.class);
    }

    /**
     * 对话框
     */
    public void showPayDialog() {
        // The listeners read the commonDialog field when clicked, after this assignment has
        // completed, so dismiss() acts on this dialog.
        commonDialog = new CommonDialog(getContext()).getDialogBuilder()
                .setDialogTitle("为确保账户资金安全，请先设置支付密码")
                .setDialogContent("")
                .setButtonModel(CommonDialog.DIALOG_DOUBLE_MODE, new CommonDialog.IDoubleButtonClickListener() {
                    @Override
                    public void clickLeft() {
                        commonDialog.dismiss();
                    }

                    @Override
                    public void clickRight() {
                        Bundle bundle = new Bundle();
                        // The "type" extra of 0 is read by PIAlipayPwdActivity.
                        bundle.putInt("type", 0);
                        goToActivity(PIAlipayPwdActivity.class, bundle);
                        commonDialog.dismiss();
                    }
                })
                .setDoubleButtonText("取消", "确定");
        commonDialog.show();
    }


    //--------------------------个人余额结束-----------------------------//

    //--------------------------配置开始-----------------------------//

    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    void getLocationSuccess() {
        // Runs once ACCESS_FINE_LOCATION is held, either immediately when it was already granted
        // or after a granting result, and opens the sign-in page.
        goToActivity(CSignInActivity.class);
    }

    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
    void permissionDenied() {
        // Used when the request was refused but the system may still show it again.
        showToast("您拒绝了该权限，将不能够正常使用促销员功能");
    }


    @OnNeverAskAgain(Manifest.permission.ACCESS_FINE_LOCATION)
    void neverAskAgain() {
        // Used when the system will no longer show the request, so a dialog about the permission
        // is shown instead.
        new PermissionDialog(getHoldingActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}).setModel(1).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher requests through this fragment, so results arrive here and must be
        // forwarded for the three location methods to run.
        CompanyFourFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    //--------------------------配置结束-----------------------------//

    @Override
    public void switchToPerson() {
        // Opens the personal home and then stores the initialize value 1.
        RouterManager.goPersonHome(getContext());
        AppSPUtils.saveInitialize(1);
    }

    @Override
    public void switchToCompany() {

    }

    @Override
    public void switchFail() {

    }

    @Override
    public void showCertification(CertificationModel certificationModel) {

    }

    @Override
    public void failModifyInfo(String it) {

    }

    @Override
    public void setUserInfo(PostFindInfoDataModel.DataBean baseModel) {
    }

    @Override
    public void setBaseInfo(PostFindInfoSimpleDataModel.DataBean baseModel) {
        // The avatar loads as a circle with the same default and error head image and without
        // caching.
        AppImageLoad.getInstance()
                .setDefaultImage(R.mipmap.ic_comp_default_head)
                .setErrorImage(R.mipmap.ic_comp_default_head)
                .loadImageByCircle(getContext(), baseModel.getBuPhoto(), userCenterIcon, CacheType.NONE);
        userCenterName.setText(baseModel.getBuName());

        // A non-empty company name counts as bound; the row then opens the company page instead of
        // search.
        if (!baseModel.getCompanyName().equals("")) {
            tv_company_name.setText(baseModel.getCompanyName());
            tv_bundle_status.setText("已绑定");

            // This replaces the initView listener, so a tap opens the company page with this
            // response's company id. The unbound branch restores the initView listener.
            tv_ll_my_company.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RouterManager.goCompanyInfoPage(baseModel.getCompanyId());
                }
            });

        } else {
            // Unbound: the name is cleared and this fragment is restored as the row's listener, so
            // the isCompanyTo check applies again.
            tv_company_name.setText("");
            tv_bundle_status.setText("未绑定");
            tv_ll_my_company.setOnClickListener(this);
        }
        // Two decimals in the default locale, e.g. 12.5 becomes "12.50".
        tv_money.setText(String.format("%.2f", baseModel.getWalletAmount()));
        tv_gold.setText(baseModel.getCoinAmount() + "");
        // -1, 0 and 2 share toAuthStatus with different labels; only 1 shows the verified view and
        // enables binding, and any other value leaves the views and isCompanyTo unchanged.
        switch (baseModel.getAuthStatus()) {
            case -1:
                toAuthStatus("未认证");
                break;
            case 0:
                toAuthStatus("待审核");
                break;
            case 1:
                userCenterApprove.setText("已认证");
                userCenterApprove.setVisibility(View.GONE);
                tv_authenticated.setVisibility(View.VISIBLE);
                isCompanyTo = true;
                break;
            case 2:
                toAuthStatus("未通过");
                break;
        }

        // Only 1 counts as signed; every other value shows unsigned.
        if (baseModel.getIsEnsure() == 1) {
            tv_bundle_agreement_status.setText("已签署");

        } else {

            tv_bundle_agreement_status.setText("未签署");
        }
    }

    /**
     * Shared path for every unverified state: shows the label, hides the verified marker and
     * disables binding a company.
     */
    public void toAuthStatus(String msg) {
        userCenterApprove.setText(msg);
        userCenterApprove.setVisibility(View.VISIBLE);
        tv_authenticated.setVisibility(View.GONE);
        isCompanyTo = false;
    }
}
