/*
 * Pairs the presenter call that asks to switch to a given identity with the view callbacks for
 * becoming a person, becoming a company, or failing.
 */
package com.pelvinia.meikejob_common.common.switchidentity;

import android.app.Activity;

import com.pelvinia.meikejob_common.base.BaseView;

public class SwitchIdentityContract {
    public interface Present {
        /**
         * 更新切换身份
         * @param identityType 需切换的身份
         */
        void postSwitchIdentity(Activity activity,EIdentityType identityType);
    }

    public interface View extends BaseView{
        void switchToPerson();
        void switchToCompany();
        void switchFail();
    }
}
