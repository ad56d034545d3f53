/*
 * Compares two my-place rows by their distance from the presenter's last location, which is read
 * afresh at each comparison. distance turns any row it cannot measure into Float.MAX_VALUE, so
 * such rows compare equal to each other. Only kind 7 is handled; any other kind throws on the
 * first comparison.
 */
package sorting;

import java.util.Comparator;

import app.myplace2.MyPlaceItem;
import app.ticket4.CollectionFactory;
import com.google.android.gms.maps.model.LatLng;
import kotlin.comparisons.ComparisonsKt;
import no.calvadex.mobile.reise.model.entur.Place;
import no.calvadex.mobile.reise.travel.findjourney.FindJourneyPresenter;

/**
 * Sort orders by distance from a position (R8 merged them into one class; kind picks the target).
 * Kind 7: the travel tab's my-place rows, nearest to the presenter's last location first; rows
 * whose distance is unknown (no location yet, or a place without a position) come last.
 */
public final class LocalSortComparator implements Comparator {
    public final Object target;
    public final int kind;

    public LocalSortComparator(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        if (kind != 7) {
            throw new IllegalArgumentException("sort kind " + kind);
        }
        LatLng here = ((FindJourneyPresenter) target).lastLocation;
        // compareValues orders the boxed floats by their natural order, so a smaller distance
        // sorts first.
        return ComparisonsKt.compareValues(distance(here, (MyPlaceItem) a), distance(here, (MyPlaceItem) b));
    }

    private static Float distance(LatLng here, MyPlaceItem item) {
        Place place = item.myPlace.getPlace();
        if (here == null || place == null || place.getLatLng() == null) {
            return Float.MAX_VALUE;
        }
        return CollectionFactory.distanceBetween(here, place.getLatLng());
    }
}
