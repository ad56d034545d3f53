/*
 * Holds the tickets and reference time for a sticky ticket notification and counts how many
 * tickets are in a given validity state at that time. Construction logs the ticket count through
 * AppGlobals.LOGGER under the given trace id.
 */
package app.notification;

import app.model.status.TicketValidity;
import app.model.TicketWrapper;
import app.util.AppGlobals;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import no.calvadex.mobile.restful.TraceId;

/*
 * Represents StickyTicketNotification's configuration.
 */
public final class StickyTicketNotificationSource {

    public final Context context;
    public final List<TicketWrapper> tickets;
    public final long referenceTime;

    public final boolean hasCount;

    public StickyTicketNotificationSource(
            final Context context,
            final ArrayList<TicketWrapper> tickets,
            final Integer initialCount,
            final long referenceTime,
            final TraceId traceId) {
        this.context = Objects.requireNonNull(context, "context");
        Objects.requireNonNull(traceId, "traceId");
        // The list reference is stored directly, so later changes to the caller's list change what
        // countTickets sees; a null list fails at tickets.size() in the log call.
        this.tickets = tickets;
        this.referenceTime = referenceTime;
        // Only whether an initial count was supplied is kept; its value is discarded.
        this.hasCount = initialCount != null;

        AppGlobals.LOGGER.log(
                "StickyTicketNotificationSource",
                "Created StickyNotification for " + tickets.size() + " tickets.",
                (Throwable) null,
                traceId,
                20);
    }

    public int countTickets(final TicketValidity countGroup) {
        Objects.requireNonNull(countGroup, "countGroup");
        List<TicketWrapper> tickets = this.tickets;
        long referenceTime = this.referenceTime;

        List<TicketWrapper> filtered = new ArrayList<>();
        for (final TicketWrapper ticket : tickets) {
            // Status is evaluated at referenceTime, not the current clock, and compared with ==;
            // with three tickets of which two match countGroup, this returns 2.
            if (ticket.getStatus(referenceTime) == countGroup) filtered.add(ticket);
        }
        return filtered.size();
    }
}
