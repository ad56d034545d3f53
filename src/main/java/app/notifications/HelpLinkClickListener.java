/*
 * Click handler that sends the user from the notification settings presenter to one of three help
 * screens, picked by the action number given at construction. Each branch takes the same steps:
 * check that the presenter's host fragment is still added, let the presenter's listener prepare
 * for navigation, then pass the fragment's activity and a screen key to Checks.openScreen.
 */
package app.notifications;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import util.Checks;

public final class HelpLinkClickListener implements View.OnClickListener {

    /**
     * Chooses the target screen. 0 gives the tickets_expiration key and 1 gives agreements. Every
     * other value, negatives included, gives tickets_valid.
     */
    public final int action;
    public final NotificationSettingsPresenter presenter;

    public HelpLinkClickListener(NotificationSettingsPresenter notificationSettingsPresenter, int i) {
        this.action = i;
        this.presenter = notificationSettingsPresenter;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        NotificationSettingsPresenter notificationSettingsPresenter = this.presenter;
        // Each action opens a different help screen
        switch (i) {
            case 0:
                Checks.checkNotNullParameter(notificationSettingsPresenter, "this$0");
                Fragment fragment = notificationSettingsPresenter.hostFragment;
                // A detached fragment has no activity to open a screen from, so when isAdded is
                // false the click is dropped without any feedback.
                if (fragment.isAdded()) {
                    // prepareNavigation runs before openScreen, so whatever the listener does is
                    // finished before the new screen starts.
                    notificationSettingsPresenter.listener.prepareNavigation();
                    FragmentActivity activity = fragment.getActivity();
                    Checks.checkNotNullExpressionValue(activity, "getActivity(...)");
                    Checks.openScreen(activity, "tickets_expiration");
                    break;
                }
                break;
            case 1:
                Checks.checkNotNullParameter(notificationSettingsPresenter, "this$0");
                Fragment fragment2 = notificationSettingsPresenter.hostFragment;
                if (fragment2.isAdded()) {
                    notificationSettingsPresenter.listener.prepareNavigation();
                    FragmentActivity activity2 = fragment2.getActivity();
                    Checks.checkNotNullExpressionValue(activity2, "getActivity(...)");
                    Checks.openScreen(activity2, "agreements");
                    break;
                }
                break;
            default:
                Checks.checkNotNullParameter(notificationSettingsPresenter, "this$0");
                Fragment fragment3 = notificationSettingsPresenter.hostFragment;
                if (fragment3.isAdded()) {
                    notificationSettingsPresenter.listener.prepareNavigation();
                    FragmentActivity activity3 = fragment3.getActivity();
                    Checks.checkNotNullExpressionValue(activity3, "getActivity(...)");
                    Checks.openScreen(activity3, "tickets_valid");
                    break;
                }
                break;
        }
    }
}
