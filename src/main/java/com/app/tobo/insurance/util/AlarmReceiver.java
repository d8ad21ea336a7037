/*
 * Turns an alarm broadcast into a notification. It splits the "type,name,visitDate,remarks"
 * content into a title and a text, picks the alert defaults from mode, and attaches the app's
 * launch intent when there is one. The content's hash serves as the notification id.
 */
package com.app.tobo.insurance.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * Receives the alarms set by {@link AlarmHelper} and posts the visit reminder as a notification:
 * title "type name", text "visitDate remarks". Tapping it opens the app.
 */
public class AlarmReceiver extends BroadcastReceiver {
    static final String EXTRA_CONTENT = "content";
    static final String EXTRA_MODE = "mode";
    private static final String CHANNEL_ID = "visit_remind";

    @Override
    public void onReceive(Context context, Intent intent) {
        String content = intent.getStringExtra(EXTRA_CONTENT);
        // A missing mode reads as 0, which gives a silent notification.
        int mode = intent.getIntExtra(EXTRA_MODE, 0);
        // type, name, visitDate, remarks; the remarks may hold commas of their own
        String[] parts = content.split(",", 4);
        // For example, "回访,客户,周一,带资料,复印件" gives the title "回访 客户" and the text "周一 带资料,复印件".
        // Content "回访" alone gives the title "回访" and an empty text.
        String title = parts[0] + (parts.length > 1 ? " " + parts[1] : "");
        String text = (parts.length > 2 ? parts[2] : "") + (parts.length > 3 ? " " + parts[3] : "");

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists changes nothing, so doing it on every alarm
            // is harmless. On O and later, the channel's high importance governs how the
            // notification alerts.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "拜访提醒", NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setDefaults(mode == 2 ? NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE
                        : mode == 1 ? NotificationCompat.DEFAULT_SOUND : 0);
        // getLaunchIntentForPackage can return null. The notification is then posted without a tap
        // action.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT));
        }
        // Equal content replaces an earlier notification. Different contents usually get separate
        // ones, unless their hashes collide.
        manager.notify(content.hashCode(), builder.build());
    }
}
