package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import app.instance.TicketInstance;
import kotlin.jvm.internal.Intrinsics;

/**
 * An earlier installation of the app that the backend keeps a backup of (the restore list):
 * its id, its instance name (the app id shown to the user) and the hash the backend checks it by
 * (POST v2/reconstruct/check and v2/reconstruct take instanceName + instanceHash).
 */
public final class BackupDevice implements Parcelable, TicketInstance {
    public static final Parcelable.Creator<BackupDevice> CREATOR = new Parcelable.Creator<BackupDevice>() {
        @Override
        public BackupDevice createFromParcel(Parcel source) {
            return new BackupDevice(source.readString(), source.readString(), source.readString(), source.readString(), source.readLong());
        }

        @Override
        public BackupDevice[] newArray(int size) {
            return new BackupDevice[size];
        }
    };

    public final String id;
    private final String instanceName;
    private final String instanceHash;
    /** The phone's name and when its entry was backed up (ms), for the restore list's rows. */
    public final String name;
    public final long backupTime;

    public BackupDevice(String id, String instanceName, String instanceHash) {
        this(id, instanceName, instanceHash, instanceName, 0L);
    }

    public BackupDevice(String id, String instanceName, String instanceHash, String name, long backupTime) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(instanceName, "instanceName");
        Intrinsics.checkNotNullParameter(instanceHash, "instanceHash");
        this.id = id;
        this.instanceName = instanceName;
        this.instanceHash = instanceHash;
        this.name = name;
        this.backupTime = backupTime;
    }

    /** The installation's instance id (the cloud backup's key). */
    public String getInstanceId() {
        return id;
    }

    @Override
    public String getInstanceName() {
        return instanceName;
    }

    public String getInstanceHash() {
        return instanceHash;
    }

    /** The app id the restore reports it is transferring from: the instance name. */
    public String getDeviceId() {
        return instanceName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(instanceName);
        out.writeString(instanceHash);
        out.writeString(name);
        out.writeLong(backupTime);
    }
}
