/*
 * Registers the app's four notification channels with the system, each with a fixed id, a
 * localized name and an importance. Notifications post to these string ids, and the system matches
 * channels by id, so a changed id makes a separate channel. Progress and the sticky ticket use low
 * importance; ticket and card messages use default importance.
 */
package notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import no.fylkestrafikk.tromsbillett.R;

/**
 * The app's notification channels. create makes them all (again without harm, Android keeps a
 * channel's user settings); before API 26 there are no channels and it does nothing.
 */
public abstract class NotificationChannels {
    /** Foreground work such as the database upgrade and ticket operations. */
    public static final String PROGRESS = "progress";
    /** The ongoing notification for the active ticket. */
    public static final String STICKY_TICKET = "tickets_valid";
    /** Ticket messages: expiry, renewal, pickup codes. */
    public static final String TICKET = "tickets_expiration";
    /** Messages about payment cards. */
    public static final String PAYMENT_REFERENCE = "agreements";

    public static void create(Context context) {
        // NotificationChannel and createNotificationChannel exist only from API 26 (O), so older
        // systems return before touching them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // With no notification manager, no channels are made and no error is raised.
        if (manager == null) {
            return;
        }
        // Calling create again with the same ids makes no duplicates, because each channel is
        // registered by its id.
        manager.createNotificationChannel(channel(context, PROGRESS,
                R.string.notification_channel_progress, NotificationManager.IMPORTANCE_LOW));
        manager.createNotificationChannel(channel(context, STICKY_TICKET,
                R.string.notification_channel_sticky_ticket, NotificationManager.IMPORTANCE_LOW));
        manager.createNotificationChannel(channel(context, TICKET,
                R.string.notification_channel_ticket, NotificationManager.IMPORTANCE_DEFAULT));
        manager.createNotificationChannel(channel(context, PAYMENT_REFERENCE,
                R.string.notification_channel_payment_reference, NotificationManager.IMPORTANCE_DEFAULT));
    }

    private static NotificationChannel channel(Context context, String id, int nameRes, int importance) {
        // The name is resolved from resources at this point, so it follows the locale in effect
        // when create runs.
        NotificationChannel channel = new NotificationChannel(id, context.getString(nameRes), importance);
        // Only ticket and card messages may show a badge.
        channel.setShowBadge(importance >= NotificationManager.IMPORTANCE_DEFAULT);
        return channel;
    }
}
