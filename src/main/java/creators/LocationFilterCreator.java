/*
 * Rebuilds a LocationFilterParcel from a Parcel by reading its two fields in the order they were
 * written. The reads must stay in step with writeToParcel; if either side changes order, the
 * string read picks up the parcelable's bytes.
 */
package creators;

import android.os.Parcel;
import android.os.Parcelable;

import app.transit.AbstractPickedLocation;
import no.calvadex.mobile.activity.fragment.FilterType;
import no.calvadex.mobile.activity.fragment.LocationFilterParcel;

/**
 * Parcelable creator of the location picker's filter request (kind 26): reads what
 * LocationFilterParcel.writeToParcel writes, the filter by enum name, then the from-location.
 */
public final class LocationFilterCreator implements Parcelable.Creator<LocationFilterParcel> {
    public final int kind;

    public LocationFilterCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public LocationFilterParcel createFromParcel(Parcel parcel) {
        // The filter travels as its enum name, and a null or unknown name makes valueOf throw.
        FilterType filter = FilterType.valueOf(parcel.readString());
        // LocationFilterParcel's class loader is passed so that the concrete
        // AbstractPickedLocation subclass can be found; a null written there reads back as null.
        AbstractPickedLocation fromLocation = parcel.readParcelable(LocationFilterParcel.class.getClassLoader());
        return new LocationFilterParcel(filter, fromLocation);
    }

    @Override
    public LocationFilterParcel[] newArray(int size) {
        // Parcelable.Creator needs this to build typed arrays, and every slot starts null.
        return new LocationFilterParcel[size];
    }
}
