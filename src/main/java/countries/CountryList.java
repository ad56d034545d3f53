/*
 * Wraps a list of CountryCode values as a Parcelable, so a whole country list can cross a parcel
 * boundary in one object; ParcelCreator with type id 1 reads it back.
 */
package countries;

import helpers.HashCodeHelper;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class CountryList implements Parcelable {
    public static final Parcelable.Creator<CountryList> CREATOR = new ParcelCreator(1);
    public static final String TAG = CountryList.class.getName();
    public final List<CountryCode> countries;

    public CountryList(List<CountryCode> list) {
        // Stores the given list reference itself, so later changes to that list show in this
        // object.
        this.countries = list;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // ParcelCreator case 1 reads an int count before the entries, so the write side must put
        // that count ahead of the entries, each in CountryCode's three-string layout.
        Iterator iteratorFor = HashCodeHelper.iteratorFor(this.countries, parcel);
        while (iteratorFor.hasNext()) {
            ((CountryCode) iteratorFor.next()).writeToParcel(parcel, i);
        }
    }

}
