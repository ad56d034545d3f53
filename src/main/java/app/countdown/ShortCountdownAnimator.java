/*
 * Forwards all seven constructor arguments unchanged to CountdownTimer and overrides nothing, so
 * it behaves exactly like the base timer.
 */
package app.countdown;

import android.widget.ViewFlipper;

import app.ticket2.CountdownTimer;

import no.calvadex.mobile.view.CountdownTextView;

public final class ShortCountdownAnimator
        extends CountdownTimer {
    public ShortCountdownAnimator(int value, int maxValue, CountdownTextView firstView, CountdownTextView secondView, ViewFlipper flipper, boolean flag, HoursTextUpdater updater) {
        super(value, maxValue, firstView, secondView, flipper, flag, updater);
    }
}
