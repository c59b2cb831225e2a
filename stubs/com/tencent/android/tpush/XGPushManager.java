// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), which is not served.
package com.tencent.android.tpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/**
 * Push operations. There is no push server here: binding an account fails on the main thread. A
 * local notification is posted with the platform's NotificationManager.
 */
public final class XGPushManager {

    private static final String CHANNEL = "xg_local";
    /** Error code of an operation that could not reach the push server. */
    private static final int ERROR_NETWORK = -502;

    private XGPushManager() {
    }

    public static void bindAccount(Context context, final String account, final XGIOperateCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFail(account, ERROR_NETWORK, "push server not reachable");
            }
        });
    }

    public static void addLocalNotification(Context context, XGLocalMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(message.title)
                .setContentText(message.content)
                .setAutoCancel(true);
        if (message.activity != null) {
            Intent intent = new Intent().setClassName(context, message.activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.setContentIntent(PendingIntent.getActivity(context, (int) message.msgId, intent, PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify((int) message.msgId, builder.build());
    }
}
