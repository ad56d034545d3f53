/*
 * Bare row holder that adds nothing to RecyclerView.ViewHolder; the adapter reaches the row
 * through itemView.
 */
package app.mapping;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class NestedListHolder extends RecyclerView.ViewHolder {
    public NestedListHolder(View view) {
        super(view);
    }
}
