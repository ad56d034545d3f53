package app.recent;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds nothing to RecyclerView.ViewHolder beyond binding the given view.
 */
public final class RecentItemViewHolder extends RecyclerView.ViewHolder {
	public RecentItemViewHolder(View view) {
		super(view);
	}
}
