/*
 * A frame view that inflates the offline card layout into itself and starts with the inner card
 * hidden. It animates layout changes of the panel root and wires the settings panel to a click
 * handler given this view and the activity.
 */
package app.ticket;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import app.ui.feedback.ViewHelper;

import click.ClickHandler;

import no.fylkestrafikk.tromsbillett.R;

import util.PreferenceUtils;

import kotlin.jvm.internal.Intrinsics;

public final class OfflineCard extends FrameLayout {
    public OfflineCard(FragmentActivity activity) {
        super(activity);

        ((LayoutInflater) getContext().getSystemService("layout_inflater"))
                .inflate(R.layout.offline_card_panel, this, true);
        CardView cardView = (CardView) findViewById(R.id.card);
        Intrinsics.checkNotNullParameter(cardView, "cardView");
        // 8 is View.GONE, so the card stays hidden until other code shows it.
        PreferenceUtils.setVisibility(cardView, 8);
        // Layout transitions animate later visibility changes inside the root instead of switching
        // them at once.
        ViewHelper.enableLayoutTransitions((ViewGroup) findViewById(R.id.offline_panel_root));
        findViewById(R.id.settings_pnl).setOnClickListener(new ClickHandler(2, this, activity));
    }
}
