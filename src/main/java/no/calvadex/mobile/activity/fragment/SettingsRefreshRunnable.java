/*
 * Runnable that refreshes a minutes-choice view's switch through the static helper of either the
 * payment or the ticket notification fragment, chosen by mode.
 */
package no.calvadex.mobile.activity.fragment;

import app.ticket.MinutesChoiceView;

public final class SettingsRefreshRunnable implements Runnable {
    public final int mode;
    public final MinutesChoiceView settings;

    public SettingsRefreshRunnable(MinutesChoiceView minutesChoiceView, int mode) {
        this.mode = mode;
        this.settings = minutesChoiceView;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        MinutesChoiceView minutesChoiceView = this.settings;
        // Mode 0 selects the payment fragment's helper, and any other value selects the ticket
        // fragment's.
        switch (mode) {
            case 0:
                PaymentNotificationSettingsFragment.refreshSwitch$lambda$1(minutesChoiceView);
                return;
            default:
                TicketNotificationSettingsFragment.refreshSwitch$lambda$1(minutesChoiceView);
                return;
        }
    }
}
