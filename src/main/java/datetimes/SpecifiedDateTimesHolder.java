/*
 * Lets a SpecifiedDateTimes travel in a Parcel by writing it as its bundle, or as a null bundle
 * when there is none.
 */
package datetimes;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;
import app.ticket2.SpecifiedDateTimes;

/**
 * A parcelled SpecifiedDateTimes (or none). Written from the shared creator app.parcel.ParcelCreator
 * (its default type), which reads one bundle: SpecifiedDateTimes' own toBundle form, or null.
 */
public final class SpecifiedDateTimesHolder implements Parcelable {
    /**
     * The creator is a shared one, so reading back depends on it expecting the single bundle
     * written below.
     */
    public static final Parcelable.Creator<SpecifiedDateTimesHolder> CREATOR = new ParcelCreator(7);
    public final SpecifiedDateTimes value;

    public SpecifiedDateTimesHolder(SpecifiedDateTimes value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBundle(value != null ? value.toBundle() : null);
    }
}
