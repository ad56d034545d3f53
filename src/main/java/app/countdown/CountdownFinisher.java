/*
 * Timer whose finish either ends the whole countdown or, until TicketCountdownView's flag chain
 * reaches finished, schedules another ActionRunnable on that view.
 */
package app.countdown;

import android.widget.ViewFlipper;

import app.action.Action2;

import app.purchase.parcel.ActionRunnable;

import app.ticket.TicketActionDispatcher;

import app.ticket2.CountdownTimer;

import no.calvadex.mobile.view.CountdownTextView;

public final class CountdownFinisher
        extends CountdownTimer {
    public final TicketCountdownView card;
    public final Action2 action;

    public CountdownFinisher(TicketCountdownView ticketCountdownView, TicketActionDispatcher ticketActionDispatcher, int i, CountdownTextView countdownTextView, CountdownTextView countdownTextView2, ViewFlipper viewFlipper) {
        super(i, 59, countdownTextView, countdownTextView2, viewFlipper, false, null);
        this.card = ticketCountdownView;
        this.action = ticketActionDispatcher;
    }

    @Override
    public final void onFinished() {
        TicketCountdownView ticketCountdownView = card;
        // finished is set only by a mode-4 CountdownAnimator; once it is, the seconds flipper
        // stops and the dispatcher's action runs.
        if (ticketCountdownView.finished) {
            ticketCountdownView.views.secondsAnim.stopFlipping();
            action.invoke();
            return;
        }
        // Posted rather than run directly, so it executes later from the view's UI message queue.
        ticketCountdownView.post(new ActionRunnable(ticketCountdownView, 5));
    }
}
