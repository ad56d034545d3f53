/*
 * Serves as the Parcelable.Creator for several parcelable types at once, choosing which type to
 * build from the int tag fixed at construction. A type's CREATOR field holds an instance carrying
 * its tag (PreviousTravelItem uses 0). Both createFromParcel and newArray switch on that same tag,
 * so a tag must name the same type in both switches. Every case reads fields in the order the
 * matching writeToParcel wrote them, because a Parcel is read strictly in sequence.
 */
package app.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.BackupDevice;
import app.phone.PhoneNumber;
import app.ticket2.Authentication;
import app.ticket2.SpecifiedDateTimes;
import app.ticket2.TextAndMessage;
import cards.UpgradeCardData;
import datetimes.SpecifiedDateTimesHolder;
import no.calvadex.mobile.reise.model.entur.Place;
import no.calvadex.mobile.restful.TraceId;
import request.AuthRestoreType;
import request.BackupRestoreType;
import request.PhoneVerificationRestoreType;
import request.RestoreRequest;
import request.RestoreType;

public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Tag that picks the built type: 0 to 6 select the cases below, and any other value, including
     * 7, falls to the SpecifiedDateTimesHolder branch.
     */
    public final int type;

    public ParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        switch (this.type) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "parcel");
                // Reads the start place and then the end place, the order
                // PreviousTravelItem.writeToParcel writes them; reading them the other way round
                // would silently reverse the trip.
                return new PreviousTravelItem((Place) source.readParcelable(PreviousTravelItem.class.getClassLoader()), (Place) source.readParcelable(PreviousTravelItem.class.getClassLoader()));
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "parcel");
                return new TraceId(source.readString());
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "parcel");
                return new UpgradeCardData(source.readString(), (TextAndMessage) source.readParcelable(UpgradeCardData.class.getClassLoader()));
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "parcel");
                // The TraceId is read straight through its creator with no class-name header,
                // while the RestoreType goes through readParcelable, which needs the class name
                // written by writeParcelable to pick the concrete subtype.
                return new RestoreRequest(TraceId.CREATOR.createFromParcel(source), (RestoreType) source.readParcelable(RestoreRequest.class.getClassLoader()));
            case 4:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "parcel");
                return new AuthRestoreType(source.readString(), Authentication.CREATOR.createFromParcel(source));
            case 5:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "parcel");
                return new BackupRestoreType(BackupDevice.CREATOR.createFromParcel(source));
            case 6:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "parcel");
                return new PhoneVerificationRestoreType(PhoneNumber.CREATOR.createFromParcel(source), source.readString());
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "parcel");
                Bundle bundle = source.readBundle(SpecifiedDateTimesHolder.class.getClassLoader());
                // A null bundle in the parcel gives a holder that wraps null, not an empty
                // SpecifiedDateTimes.
                return new SpecifiedDateTimesHolder(bundle != null ? new SpecifiedDateTimes(bundle) : null);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of the same class createFromParcel builds for this tag, so storing the
        // unparcelled objects into it cannot raise ArrayStoreException.
        switch (this.type) {
            case 0:
                return new PreviousTravelItem[size];
            case 1:
                return new TraceId[size];
            case 2:
                return new UpgradeCardData[size];
            case 3:
                return new RestoreRequest[size];
            case 4:
                return new AuthRestoreType[size];
            case 5:
                return new BackupRestoreType[size];
            case 6:
                return new PhoneVerificationRestoreType[size];
            default:
                return new SpecifiedDateTimesHolder[size];
        }
    }
}
