/*
 * Builds the Intent that opens ViewTicketActivity for one ticket. The $default variants take a bit
 * mask naming which optional arguments to reset before delegating to createViewTicketIntent. That
 * method stores the ticket as a bundle, the scroll flag and, only when present, the service
 * exception.
 */
package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import app.model.TicketWrapper;
import no.calvadex.mobile.activity.ViewTicketActivity;

public final class ViewTicketIntents {
    public static Intent createViewTicketIntent$default(ViewTicketIntents viewTicketIntents, Context context, TicketWrapper ticketWrapper, boolean scrollTo, Exception serviceException, int mask) {
        // Bit 4 resets scrollTo to false and bit 8 resets serviceException to null. For example,
        // mask 12 resets both, while mask 4 keeps the given exception.
        if ((mask & 4) != 0) {
            scrollTo = false;
        }
        if ((mask & 8) != 0) {
            serviceException = null;
        }
        return createViewTicketIntent(context, ticketWrapper, scrollTo, serviceException);
    }

    /** The same, as callers write it on ViewTicketFragment's companion (TicketCardCallback). */
    public static Intent createViewTicketIntent$default(ViewTicketFragment.Companion companion, Context context, TicketWrapper ticketWrapper, boolean scrollTo, Exception serviceException, int mask) {
        // Delegates to the variant above, passing null as its receiver argument.
        return createViewTicketIntent$default((ViewTicketIntents) null, context, ticketWrapper, scrollTo, serviceException, mask);
    }

    /** The same, as the pickup-code download (FragmentResultHandler type 1) writes it. */
    public static Intent createViewTicketIntentDefaults(ViewTicketFragment.Companion companion, Context context, TicketWrapper ticketWrapper, boolean scrollTo, Exception serviceException, int mask) {
        return createViewTicketIntent$default(companion, context, ticketWrapper, scrollTo, serviceException, mask);
    }

    public static Intent createViewTicketIntent(Context context, TicketWrapper ticket, boolean scrollTo, Exception serviceException) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(ticket, "ticket");
        Intent intent = new Intent(context, ViewTicketActivity.class);
        // The ticket bundle goes under the TICKET_ORDER name and the scroll flag under the key
        // did; both are set on every call.
        intent.putExtra(TicketWrapper.TICKET_ORDER.getName(), ticket.toBundle());
        intent.putExtra("did", scrollTo);
        // The exception extra is left out entirely when no exception is given, rather than being
        // stored as null.
        if (serviceException != null) {
            intent.putExtra("serviceException", serviceException);
        }
        return intent;
    }
}
