package app.recent;

import android.view.View;

import recycler.BaseViewHolder;

/**
 * Adds nothing to BaseViewHolder beyond binding the given view.
 */
public final class RecentItemViewHolder extends BaseViewHolder {
	public RecentItemViewHolder(View view) {
		super(view);
	}
}
