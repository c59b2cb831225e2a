/*
 * Hosts the helpdesk ChatFragment and gives it the activity's Intent extras, unchanged, as its
 * arguments. The title comes from EaseHelper.CHAT_TOP_TITLE. The activity stays registered with
 * EaseHelper from onResume until onStop.
 */
package com.pelvinia.meikejob_common.chat.ease;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.hyphenate.helpdesk.easeui.ui.ChatFragment;
import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;

/**
 * 客服会话页：承载环信客服的 ChatFragment，会话参数就是 IntentBuilder 放进 Intent 的 extras。
 * 前台期间登记到 EaseHelper，供新消息提醒判断。
 */
public class ChatActivity extends NormalStatusBarActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName(EaseHelper.CHAT_TOP_TITLE);
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the old one, and adding again would stack a second chat.
        if (savedInstanceState == null) {
            ChatFragment chatFragment = new ChatFragment();
            chatFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.chat_activity_container, chatFragment).commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EaseHelper.getInstance().pushActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with pushActivity in onResume; because this runs in onStop, the chat stays
        // registered while it is only partly covered.
        EaseHelper.getInstance().popActivity(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.chat_activity;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected void registerBus() {
    }

    @Override
    protected void unregisterBus() {
    }
}
