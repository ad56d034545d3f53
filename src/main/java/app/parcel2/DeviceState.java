package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import app.transit.DataRegistry;

import kotlin.jvm.internal.Intrinsics;

/**
 * Parcelable pairing a backup device with an enabled flag; it is built by the shared creator with
 * type 0.
 */
public final class DeviceState implements Parcelable {
    public static final DataRegistry DEFAULT = new DataRegistry(9, 0);
    public static final Parcelable.Creator<DeviceState> CREATOR = new ParcelableCreator(0);
    public static final String CLASS_NAME = DeviceState.class.getName();
    public final BackupDevice device;
    public final boolean enabled;

    /**
     * The device must not be null; it is checked before assignment.
     */
    public DeviceState(BackupDevice bDevice, boolean isEnabled) {
        Intrinsics.checkNotNullParameter(bDevice, "device");
        this.device = bDevice;
        this.enabled = isEnabled;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        this.device.writeToParcel(out, flags);
        out.writeInt(this.enabled ? 1 : 0);
    }
}
