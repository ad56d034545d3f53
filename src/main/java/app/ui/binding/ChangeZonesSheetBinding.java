package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import no.calvadex.mobile.view.module.ClickableRow;

/** View binding of layout change_zones_bottom_sheet (the ticket screen's change sheet), in view binding's form. */
public final class ChangeZonesSheetBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ClickableRow firstRow;
    public final ClickableRow secondRow;

    public ChangeZonesSheetBinding(LinearLayout rootView, ClickableRow firstRow, ClickableRow secondRow) {
        this.rootView = rootView;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChangeZonesSheetBinding bind(View view) {
        return new ChangeZonesSheetBinding((LinearLayout) view,
                view.findViewById(no.fylkestrafikk.tromsbillett.R.id.change_ticket_row),
                view.findViewById(no.fylkestrafikk.tromsbillett.R.id.change_zones_row));
    }
}
