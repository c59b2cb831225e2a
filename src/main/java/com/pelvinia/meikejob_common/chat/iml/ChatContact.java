/*
 * Declares the chat MVP contract: a presenter that opens chat and a plain BaseView.
 */
package com.pelvinia.meikejob_common.chat.iml;

import com.pelvinia.meikejob_common.base.BaseView;

public class ChatContact {

    public interface Presenter {

        void goChatActivity();
    }

    public interface View extends BaseView {


    }
}
