/*
 * Opens a one-to-one chat in the NetEase IM UIKit. start packs the contact account, the P2P
 * session type, the customization and an optional anchor message into Intent extras. onCreate
 * passes those same extras as arguments to MessageFragment and shows the account as the title.
 */
package com.pelvinia.meikejob_common.chat.wangyiyun;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;

/**
 * 网易云信点对点单聊页：承载 UIKit 的 MessageFragment，会话参数放在 Intent 的 extras 里。
 */
public class P2PMessageActivity extends NormalStatusBarActivity {

    /**
     * Keys used by start to write the extras; onCreate reads the account back under the same key
     * for the title.
     */
    private static final String EXTRA_ACCOUNT = "account";
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_CUSTOMIZATION = "customization";
    private static final String EXTRA_ANCHOR = "anchor";

    /**
     * 打开与 contactId 的单聊；anchor 为要定位到的消息，可为 null。
     */
    public static void start(Context context, String contactId, SessionCustomization customization, IMMessage anchor) {
        // CLEAR_TOP with SINGLE_TOP means that if this chat is already in the task, the activities
        // above it are closed and the existing instance receives the new Intent, so no second copy
        // is created.
        Intent intent = new Intent(context, P2PMessageActivity.class)
                .putExtra(EXTRA_ACCOUNT, contactId)
                .putExtra(EXTRA_TYPE, SessionTypeEnum.P2P)
                .putExtra(EXTRA_CUSTOMIZATION, customization)
                .putExtra(EXTRA_ANCHOR, anchor)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Android rejects starting an activity from a non-Activity context, such as the
        // application or a service, unless NEW_TASK is set.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName(getIntent().getStringExtra(EXTRA_ACCOUNT));
        // Skipped after recreation because the fragment manager restores the earlier fragment.
        if (savedInstanceState == null) {
            MessageFragment messageFragment = new MessageFragment();
            messageFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.p2_p_message_activity_container, messageFragment).commit();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.p2_p_message_activity;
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
