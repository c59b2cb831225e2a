/*
 * Shows the bank card bound to the current user. It asks the presenter for the card info on create
 * and again on every restart, so the screen refreshes after the user comes back from binding or
 * changing a card. The presenter answers through two callbacks. setBankCardInfo either swaps in an
 * "unbound" placeholder or fills the card fields, and setBankName blocks the page behind an
 * identity-verification dialog. The original children of mRootContent are kept in mRootChildren
 * while the placeholder is shown, so they can be put back later.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.salary;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.authentication.PIdentityAuthenticationActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.contact.BindBankCardContact;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.presenter.BindBankCardPresenter;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.model.imsv2.GetFindBankInfoByUidModel;
import com.pelvinia.meikejob_common.view.dialog.chid.CommonDialog;

/**
 * Function:银行卡
 */
public class BankCardActivity extends NormalStatusBarActivity implements BindBankCardContact.View {
    private LinearLayout mLl_contnet;
    private TextView mTvCardNum;
    private TextView mTvCardUser;
    private TextView mTvCardBank;
    private TextView mTvCardCity;
    private TextView mTvPhoneNum;
    private TextView mTvChangeCard;
    private BindBankCardPresenter presenter;
    private CommonDialog commonDialog;
    /**
     * Holds the original children of mRootContent while the unbound placeholder replaces them. It
     * is null whenever those originals are the ones on screen.
     */
    private View[] mRootChildren;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_bank_card;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("银行卡");
        mLl_contnet = findViewById(R.id.ll_content);
        // The presenter is created in registerBus, so that must already have run when this line is
        // reached.
        presenter.getFindBankInfoByUid();

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetches so that a card bound or changed in BindBankCardActivity shows up on return.
        presenter.getFindBankInfoByUid();
    }

    @Override
    protected void registerBus() {
        presenter = new BindBankCardPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    private void initView() {
        // Runs on every successful callback. The lookups find the same views again after they have
        // been restored into mRootContent.
        mTvCardNum = findViewById(R.id.tv_card_num);
        mTvCardUser = findViewById(R.id.tv_card_user);
        mTvCardBank = findViewById(R.id.tv_card_bank);
        mTvCardCity = findViewById(R.id.tv_card_city);
        mTvPhoneNum = findViewById(R.id.tv_phone_num);
        mTvChangeCard = findViewById(R.id.tv_change_card);
    }

    @Override
    public void setBankCardInfo(GetFindBankInfoByUidModel getFindBankInfoByUidModel) {
        mLl_contnet.setVisibility(View.VISIBLE);
        // No data means no bound card. The screen is replaced by a reused error layout, relabelled
        // as a "bind now" prompt.
        if (getFindBankInfoByUidModel.getData() == null){
            View unbindBankCardView = LayoutInflater.from(context).inflate(R.layout.layout_net_error, null);
            ImageView iv_card = unbindBankCardView.findViewById(R.id.iv_net);
            iv_card.setImageResource(R.mipmap.salary_no_card);
            TextView tv_content = unbindBankCardView.findViewById(R.id.tv_net);
            tv_content.setText("暂未绑定银行卡");
            TextView tv_btn = unbindBankCardView.findViewById(R.id.tv_net_refresh);
            tv_btn.setText("立即绑定");
            tv_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Card id 0 tells BindBankCardActivity this is a new binding rather than a
                    // change.
                    bundle.putInt("bankCardId",0);
                    goToActivity(BindBankCardActivity.class,bundle);
                }
            });
            // The originals are saved only once. A repeated empty result then keeps the first
            // saved set instead of overwriting it with the placeholder.
            if (mRootChildren == null) {
                mRootChildren = new View[mRootContent.getChildCount()];
                for (int i = 0; i < mRootChildren.length; i++) {
                    mRootChildren[i] = mRootContent.getChildAt(i);
                }
            }
            mRootContent.removeAllViews();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
            mRootContent.addView(unbindBankCardView,layoutParams);
        }else {
            // Data arrived after the placeholder was shown, for example after the user bound a
            // card and came back. The saved children are restored before the fields are filled.
            if (mRootChildren != null) {
                mRootContent.removeAllViews();
                for (View child : mRootChildren) {
                    mRootContent.addView(child);
                }
                mRootChildren = null;
            }
            initView();
            // Asterisks are removed and the ends trimmed, so a masked "****1234" is shown as
            // "1234".
            mTvCardNum.setText(getFindBankInfoByUidModel.getData().getBankNo().replaceAll("\\*", "").trim());
            mTvCardBank.setText(getFindBankInfoByUidModel.getData().getBankName());
            mTvCardUser.setText(getFindBankInfoByUidModel.getData().getCardholderName());
            mTvCardCity.setText(getFindBankInfoByUidModel.getData().getBankCity());
            mTvPhoneNum.setText(getFindBankInfoByUidModel.getData().getMobile());
            mTvChangeCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Passes the existing card id so the next screen treats the binding as a
                    // change to this card.
                    bundle.putInt("bankCardId",getFindBankInfoByUidModel.getData().getBankCardId());
                    goToActivity(BindBankCardActivity.class,bundle);
                }
            });
        }
    }

    @Override
    public void setBankName(@Nullable String bankName) {
        // Hides the card content and shows a dialog that can't be dismissed. The user either
        // leaves the page through the left button or goes to identity authentication through the
        // right one.
        mLl_contnet.setVisibility(View.GONE);
        commonDialog = new CommonDialog(this).getDialogBuilder().setDialogContent("实名认证后才可查看银行卡")
                .setContentColor(R.color.text_six_three).setContentSize(34).setCanCancle(false)
                .setDoubleButtonText("取消","去认证")
                .setButtonModel(CommonDialog.DIALOG_DOUBLE_MODE, new CommonDialog.IDoubleButtonClickListener() {
            @Override
            public void clickLeft() {
                commonDialog.destory();
                ActivityManager.getInstance().finishActivity();
            }
            @Override
            public void clickRight() {
                commonDialog.destory();
                goToActivity(PIdentityAuthenticationActivity.class);
            }
        });
        commonDialog.show();
    }
}
