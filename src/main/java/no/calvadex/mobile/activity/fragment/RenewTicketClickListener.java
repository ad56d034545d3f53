package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.view.View;

import app.model.TicketWrapper;

/**
 * kind 0 opens the ticket from the summary view; any other value opens it from the button.
 */
public final class RenewTicketClickListener implements View.OnClickListener {
    public final int kind;
    public final RenewTicketFragment fragment;
    public final Context context;
    public final TicketWrapper ticket;

    public RenewTicketClickListener(RenewTicketFragment fragment, Context context, TicketWrapper ticketWrapper, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.context = context;
        this.ticket = ticketWrapper;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Both kinds open the ticket screen for the same ticket, as the fragment's panel and
                // button lambdas do; only the view clicked differs.
                this.fragment.startActivity(ViewTicketIntents.createViewTicketIntent(this.context, this.ticket, false, null));
                return;
            }
            default: {
                this.fragment.startActivity(ViewTicketIntents.createViewTicketIntent(this.context, this.ticket, false, null));
            }
        }
    }
}
