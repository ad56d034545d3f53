/*
 * A callback base class for list owners, with three hooks whose bodies are all empty. A subclass
 * overrides only the events it reacts to, and the class keeps no state.
 */
package helpers;

import no.calvadex.mobile.view.module.realtime.RealtimeFavoriteItem;

/**
 * What a realtime favourite list (app.cards.FavoriteStopsAdapter) tells its owner: a row's
 * favourite toggle was tapped, "show all" was asked for, or the list wants a refresh. Each owner
 * overrides what it handles; the rest do nothing.
 */
public abstract class ViewHelper {

    /**
     * The base body ignores both the item and its adapter position.
     */
    public void onFavoriteClick(RealtimeFavoriteItem item, int position) {
    }

    public void onShowAll() {
    }

    public void onRefresh() {
    }
}
