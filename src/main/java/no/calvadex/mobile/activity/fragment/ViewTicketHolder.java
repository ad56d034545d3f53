/*
 * Holds a single fixed reference to a ViewTicketFragment and does nothing else.
 */
package no.calvadex.mobile.activity.fragment;

public final class ViewTicketHolder {
    public final ViewTicketFragment fragment;

    public ViewTicketHolder(ViewTicketFragment ticketFragment) {
        super();
        this.fragment = ticketFragment;
    }
}
