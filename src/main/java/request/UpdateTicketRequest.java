/*
 * Request to update a ticket, holding a trace id, the reason for fetching it, the ticket and the
 * action to take after the update. toBundle writes all four. The Bundle constructor reads them
 * back in this order: trace id, reason, ticket, action. A missing trace id or reason throws
 * IllegalStateException, and a missing ticket throws IllegalArgumentException.
 */
package request;

import android.os.Bundle;

import app.model.TicketWrapper;

import app.pickup2.FetchTicketReason;

import app.ticket2.Bundleable;

import kotlin.jvm.internal.Intrinsics;

import no.calvadex.mobile.restful.TraceId;

import analytics.AnalyticsLogger;

import update.OnUpdateAction;

public final class UpdateTicketRequest implements Bundleable {
    public static final AnalyticsLogger TYPE_INFO = new AnalyticsLogger(10, 0);
    public static final String CLASS_NAME = UpdateTicketRequest.class.getName();
    /** The key of the request's bundle in a worker's input bundle. */
    public static final String KEY = CLASS_NAME;

    /**
     * Returns the class name, "request.UpdateTicketRequest".
     */
    public static String key() {
        return KEY;
    }
    public final OnUpdateAction onUpdateAction;
    public final FetchTicketReason fetchTicketReason;
    public final TraceId traceId;
    public final TicketWrapper ticket;

    public UpdateTicketRequest(TraceId traceId, FetchTicketReason fetchTicketReason, TicketWrapper ticket, OnUpdateAction onUpdateAction) {
        Intrinsics.checkNotNullParameter(traceId, "traceId");
        Intrinsics.checkNotNullParameter(fetchTicketReason, "fetchTicketReason");
        Intrinsics.checkNotNullParameter(ticket, "ticket");
        Intrinsics.checkNotNullParameter(onUpdateAction, "onUpdateAction");
        this.traceId = traceId;
        this.fetchTicketReason = fetchTicketReason;
        this.ticket = ticket;
        this.onUpdateAction = onUpdateAction;
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("t", this.traceId.value);
        // The reason is stored by enum name, so reordering its constants is harmless, but renaming
        // one breaks reading older bundles.
        bundle.putString("r", this.fetchTicketReason.name());
        bundle.putBundle(TicketWrapper.TICKET_ORDER.getBundleKey(), this.ticket.toBundle());
        // The action is stored by ordinal, so reordering OnUpdateAction's constants changes which
        // action a stored bundle decodes to.
        bundle.putInt(OnUpdateAction.TYPE_INFO.getKey(), this.onUpdateAction.ordinal());
        return bundle;
    }

    public UpdateTicketRequest(Bundle bundle) {
        TraceId traceId;
        String traceIdValue = bundle.getString("t");
        if (traceIdValue != null) {
            traceId = new TraceId(traceIdValue);
        } else {
            throw new IllegalStateException("UpdateTicketRequest uten traceId");
        }
        String reasonName = bundle.getString("r");
        if (reasonName != null) {
            // valueOf throws IllegalArgumentException for a name that matches no constant.
            FetchTicketReason reason = FetchTicketReason.valueOf(reasonName);
            if (reason != null) {
                Bundle ticketBundle = bundle.getBundle(TicketWrapper.TICKET_ORDER.getBundleKey());
                if (ticketBundle != null) {
                    this.traceId = traceId;
                    this.fetchTicketReason = reason;
                    this.ticket = new TicketWrapper(ticketBundle);
                    // A missing key makes getInt return 0, which selects the first constant. An
                    // index past the last constant throws ArrayIndexOutOfBoundsException.
                    this.onUpdateAction = OnUpdateAction.values()[bundle.getInt(OnUpdateAction.TYPE_INFO.getKey())];
                    return;
                }
                throw new IllegalArgumentException();
            }
            throw new IllegalStateException("UpdateTicketRequest uten fetchTicketReason");
        }
        throw new IllegalStateException("UpdateTicketRequest uten fetchTicketReason");
    }
}
