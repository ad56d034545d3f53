/*
 * A CountdownTimer whose mode decides which flipper in a shared TicketCountdownView it toggles on
 * each flip callback, and which collapse step it takes when its count ends. The finish steps form
 * a chain through the view's flags. Mode 2 hides the days group and sets hoursShown, then mode 3
 * hides the hours group and sets minutesShown, then mode 4 sets finished. Each later step does
 * nothing unless the earlier flag is already set, so the chain can only advance in that order.
 */
package app.countdown;

import android.widget.ViewAnimator;
import android.widget.ViewFlipper;

import app.ticket2.CountdownTimer;

import no.calvadex.mobile.view.CountdownTextView;

public final class CountdownAnimator
        extends CountdownTimer {
    // Selects the behaviour of the flip and finish callbacks below.
    public final int mode;
    /**
     * Shared view whose flippers this timer toggles and whose hoursShown, minutesShown and
     * finished flags it reads and writes.
     */
    public final TicketCountdownView card;

    @Override
    public final void flipFirst() {
        switch (mode) {
            case 1:
                ViewAnimator animator = card.views.minutesAnim;
                int displayed = animator.getDisplayedChild();
                // Swaps between the first two children: 0 becomes 1, and any other index, such as
                // 1, becomes 0.
                animator.setDisplayedChild(displayed == 0 ? 1 : 0);
                return;
            case 0:
            case 2:
            case 3:
            case 4:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onFinished() {
        switch (mode) {
            case 2:
                // 8 is View.GONE, so the days group stops taking layout space as well as
                // disappearing.
                card.views.daysGroup.setVisibility(8);
                card.hoursShown = true;
                return;
            case 3:
                if (card.hoursShown) {
                    card.views.hoursGroup.setVisibility(8);
                    card.minutesShown = true;
                }
                return;
            case 4:
                if (card.minutesShown) {
                    card.finished = true;
                }
                return;
            case 0:
            case 1:
                return;
            default:
                return;
        }
    }

    @Override
    public final void flipSecond() {
        switch (mode) {
            case 0:
                ViewAnimator animator = card.views.hoursAnim;
                int displayed = animator.getDisplayedChild();
                animator.setDisplayedChild(displayed == 0 ? 1 : 0);
                return;
            case 3:
                ViewAnimator animator2 = card.views.daysAnim;
                int displayed2 = animator2.getDisplayedChild();
                // Mode 3 toggles the days flipper, while modes 0 and 4 toggle the hours flipper
                // with the same swap.
                animator2.setDisplayedChild(displayed2 == 0 ? 1 : 0);
                return;
            case 4:
                ViewAnimator animator3 = card.views.hoursAnim;
                int displayed3 = animator3.getDisplayedChild();
                animator3.setDisplayedChild(displayed3 == 0 ? 1 : 0);
                return;
            case 1:
            case 2:
                return;
            default:
                return;
        }
    }

    public CountdownAnimator(HoursTextUpdater function, TicketCountdownView ticketCountdownView, int i, CountdownTextView countdownTextView, CountdownTextView countdownTextView2, ViewFlipper viewFlipper) {
        // Always mode 3. It passes 24 and the hours text updater to CountdownTimer, where the
        // other constructors pass null.
        super(i, 24, countdownTextView, countdownTextView2, viewFlipper, false, function);
        this.mode = 3;
        this.card = ticketCountdownView;
    }

    public CountdownAnimator(int i, TicketCountdownView ticketCountdownView, CountdownTextView countdownTextView, CountdownTextView countdownTextView2, ViewFlipper viewFlipper, int mode) {
        super(i, 59, countdownTextView, countdownTextView2, viewFlipper, true, null);
        this.mode = mode;
        this.card = ticketCountdownView;
    }

    public CountdownAnimator(TicketCountdownView ticketCountdownView, int i, CountdownTextView countdownTextView, CountdownTextView countdownTextView2, ViewFlipper viewFlipper, int mode) {
        // Mode 4 gets 59 in the maxValue slot, as ShortCountdownAnimator names it; every other
        // mode gets 365.
        super(i, mode != 4 ? 365 : 59, countdownTextView, countdownTextView2, viewFlipper, false, null);
        this.mode = mode;
        this.card = ticketCountdownView;
    }
}
