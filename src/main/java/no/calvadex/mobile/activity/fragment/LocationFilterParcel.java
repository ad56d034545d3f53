/*
 * Carries a filter type and an optional origin location between screens as a Parcelable. The
 * constructor rejects any filter that has no origin to filter by.
 */
package no.calvadex.mobile.activity.fragment;

import android.os.Parcel;
import android.os.Parcelable;

import checks.RuntimeChecks;
import creators.LocationFilterCreator;
import app.transit.AbstractPickedLocation;

public final class LocationFilterParcel implements Parcelable {
    public static final Parcelable.Creator<LocationFilterParcel> CREATOR;
    public static final String TAG;
    /** The intent extra the pickers read the filter from (the same key as TAG). */
    public static final String extraKey = LocationFilterParcel.class.getName();

    static {
        CREATOR = new LocationFilterCreator(26);
        TAG = LocationFilterParcel.class.getName();
    }
    
    public final FilterType filter;
    public final AbstractPickedLocation fromLocation;

    public LocationFilterParcel(FilterType filter, AbstractPickedLocation abstractPickedLocation) {
        super();
        RuntimeChecks.checkParameter(filter, "filter");
        this.filter = filter;
        this.fromLocation = abstractPickedLocation;
        // Only NO_FILTER may come without a location. For example, any other filter paired with a
        // null location throws IllegalStateException.
        if (filter != FilterType.NO_FILTER && abstractPickedLocation == null) {
            throw new IllegalStateException("Trying to filter by a null fromLocation".toString());
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        RuntimeChecks.checkParameter(parcel, "out");
        // The filter is written by its enum name and then the location, so whatever reads the
        // parcel must read them back in this same order.
        parcel.writeString(this.filter.name());
        parcel.writeParcelable(this.fromLocation, n);
    }
}
