package app.ticket2;

import android.os.Parcel;
import android.os.Parcelable;


import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import java.util.Set;

/**
 * A map of int keys to int values; every key and value must be a Number or writing fails with a
 * cast error.
 */
public final class IntPairMap implements Parcelable {
    public static final Parcelable.Creator<IntPairMap> CREATOR = new OwnCreator();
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
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            out.writeInt(((Number) entry.getKey()).intValue());
            out.writeInt(((Number) entry.getValue()).intValue());
        }
    }

    /** Case 28 of app.purchase.parcel.ItemCreator, as this class's own creator. */
    static final class OwnCreator implements Parcelable.Creator<IntPairMap> {
        @Override
        public IntPairMap createFromParcel(Parcel source) {
            int mapSize = source.readInt();
            java.util.LinkedHashMap<Integer, Integer> map = new java.util.LinkedHashMap<>(mapSize);
            for (int i = 0; i != mapSize; i++) {
                map.put(source.readInt(), source.readInt());
            }
            return new IntPairMap(map);
        }

        @Override
        public IntPairMap[] newArray(int size) {
            return new IntPairMap[size];
        }
    }
}
