package no.calvadex.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import no.fylkestrafikk.tromsbillett.R;

/**
 * View binding of change_zones.xml (the change-zones screen), with the views ChangeZonesBinder looks
 * up: the info text (title), the root LinearLayout (container, the route card goes in at index 0) and
 * the next button (actionButton).
 */
public final class ChangeZonesBinding implements ViewBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final Button actionButton;

    public ChangeZonesBinding(@NonNull TextView title, @NonNull LinearLayout container, @NonNull Button actionButton) {
        this.title = title;
        this.container = container;
        this.actionButton = actionButton;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return container;
    }

    @NonNull
    public static ChangeZonesBinding bind(@NonNull View view) {
        return new ChangeZonesBinding(view.findViewById(R.id.change_zones_info_txt), (LinearLayout) view,
                view.findViewById(R.id.next_btn));
    }
}
