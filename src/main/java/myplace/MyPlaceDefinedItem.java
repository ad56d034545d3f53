/*
 * Search list entry that wraps a MyPlace and tags it with a places type. equals and hashCode cover
 * both fields. The constructor always sets the type to SEARCH, so in practice two items differ
 * only by their place.
 */
package myplace;

import app.search.SearchItem;

import kotlin.jvm.internal.Intrinsics;

import no.calvadex.mobile.reise.model.entur.MyPlace;
import no.calvadex.mobile.reise.util.adapter.PlaceAdapter.PlacesType;

public final class MyPlaceDefinedItem implements SearchItem {
    public final MyPlace myPlace;
    public final PlacesType placesType;

    public MyPlaceDefinedItem(MyPlace myPlace) {
        // The type is fixed here rather than passed in by callers.
        PlacesType placesType = PlacesType.SEARCH;
        this.myPlace = myPlace;
        this.placesType = placesType;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MyPlaceDefinedItem)) {
            return false;
        }
        MyPlaceDefinedItem myPlaceDefinedItem = (MyPlaceDefinedItem) object;
        return Intrinsics.areEqual(this.myPlace, myPlaceDefinedItem.myPlace) && this.placesType == myPlaceDefinedItem.placesType;
    }

    public final int hashCode() {
        // Place hash times 31 plus type hash, over the same two fields equals compares.
        return this.placesType.hashCode() + (this.myPlace.hashCode() * 31);
    }

    public final String toString() {
        return "MyPlaceDefinedItem(myPlace=" + this.myPlace + ", placesType=" + this.placesType + ")";
    }
}
