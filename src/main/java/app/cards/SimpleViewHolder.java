package app.cards;

import android.view.View;

import recycler.BaseViewHolder;

/**
 * Holder with no binding of its own.
 */
public final class SimpleViewHolder extends BaseViewHolder {
    public SimpleViewHolder(View view) {
        super(view);
    }
}
