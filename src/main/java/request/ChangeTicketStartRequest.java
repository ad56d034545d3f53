/*
 * Request to change when a ticket starts, moved between components as a Bundle. toBundle writes
 * the trace id, the ticket's own bundle and the start date. The Bundle constructor reads the same
 * keys back and fails fast when a required part is missing.
 */
package request;

import android.os.Bundle;

import app.model.TicketWrapper;

import app.ticket2.Bundleable;

import kotlin.jvm.internal.Intrinsics;

import no.calvadex.mobile.restful.TraceId;

public final class ChangeTicketStartRequest implements Bundleable {
    public final long startDate;
    public final TicketWrapper ticket;
    public final TraceId traceId;

    public ChangeTicketStartRequest(TraceId traceId, TicketWrapper ticket, long startDate) {
        Intrinsics.checkNotNullParameter(traceId, "traceId");
        Intrinsics.checkNotNullParameter(ticket, "ticket");
        this.traceId = traceId;
        this.ticket = ticket;
        this.startDate = startDate;
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("t", this.traceId.value);
        bundle.putBundle(TicketWrapper.TICKET_ORDER.getBundleKey(), this.ticket.toBundle());
        bundle.putLong("sd", this.startDate);
        return bundle;
    }

    public ChangeTicketStartRequest(Bundle bundle) {
        TraceId traceId;
        // A missing trace id throws IllegalStateException before anything else is read.
        String traceIdValue = bundle.getString("t");
        if (traceIdValue != null) {
            traceId = new TraceId(traceIdValue);
        } else {
            throw new IllegalStateException("ChangeTicketStartRequest uten traceId");
        }
        // The ticket travels as a nested bundle under TicketWrapper's key; if it is missing,
        // IllegalArgumentException is thrown.
        Bundle ticketBundle = bundle.getBundle(TicketWrapper.TICKET_ORDER.getBundleKey());
        if (ticketBundle != null) {
            this.traceId = traceId;
            this.ticket = new TicketWrapper(ticketBundle);
            // If "sd" is absent, Bundle.getLong returns 0.
            this.startDate = bundle.getLong("sd");
        } else {
            throw new IllegalArgumentException();
        }
    }
}
