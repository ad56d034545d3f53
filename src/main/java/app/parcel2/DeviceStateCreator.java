package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * ParcelableCreator's type 0 (DeviceState), moved here verbatim from the R8-merged hub
 * app/parcel2/ParcelableCreator.java so the restore list's rows travel in its activity intent.
 */
public final class DeviceStateCreator implements Parcelable.Creator<DeviceState> {
    @Override
    public DeviceState createFromParcel(Parcel p) {
                Intrinsics.checkNotNullParameter(p, "parcel");
                Object defaultRegistry = DeviceState.DEFAULT;
                // The nested device is read first and the enabled flag after it, matching
                // DeviceState.writeToParcel.
                return new DeviceState(BackupDevice.CREATOR.createFromParcel(p), p.readInt() != 0);
    }

    @Override
    public DeviceState[] newArray(int size) {
                return new DeviceState[size];
    }
}
