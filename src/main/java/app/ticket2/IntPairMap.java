/*
 * Holds a map of integer keys to integer values and flattens it into a Parcel as a count followed
 * by one key-value pair of ints per entry.
 */
package app.ticket2;

import android.os.Parcel;
import app.purchase.parcel.ItemCreator;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import java.util.Set;

public final class IntPairMap implements Parcelable {
    public static final Parcelable.Creator<IntPairMap> CREATOR = new ItemCreator(28);
    public final Map entries;

    public IntPairMap(Map entries) {
        this.entries = entries;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        Map map = this.entries;
        out.writeInt(map.size());
        // Pairs are written in the map's iteration order, so {1=2, 3=4} gives 2, 1, 2, 3, 4. Keys
        // and values are cast to Number, so any other type fails here.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            out.writeInt(((Number) entry.getKey()).intValue());
            out.writeInt(((Number) entry.getValue()).intValue());
        }
    }
}
