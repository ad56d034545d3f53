/*
 * Plain RecyclerView holder that wraps a view and adds no behaviour.
 */
package app.cards;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleViewHolder extends RecyclerView.ViewHolder {
    public SimpleViewHolder(View view) {
        super(view);
    }
}
