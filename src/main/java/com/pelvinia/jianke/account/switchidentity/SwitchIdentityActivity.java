/*
 * Screen where the user picks a person or company identity. Each image click asks
 * SwitchIdentityPresenter to post the switch, and the result comes back through the
 * SwitchIdentityContract.View callbacks this class implements. The stored initialize value ties
 * the two sides together: 1 is the person side and 2 is the company side. Each callback compares
 * that value with the chosen side to decide between closing this screen and routing to the other
 * home. The presenter is created and attached in registerBus and detached in unregisterBus, so the
 * click handlers depend on registerBus having run first.
 */
package com.pelvinia.jianke.account.switchidentity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.pelvinia.jianke.R;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.switchidentity.EIdentityType;
import com.pelvinia.meikejob_common.common.switchidentity.SwitchIdentityContract;
import com.pelvinia.meikejob_common.common.switchidentity.SwitchIdentityPresenter;
import com.pelvinia.meikejob_common.manager.RouterManager;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.StatusBarUtil;

/**
 * @packName: com.pelvinia.jianke.account.switchidentity
 * @className: SwitchIdentityActivity
 * @description: 切换身份
 */

public class SwitchIdentityActivity extends NormalStatusBarActivity implements SwitchIdentityContract.View {
    private ImageView mIvSwitchPerson;
    private ImageView mIvSwitchCompany;

    /**
     * Created in registerBus rather than at construction, so it stays null until registerBus runs.
     */
    private SwitchIdentityPresenter switchIdentityPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentVisible(false);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        initView();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_switch_identity;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        switchIdentityPresenter = new SwitchIdentityPresenter();
        switchIdentityPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        switchIdentityPresenter.detachView();
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    public void switchToPerson() {
        // Already on the person side (stored value 1), there is nothing to switch and only this
        // screen closes. Otherwise the person home opens and 1 is stored, so a second pick of the
        // same side just closes.
        if (AppSPUtils.getInitialize() == 1) {
            ActivityManager.getInstance().finishActivity(SwitchIdentityActivity.class);
        } else {
            RouterManager.goPersonHome(context);
            AppSPUtils.saveInitialize(1);
        }
    }

    @Override
    public void switchToCompany() {
        // Same rule as switchToPerson, with value 2 standing for the company side and the company
        // home as the target.
        if (AppSPUtils.getInitialize() == 2) {
            ActivityManager.getInstance().finishActivity(SwitchIdentityActivity.class);
        } else {
            RouterManager.goCompanyHome(context);
            AppSPUtils.saveInitialize(2);
        }
    }

    @Override
    public void switchFail() {

    }

    private void initView() {
        mIvSwitchPerson = (ImageView) findViewById(R.id.iv_switch_person);
        mIvSwitchCompany = (ImageView) findViewById(R.id.iv_switch_company);
        // The two handlers differ only in the EIdentityType they pass, and both read the presenter
        // at click time rather than when the listener is set.
        mIvSwitchPerson.setOnClickListener(view -> {
            switchIdentityPresenter.postSwitchIdentity(this, EIdentityType.PERSON);
        });

        mIvSwitchCompany.setOnClickListener(view -> {
            switchIdentityPresenter.postSwitchIdentity(this, EIdentityType.COMPANY);
        });
    }
}
