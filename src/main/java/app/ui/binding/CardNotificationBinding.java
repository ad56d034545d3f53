/*
 * Wraps a linear layout and a CardNotificationPanel. getRoot finds the root by walking two parents
 * up from the layout, and bind leaves the view lookup to TicketNotificationSettingsFragmentBinder.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import no.calvadex.mobile.activity.fragment.TicketNotificationSettingsFragmentBinder;
import no.calvadex.mobile.view.module.CardNotificationPanel;

public final class CardNotificationBinding implements ViewBinding {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final CardNotificationPanel panel;

    public CardNotificationBinding(@NonNull LinearLayout container, @NonNull CardNotificationPanel panel) {
        this.container = container;
        this.panel = panel;
    }

    /** The ScrollView of ticket_notification_settings_fragment around layout_root. */
    @Override
    @NonNull
    public View getRoot() {
        // Needs container attached two levels deep: a missing parent throws NullPointerException,
        // and a grandparent that is not a View throws ClassCastException.
        return (View) container.getParent().getParent();
    }

    /** ticket_notification_settings_fragment's views (TicketNotificationSettingsFragmentBinder looks them up). */
    @NonNull
    public static CardNotificationBinding bind(@NonNull View view) {
        // Whatever invoke returns is cast to this class, so any other result throws
        // ClassCastException here.
        return (CardNotificationBinding) TicketNotificationSettingsFragmentBinder.INSTANCE.invoke(view);
    }
}
