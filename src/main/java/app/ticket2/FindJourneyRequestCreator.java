package app.ticket2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.transit.StopItem;

/**
 * The creator of FindJourneyRequest (ItemCreator type 18, read the same way): the action ids
 * (a flag, the count, each id as an int), the two stops, the start time.
 */
public final class FindJourneyRequestCreator implements Parcelable.Creator<FindJourneyRequest> {
    @Override
    public FindJourneyRequest createFromParcel(Parcel source) {
        ArrayList arrayList = null;
        // A 0 flag leaves the list null, not empty; the next fields are read either way.
        if (source.readInt() != 0) {
            int count = source.readInt();
            arrayList = new ArrayList(count);
            for (int i = 0; i != count; i++) {
                arrayList.add(Integer.valueOf(source.readInt()));
            }
        }
        Parcelable.Creator<StopItem> creator2 = StopItem.CREATOR;
        // The two StopItem reads follow argument order: first stop first.
        return new FindJourneyRequest(arrayList, creator2.createFromParcel(source), creator2.createFromParcel(source), source.readLong());
    }

    @Override
    public FindJourneyRequest[] newArray(int size) {
        return new FindJourneyRequest[size];
    }
}
