/*
 * Pairs two ClickableRow views passed in by the caller and reports the layout that holds them as
 * its root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import no.calvadex.mobile.view.module.ClickableRow;

public final class ClickableRowPairBinding implements ViewBinding {

    @NonNull
    public final ClickableRow firstRow;

    @NonNull
    public final ClickableRow secondRow;

    public ClickableRowPairBinding(@NonNull ClickableRow firstRow, @NonNull ClickableRow secondRow) {
        this.firstRow = firstRow;
        this.secondRow = secondRow;
    }

    /** The layout both rows sit in. */
    @Override
    @NonNull
    public View getRoot() {
        // Only firstRow's parent is read, so both rows are expected to share one parent, and
        // firstRow must be attached when getRoot is called.
        return (View) firstRow.getParent();
    }
}
