/*
 * Restore variant that carries only a BackupDevice and parcels itself by handing the whole job to
 * that device.
 */
package request;

import android.os.Parcel;
import app.parcel.ParcelCreator;
import android.os.Parcelable;


import app.parcel2.BackupDevice;

import kotlin.jvm.internal.Intrinsics;

public final class BackupRestoreType extends RestoreType {
    public final BackupDevice backup;
    public static final Parcelable.Creator<BackupRestoreType> CREATOR = new ParcelCreator(5);

    public BackupRestoreType(BackupDevice backup) {
        Intrinsics.checkNotNullParameter(backup, "backup");
        this.backup = backup;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Nothing else is written, so the parcel holds exactly what the device writes.
        this.backup.writeToParcel(parcel, i);
    }
}
