package app.model.json;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * countries.ParcelCreator's type 2 (NotificationOption), moved here out of that R8-merged creator:
 * NotificationOption's CREATOR (new ParcelCreator(2)) reads this package's class. The case
 * bodies are the hub's, verbatim.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int type;

    public ParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Integer num;
        int i = 0;
        switch (this.type) {
            case 2:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                int readInt3 = parcel.readInt();
                String readString = parcel.readString();
                // A zero int marks a null Integer. Any other value means the real value follows in
                // the next int.
                if (parcel.readInt() == 0) {
                    num = null;
                } else {
                    num = Integer.valueOf(parcel.readInt());
                }
                // Here a count comes first, then that many raw ints for the list.
                int readInt4 = parcel.readInt();
                int readInt5 = parcel.readInt();
                ArrayList arrayList2 = new ArrayList(readInt5);
                while (i != readInt5) {
                    arrayList2.add(Integer.valueOf(parcel.readInt()));
                    i++;
                }
                return new NotificationOption(readInt3, readString, num, readInt4, arrayList2);
            default:
                throw new IllegalArgumentException("parcel type " + this.type);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 2:
                return new NotificationOption[i];
            default:
                throw new IllegalArgumentException("parcel type " + this.type);
        }
    }
}
