/*
 * Base holder for the app's list rows; position() is a short call for the position in the adapter
 * that bound the holder.
 */
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The view holder the app's list adapters (app.cards) create and bind.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** The holder's current position in the adapter (-1 while it has none). */
    public final int position() {
        return getBindingAdapterPosition();
    }
}
