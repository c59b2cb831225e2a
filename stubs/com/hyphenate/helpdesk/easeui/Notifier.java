// Stand-in for the Easemob helpdesk SDK and its easeui (com.hyphenate), which are not served.
package com.hyphenate.helpdesk.easeui;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.hyphenate.chat.Message;

/**
 * Alerts the user to new messages.
 */
public class Notifier {

    private static final int NOTIFY_ID = 0x0365;
    private final Context context;
    private NotificationInfoProvider provider;

    Notifier(Context context) {
        this.context = context;
    }

    public void setNotificationInfoProvider(NotificationInfoProvider provider) {
        this.provider = provider;
    }

    /**
     * Vibrates briefly for a message that arrives while the app is in the foreground.
     */
    public void viberateAndPlayTone(Message message) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(200);
        }
    }

    /**
     * Removes the message notification from the status bar.
     */
    public void reset() {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFY_ID);
    }

    /**
     * Supplies the title, icon, texts and launch intent of a message notification.
     */
    public interface NotificationInfoProvider {
        String getTitle(Message message);

        int getSmallIcon(Message message);

        String getDisplayedText(Message message);

        String getLatestText(Message message, int fromUsersNum, int messageNum);

        Intent getLaunchIntent(Message message);
    }
}
