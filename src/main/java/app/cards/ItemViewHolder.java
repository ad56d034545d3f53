/*
 * Holds one item view for the recycler and keeps it in a public field.
 */
package app.cards;

import android.view.View;

import recycler.BaseViewHolder;

public final class ItemViewHolder extends BaseViewHolder {

    public final View view;

    public ItemViewHolder(View view) {
        super(view);
        this.view = view;
    }
}
