package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import no.calvadex.mobile.view.module.CardNotificationPanel;

public final class CardNotificationBinding implements o5.a_2 {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final CardNotificationPanel panel;

    /**
     * Stores the container and its notification panel as given.
     */
    public CardNotificationBinding(@NonNull LinearLayout container, @NonNull CardNotificationPanel panel) {
        this.container = container;
        this.panel = panel;
    }
}
