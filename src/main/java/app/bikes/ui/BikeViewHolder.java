/*
 * Holds one bike list row: it gives ContextLazy a supplier that builds the view binder from this
 * row's view, and sends clicks on the whole row to the selection listener together with this
 * holder.
 */
package app.bikes.ui;

import android.view.View;

import app.listeners.ClickListener;

import app.common.ContextLazy;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder for a bike list item
 */
public final class BikeViewHolder extends RecyclerView.ViewHolder {

    public final static int VIEW_TYPE = 0;

    /**************************************
     ** Instance
     *************************************/

    public final ContextLazy viewBinder;

    public BikeViewHolder(BikeSelectionListener listener, View itemView) {
        super(itemView);
        // The supplier captures itemView, so any binder it builds always wraps this holder's own
        // row.
        viewBinder = new ContextLazy(() -> new BikeViewBinder(itemView));
        itemView.setOnClickListener(new ClickListener(28, listener, this));
    }

}
