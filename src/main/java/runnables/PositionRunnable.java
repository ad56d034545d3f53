/*
 * Updates one row of a realtime view's list adapter; kind picks the view type the layout is cast
 * to, and any kind other than 2 is treated as the nearby view. Positions out of range and lists
 * without a FavoriteStopsAdapter are ignored.
 */
package runnables;

import androidx.recyclerview.widget.RecyclerView;

import app.cards.FavoriteStopsAdapter;
import app.cards2.ComponentLayout;
import no.calvadex.mobile.view.module.realtime.RealtimeFavoritesView;
import no.calvadex.mobile.view.module.realtime.RealtimeNearbyView;

/**
 * Redraws one row of a realtime list after a favourite request: kind 2 (favourites view) drops
 * the removed row at position, kind 3 (nearby view) redraws the row whose favourite state changed.
 */
public final class PositionRunnable implements Runnable {
    public final int position;
    public final int kind;
    public final ComponentLayout view;

    public PositionRunnable(int position, int kind, ComponentLayout view) {
        this.position = position;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        // Both views keep their list in the binding field titleText.
        final RecyclerView list = kind == 2
                ? ((RealtimeFavoritesView) view).binding.titleText
                : ((RealtimeNearbyView) view).binding.titleText;
        final RecyclerView.Adapter<?> adapter = list.getAdapter();
        if (!(adapter instanceof FavoriteStopsAdapter)) {
            return;
        }
        final FavoriteStopsAdapter favorites = (FavoriteStopsAdapter) adapter;
        // Checked against the current item count, so a position from an older list does nothing.
        if (position < 0 || position >= favorites.getItems().size()) {
            return;
        }
        if (kind == 2) {
            // The item leaves the adapter's own list before the notification, so RecyclerView sees
            // the new count.
            favorites.getItems().remove(position);
            favorites.notifyItemRemoved(position);
            // The neighbours' placement (group header, corners) may change with the removal.
            favorites.notifyItemRangeChanged(0, favorites.getItems().size());
        } else {
            favorites.notifyItemChanged(position);
        }
    }
}
