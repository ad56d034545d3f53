/*
 * When run, updates the favourites list's adapter with one favourite. A favourite already in the
 * list replaces its entry in place and that row is redrawn; otherwise it is inserted. Nothing
 * happens when the list holds another kind of adapter.
 */
package tasks;

import androidx.recyclerview.widget.RecyclerView;

import app.cards.FavoriteStopsAdapter;
import app.model.RealtimeFavorite;
import no.calvadex.mobile.view.module.realtime.RealtimeFavoritesView;

/**
 * Puts a stored favourite back into its row of the favourites list (again at its old row when it
 * was removed) and redraws it; kind is the number the callback passes (5).
 */
public final class FavoriteTask implements Runnable {
    public final RealtimeFavoritesView view;
    public final int position;
    public final RealtimeFavorite favorite;
    public final int kind;

    public FavoriteTask(RealtimeFavoritesView view, int position, RealtimeFavorite favorite, int kind) {
        this.view = view;
        this.position = position;
        this.favorite = favorite;
        this.kind = kind;
    }

    @Override
    public void run() {
        final RecyclerView.Adapter<?> adapter = view.binding.titleText.getAdapter();
        if (adapter instanceof FavoriteStopsAdapter) {
            final FavoriteStopsAdapter favorites = (FavoriteStopsAdapter) adapter;
            final int at = favorites.getItems().indexOf(favorite);
            // indexOf uses the favourite's equals, so an equal but distinct object counts as
            // present and replaces the stored one.
            if (at >= 0) {
                favorites.getItems().set(at, favorite);
                favorites.notifyItemChanged(at);
            } else {
                // A favourite stored again after its removal (the snackbar's undo) goes back at
                // its old row.
                final int row = Math.max(0, Math.min(position, favorites.getItems().size()));
                // row is position clamped to 0..size: with 3 items, 5 becomes 3 (the end) and -1
                // becomes 0.
                favorites.getItems().add(row, favorite);
                favorites.notifyItemInserted(row);
                // Every row is rebound after the insert, since the rows below it have shifted.
                favorites.notifyItemRangeChanged(0, favorites.getItems().size());
            }
        }
    }
}
