package app.mapping;

import android.view.View;

import recycler.BaseViewHolder;

/**
 * Declares no fields; rows are filled through the adapter's binding.
 */
public final class NestedListHolder extends BaseViewHolder {
    public NestedListHolder(View view) {
        super(view);
    }
}
