/*
 * A Parcelable that holds an id string and a text. It writes itself in a fixed field order, and
 * reading is left to a shared creator selected by number.
 */
package cards;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;
import app.ticket2.TextAndMessage;

/**
 * The parcelled data of an upgrade card: a string and a text. Written from the shared creator
 * app.parcel.ParcelCreator (type 2), which reads the string, then the text.
 */
public final class UpgradeCardData implements Parcelable {
    /**
     * ParcelCreator(2) must read the fields in the order writeToParcel writes them. Reordering
     * either side corrupts the object that is read back.
     */
    public static final Parcelable.Creator<UpgradeCardData> CREATOR = new ParcelCreator(2);
    public final String id;
    public final TextAndMessage text;

    public UpgradeCardData(String id, TextAndMessage text) {
        this.id = id;
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        // The text is written as a nested Parcelable, so it must be Parcelable itself, and the
        // flags are passed down to it.
        out.writeParcelable(text, flags);
    }
}
