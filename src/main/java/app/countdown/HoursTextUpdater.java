/*
 * Consumer that sets a TicketCountdownView's hours label to the hours plural chosen for the
 * received Integer count.
 */
package app.countdown;

import app.reactive.Consumer2;

import no.fylkestrafikk.tromsbillett.R;

public final class HoursTextUpdater
        implements Consumer2 {
    public final TicketCountdownView owner;

    public HoursTextUpdater(TicketCountdownView ticketCountdownView) {
        this.owner = ticketCountdownView;
    }

    @Override
    public final void accept(Object obj) {
        final int t = (Integer) obj;
        TicketCountdownView ticketCountdownView = owner;
        // No format arguments are passed, so only the plural form varies with t.
        ticketCountdownView.views.hoursText.setText(ticketCountdownView.getContext().getResources().getQuantityString(R.plurals.hours, t));
    }
}
