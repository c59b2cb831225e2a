/*
 * Contract for binding a bank card: the presenter looks up a bank name by card number, loads the
 * saved card info and submits an edit carrying a code requested for a mobile number, and the view
 * receives both results.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.contact;

import android.support.annotation.Nullable;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.imsv2.GetFindBankInfoByUidModel;

public class BindBankCardContact {
    public interface View extends BaseView{

        void setBankName(@Nullable String bankName);

        void setBankCardInfo(GetFindBankInfoByUidModel model);

    }

    public interface Presenter{
        void getBankNameByCardNo(String cardNo);

        void postEditBank(String code,int bankCityId,int bankCardId,String bankName,
                          String bankNo,String cardholderName,String mobile);

        void getIdentifyingCode(String mobile);

        void getFindBankInfoByUid();
    }
}
