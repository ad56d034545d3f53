package app.cards;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a plain view with no binding logic.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public final View view;

    public ItemViewHolder(View view) {
        super(view);
        this.view = view;
    }
}
