// Stand-in for the Easemob helpdesk SDK and its easeui (com.hyphenate), which are not served.
package com.hyphenate.helpdesk.easeui;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat UI settings: the notifier, the user profile provider and the chat activities in front.
 */
public class UIProvider {

    private static final UIProvider INSTANCE = new UIProvider();
    private final List<Activity> activities = new ArrayList<>();
    private Notifier notifier;
    private UserProfileProvider userProfileProvider;

    public static UIProvider getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        notifier = new Notifier(context.getApplicationContext());
    }

    public Notifier getNotifier() {
        return notifier;
    }

    public void setUserProfileProvider(UserProfileProvider provider) {
        userProfileProvider = provider;
    }

    public boolean hasForegroundActivies() {
        return !activities.isEmpty();
    }

    public void pushActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(0, activity);
        }
    }

    public void popActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Shows a message sender's nickname and avatar.
     */
    public interface UserProfileProvider {
        void setNickAndAvatar(Context context, Message message, ImageView userAvatarView, TextView usernickView);
    }
}
