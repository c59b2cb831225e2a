/*
 * Defines the contract for checking a scanned code token: the presenter takes the token, and the
 * view gets either an invitation id or one of several distinct outcome callbacks.
 */
package com.lannotec.meikejob_view_person.ui.messagepage.scannerqrcode.contact;

import com.pelvinia.meikejob_common.base.BaseView;

public class ScannerQRContact {
    public interface View extends BaseView {
        void setScnnerCodeResultMsg(int inviationId);
        void scannerOtherError(String errorMsg);
        void alreadyInvited();
        void haveUnConfirmedInvite();
        void alreadyWorkOnTheStore();
        void workTimeConflict();
        void toastError(String error);
    }

    public interface  Presenter {
        void getCheckERCode(String erCodeToken);
    }
}
