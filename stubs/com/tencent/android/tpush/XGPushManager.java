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

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Push operations. Binding an account registers the device: it succeeds later, on the main
 * thread, with the device's push token, computed from the app alone, whichever account. A
 * local notification is posted with the platform's NotificationManager. deliver is where the push
 * stand-in's connection hands over a message that the push server sent to this device.
 */
public final class XGPushManager {

    private static final String CHANNEL = "xg_local";

    private XGPushManager() {
    }

    public static void bindAccount(Context context, String account, final XGIOperateCallback callback) {
        final String token = UUID.nameUUIDFromBytes(context.getPackageName().getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "");
        Runnable bound = new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(token, 0);
            }
        };
        new Handler(Looper.getMainLooper()).post(bound);
    }

    /**
     * A message arrives. With a title it is a notification: the service shows it (a tap opens
     * clickUri, parsed as an intent URI, e.g. "intent://push?pageType=X#Intent;scheme=s;component=...;end",
     * or the launcher when null) and then tells the app's receivers it was shown; without a title
     * it is a pass-through message for the receivers.
     */
    public static void deliver(Context context, String title, String content, String customContent, String clickUri) {
        Intent broadcast = new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE").setPackage(context.getPackageName())
                .putExtra("type", title == null ? "text" : "showed").putExtra("title", title)
                .putExtra("content", content).putExtra("custom_content", customContent);
        if (title != null) {
            Intent click;
            try {
                click = clickUri == null ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                        : Intent.parseUri(clickUri, Intent.URI_INTENT_SCHEME);
            } catch (java.net.URISyntaxException e) {
                throw new IllegalArgumentException(e);
            }
            show(context, (int) System.currentTimeMillis(), title, content, click.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        context.sendBroadcast(broadcast);
    }

    public static void addLocalNotification(Context context, XGLocalMessage message) {
        show(context, (int) message.msgId, message.title, message.content, message.activity == null ? null
                : new Intent().setClassName(context, message.activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static void show(Context context, int id, String title, String content, Intent click) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true);
        if (click != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, id, click, PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(id, builder.build());
    }
}
