/*
 * Click handler that opens one of two notification settings activities through the presenter,
 * chosen by an action number fixed at construction: 0 opens the payment notification settings
 * activity and any other value opens the ticket one. The Intent is built with the stored context,
 * not the clicked view's context, and is handed to the presenter's launchActivity.
 */
package app.notifications;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import no.calvadex.mobile.activity.PaymentNotificationSettingsActivity;
import no.calvadex.mobile.activity.TicketNotificationSettingsActivity;
import no.calvadex.mobile.activity.fragment.PaymentNotificationSettingsFragment;
import no.calvadex.mobile.activity.fragment.TicketNotificationSettingsFragment;

import util.Checks;

public final class NotificationSettingsClickListener implements View.OnClickListener {
    /**
     * Used to build the Intent. onClick checks it together with the presenter, so it must be
     * non-null by the time a click arrives.
     */
    public final Context context;

    public final int action;
    public final NotificationSettingsPresenter presenter;

    public NotificationSettingsClickListener(NotificationSettingsPresenter notificationSettingsPresenter, Context context, int i) {
        this.action = i;
        this.presenter = notificationSettingsPresenter;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Context context = this.context;
        NotificationSettingsPresenter notificationSettingsPresenter = this.presenter;
        switch (i) {
            case 0:
                Checks.checkNotNullParameter(notificationSettingsPresenter, "this$0");
                Checks.checkNotNullParameter(context, "$context");
                // Nothing happens once the host fragment is no longer added, so a late click after
                // the fragment is removed starts no activity.
                if (notificationSettingsPresenter.hostFragment.isAdded()) {
                    // The listener is told before the launch, in the same order the help links
                    // use.
                    notificationSettingsPresenter.listener.prepareNavigation();
                    PaymentNotificationSettingsFragment.Companion.getClass();
                    Intent intent = new Intent(context, (Class<?>) PaymentNotificationSettingsActivity.class);
                    notificationSettingsPresenter.launchActivity(intent);
                    break;
                }
                break;
            default:
                Checks.checkNotNullParameter(notificationSettingsPresenter, "this$0");
                Checks.checkNotNullParameter(context, "$context");
                if (notificationSettingsPresenter.hostFragment.isAdded()) {
                    notificationSettingsPresenter.listener.prepareNavigation();
                    TicketNotificationSettingsFragment.Companion.getClass();
                    Intent intent2 = new Intent(context, (Class<?>) TicketNotificationSettingsActivity.class);
                    notificationSettingsPresenter.launchActivity(intent2);
                    break;
                }
                break;
        }
    }
}
