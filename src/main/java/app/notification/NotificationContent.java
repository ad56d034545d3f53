/*
 * Bundles the collapsed and expanded RemoteViews of a notification with a PendingIntent for each
 * state; the constructor stores all four references as given, without null checks, into final
 * fields.
 */
package app.notification;

import android.app.PendingIntent;
import android.widget.RemoteViews;

public final class NotificationContent {

    public final RemoteViews collapsedView;

    public final RemoteViews expandedView;

    public final PendingIntent collapsedIntent;
    public final PendingIntent expandedIntent;

    public NotificationContent(
            final RemoteViews collapsedView,
            final RemoteViews expandedView,
            final PendingIntent collapsedIntent,
            final PendingIntent expandedIntent) {
        this.collapsedView = collapsedView;
        this.expandedView = expandedView;
        this.collapsedIntent = collapsedIntent;
        this.expandedIntent = expandedIntent;
    }
}
