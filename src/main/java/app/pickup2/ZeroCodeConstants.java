/*
 * Keeps the sticky ticket notification in step with the user's setting and loaded tickets.
 * showNotification removes the notification when the setting is off or no ticket is valid or
 * upcoming. Otherwise it posts an ongoing notification and calls scheduleAlarm for the next moment
 * a loaded ticket starts or ends. scheduleAlarm arms a broadcast to the sticky alarm receiver at
 * that moment. code is 0, assigned in a static block, and serves as the alarm request code when no
 * count is given.
 */
package app.pickup2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import android.app.NotificationManager;
import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

import app.cache.UpdateMode;
import app.collections.CollectionUtils;
import app.model.TicketWrapper;
import app.model.status.TicketValidity;
import app.notification.StickyTicketNotificationSource;
import app.payment2.TicketService;
import app.ticket.query.PurchaseFilter;
import app.ticket.query.PurchaseQuery;
import app.upgrade.AppStatusHolder;
import instance.PreferencesHolder;
import no.fylkestrafikk.tromsbillett.R;
import notifications.NotificationChannels;
import app.notification.TimedCount;
import app.service.Logger2;

import no.calvadex.mobile.restful.TraceId;

public abstract class ZeroCodeConstants {
    public static final int code;

    /** The sticky ticket notification's alarm receiver. */
    public static final String STICKY_ALARM_RECEIVER = no.calvadex.mobile.broadcastreceiver.StickyTicketNotificationAlarmReceiver.class.getName();

    static {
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
        // With a null count the request code falls back to code, which is 0, and no extra is
        // attached.
        int requestCode = alarm.count != null ? alarm.count.intValue() : code;
        // FLAG_UPDATE_CURRENT swaps in the new extras on a matching PendingIntent that already
        // exists. FLAG_IMMUTABLE keeps the intent from being filled in later; newer Android
        // versions require a mutability flag.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Logger2.log("StickyTicketNotificationAlarmReceiver", "Scheduling ticket notification alarm at " + alarm.timestamp, null, traceId);
        // RTC uses wall-clock time and does not wake the device. setAndAllowWhileIdle still lets
        // the alarm fire in Doze, though not at the exact moment.
        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC, alarm.timestamp, pendingIntent);
    }

    /** The sticky ticket notification's id. */
    public static final int STICKY_NOTIFICATION_ID = 7;

    /**
     * Shows (or updates) the ongoing notification of the valid and upcoming tickets while the
     * setting is on, removes it otherwise, and arms the alarm for the next change of a ticket's
     * state (a start or an end). Returns whether a notification is shown.
     */
    public static boolean showNotification(AppStatusHolder dataStoreManager, Context context, TraceId traceId, Integer requestCode) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The setting defaults to off, so a missing preference removes the notification.
        boolean enabled = PreferencesHolder.defaultSettings.getSettingsFor(context).getBoolean("TicketNotificationSettings.StickyTicketNotification", false);
        if (!enabled) {
            manager.cancel(STICKY_NOTIFICATION_ID);
            return false;
        }
        PurchaseQuery query = new PurchaseQuery();
        query.customerFilter = PurchaseFilter.TICKETS;
        query.excludedStops = new TicketValidity[] {TicketValidity.VALID, TicketValidity.BEFORE_VALID};
        // Purchases that are not TicketWrapper are dropped before counting and scheduling.
        ArrayList<TicketWrapper> tickets = new ArrayList<>(CollectionUtils.filterIsInstance(
                TicketService.loadPurchases(dataStoreManager, context, traceId, query, UpdateMode.WITH_FALLBACK), TicketWrapper.class));
        long now = System.currentTimeMillis();
        StickyTicketNotificationSource source = new StickyTicketNotificationSource(context, tickets, requestCode, now, traceId);
        int valid = source.countTickets(TicketValidity.VALID);
        int upcoming = source.countTickets(TicketValidity.BEFORE_VALID);
        // Removes the notification rather than posting an empty one when both counts are zero.
        if (valid + upcoming == 0) {
            manager.cancel(STICKY_NOTIFICATION_ID);
            return false;
        }
        NotificationChannels.create(context);
        Intent open = new Intent(context, no.calvadex.mobile.activity.StickyTicketNotificationProxyActivity.class).putExtra("a", 1)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Valid tickets take precedence for the title. Example: with 2 valid and 1 upcoming, the
        // title uses the valid plural with 2, and the upcoming ticket is not counted.
        String title = valid > 0
                ? context.getResources().getQuantityString(R.plurals.sticky_valid_tickets, valid, valid)
                : context.getResources().getQuantityString(R.plurals.sticky_upcoming_tickets, upcoming, upcoming);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationChannels.STICKY_TICKET)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(tickets.get(0).getProductName())
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setContentIntent(PendingIntent.getActivity(context, STICKY_NOTIFICATION_ID, open, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        manager.notify(STICKY_NOTIFICATION_ID, builder.build());

        // The next change: the earliest start or end still ahead.
        long next = Long.MAX_VALUE;
        for (TicketWrapper ticket : tickets) {
            // validStart is scaled by 1000 to compare with now in milliseconds. Example: a ticket
            // starting 600000 ms and ending 3600000 ms from now sets next to its start.
            long start = ticket.raw.validStart * 1000;
            long end = ticket.getExpiryMillis();
            if (start > now) next = Math.min(next, start);
            if (end > now) next = Math.min(next, end);
        }
        // Long.MAX_VALUE means no start or end lies ahead, so no alarm is armed, but the
        // notification stays.
        if (next != Long.MAX_VALUE) {
            // requestCode becomes the alarm's count, so it travels to the receiver as the extra
            // and as the request code.
            scheduleAlarm(context, new TimedCount(next, requestCode), traceId);
        }
        return true;
    }
}
