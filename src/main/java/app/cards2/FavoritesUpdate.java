package app.cards2;

import java.util.List;

import app.cards.FavoriteStopsAdapter;
import app.model.RealtimeFavorite;
import no.calvadex.mobile.view.module.realtime.RealtimeFavoritesView;

/**
 * Shows a loaded favourites list in the favourites view's list (ViewUpdateRunnable's kind 5,
 * without that merged class's other screens).
 */
public final class FavoritesUpdate implements Runnable {
    public final int kind;
    public final RealtimeFavoritesView view;
    public final List<RealtimeFavorite> favorites;

    public FavoritesUpdate(int kind, RealtimeFavoritesView view, List<RealtimeFavorite> favorites) {
        this.kind = kind;
        this.view = view;
        this.favorites = favorites;
    }

    @Override
    public void run() {
        if (view.binding.titleText.getAdapter() instanceof FavoriteStopsAdapter) {
            ((FavoriteStopsAdapter) view.binding.titleText.getAdapter()).setItems(favorites);
        }
    }
}
