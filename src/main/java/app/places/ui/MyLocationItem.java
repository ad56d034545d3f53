/*
 * Search list item that always carries a new default MyLocation made in its no-argument
 * constructor; equality and hash follow that location.
 */
package app.places.ui;

import no.calvadex.mobile.reise.model.entur.MyLocation;

import app.search.SearchItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * List item holding a default MyLocation
 */
public final class MyLocationItem implements SearchItem {
    public final MyLocation location;

    public MyLocationItem() {
        location = new MyLocation();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MyLocationItem)) return false;

        final MyLocationItem that = (MyLocationItem) o;

        if (!Intrinsics.areEqual(location, that.location)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The constructor always assigns location, so it is never null here and hashing cannot
        // fail.
        return location.hashCode();
    }

    @Override
    public String toString() {
        return "MyLocationItem(place=" + location + ')';
    }
}
