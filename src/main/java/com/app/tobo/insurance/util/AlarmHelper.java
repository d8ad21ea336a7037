package com.app.tobo.insurance.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Calendar;

/**
 * Sets reminder alarms through AlarmManager; {@link AlarmReceiver} shows each one as a
 * notification when it goes off.
 */
public class AlarmHelper {

    /**
     * Sets a one-time alarm today at hour:minute. Alarms with the same id, time and content replace
     * each other; different reminders get alarms of their own. A time already past goes off at once.
     * The app's only call passes 0 for flag and week; no other meaning of them is known.
     *
     * @param id      request code of the alarm
     * @param content the reminder, "type,name,visitDate,remarks"
     * @param mode    how the notification alerts: 0 silently, 1 with sound, 2 with sound and vibration
     */
    public static void scheduleAlarm(Context context, int flag, int hour, int minute, int id, int week, String content, int mode) {
        // Only the time of day is replaced; the date stays today's.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setData(Uri.parse("alarm://" + id + "/" + hour + ":" + minute + "/" + Uri.encode(content)));
        intent.putExtra(AlarmReceiver.EXTRA_CONTENT, content);
        intent.putExtra(AlarmReceiver.EXTRA_MODE, mode);
        // A matching alarm keeps its PendingIntent and only has its extras updated.
        PendingIntent operation = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP wakes the device at the wall-clock time.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), operation);
    }
}
