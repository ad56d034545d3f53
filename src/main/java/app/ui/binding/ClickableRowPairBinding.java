package app.ui.binding;

import androidx.annotation.NonNull;

import no.calvadex.mobile.view.module.ClickableRow;

public final class ClickableRowPairBinding implements o5.a_2 {

    @NonNull
    public final ClickableRow firstRow;

    @NonNull
    public final ClickableRow secondRow;

    /**
     * The two rows are stored in the order passed.
     */
    public ClickableRowPairBinding(@NonNull ClickableRow firstRow, @NonNull ClickableRow secondRow) {
        this.firstRow = firstRow;
        this.secondRow = secondRow;
    }
}
