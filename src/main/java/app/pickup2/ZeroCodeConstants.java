package app.pickup2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.notification.TimedCount;
import app.service.Logger2;

import no.calvadex.mobile.restful.TraceId;

public abstract class ZeroCodeConstants {
    public static final int code;

    /** The sticky ticket notification's alarm receiver, named so this class does not depend on it. */
    public static final String STICKY_ALARM_RECEIVER = "no.calvadex.mobile.broadcastreceiver.StickyTicketNotificationAlarmReceiver";

    static {
        // Always zero.
        code = 0;
    }

    /**
     * Arms the sticky ticket notification's alarm at alarm.timestamp. The count goes along as the
     * receiver's "pwd" extra and is the PendingIntent's request code, so a new alarm for the same
     * count replaces the one armed before.
     */
    public static void scheduleAlarm(Context context, TimedCount alarm, TraceId traceId) {
        Intent intent = new Intent().setComponent(new ComponentName(context, STICKY_ALARM_RECEIVER));
        if (alarm.count != null) {
            intent.putExtra("pwd", alarm.count.intValue());
        }
        int requestCode = alarm.count != null ? alarm.count.intValue() : code;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Logger2.log("StickyTicketNotificationAlarmReceiver", "Scheduling ticket notification alarm at " + alarm.timestamp, null, traceId);
        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC, alarm.timestamp, pendingIntent);
    }
}
