/*
 * A concrete BaseViewHolder with no behaviour of its own, for rows whose view the caller supplies
 * already built.
 */
package app.cards;

import android.view.View;

import recycler.BaseViewHolder;

/**
 * Holder of a list row whose view is made outside the adapter (the header card, the bottom row).
 */
public final class FixedViewHolder extends BaseViewHolder {

    public FixedViewHolder(View view) {
        super(view);
    }
}
