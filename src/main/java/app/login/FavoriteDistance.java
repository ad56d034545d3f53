/*
 * Maps each favourite to its distance from the location fixed at construction, for use as a sort
 * key.
 */
package app.login;

import android.location.Location;

import app.model.RealtimeFavorite;
import kotlin.jvm.functions.Function1;

/** Sort key of the favourites when a location is known: the stop's distance from it, nearest first. */
public final class FavoriteDistance implements Function1<Object, Comparable<?>> {
    public final Location location;

    public FavoriteDistance(Location location) {
        this.location = location;
    }

    @Override
    public Comparable<?> invoke(Object favorite) {
        // The cast is unchecked, so any object other than a RealtimeFavorite throws
        // ClassCastException.
        return ((RealtimeFavorite) favorite).distanceFrom(location);
    }
}
