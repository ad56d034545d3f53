/*
 * Wraps a BackupDevice with an enabled flag as a Parcelable row and builds such rows from backend
 * statuses. writeToParcel writes the device and then the flag, and ParcelableCreator case 0 reads
 * them back in that order, so the two must change together.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import app.transit.DataRegistry;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceState implements Parcelable {
    public static final DataRegistry DEFAULT = new DataRegistry(9, 0);
    /**
     * Type 0 selects the DeviceState branch of ParcelableCreator in both createFromParcel and
     * newArray.
     */
    public static final Parcelable.Creator<DeviceState> CREATOR = new ParcelableCreator(0);
    public static final String CLASS_NAME = DeviceState.class.getName();
    public final BackupDevice device;
    public final boolean enabled;

    public DeviceState(BackupDevice bDevice, boolean isEnabled) {
        Intrinsics.checkNotNullParameter(bDevice, "device");
        this.device = bDevice;
        this.enabled = isEnabled;
    }

    /**
     * The backend's answer on the backed-up installations (instance statuses, null for one it
     * does not know) as the restore list's rows.
     */
    public static java.util.ArrayList<DeviceState> fromStatuses(java.util.List<?> statuses) {
        java.util.ArrayList<DeviceState> rows = new java.util.ArrayList<>();
        for (Object item : statuses) {
            // Null entries and objects of any other type fail instanceof and are skipped, so the
            // result can be shorter than the input, and an empty input gives an empty list.
            if (item instanceof app.instance.TicketInstanceStatus) {
                app.instance.TicketInstanceStatus status = (app.instance.TicketInstanceStatus) item;
                rows.add(new DeviceState((BackupDevice) status.getInstance(), status.getValidTickets()));
            }
        }
        return rows;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        this.device.writeToParcel(out, flags);
        // The flag goes out as 1 or 0, and the reader takes any nonzero int as true.
        out.writeInt(this.enabled ? 1 : 0);
    }
}
