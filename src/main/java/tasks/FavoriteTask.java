package tasks;

import androidx.recyclerview.widget.RecyclerView;

import app.cards.FavoriteStopsAdapter;
import app.model.RealtimeFavorite;
import no.calvadex.mobile.view.module.realtime.RealtimeFavoritesView;

/**
 * Puts an updated favourite back into its row of the favourites list and redraws that row; kind
 * is the number the callback passes (5).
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
            if (position >= 0 && position < favorites.getItems().size()) {
                favorites.getItems().set(position, favorite);
                favorites.notifyItemChanged(position);
            }
        }
    }
}
