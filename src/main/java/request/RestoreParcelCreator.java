package request;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.BackupDevice;
import app.phone.PhoneNumber;
import app.ticket2.Authentication;
import no.calvadex.mobile.restful.TraceId;

/**
 * The restore cases (types 3-6) of the shared creator app.parcel.ParcelCreator, moved here verbatim
 * so the restore request and its types compile while ParcelCreator stays listed (R8-merged hub,
 * see left-out.md). The phone number of type 6 is read by app.phone.PhoneNumber's own creator.
 */
public final class RestoreParcelCreator implements Parcelable.Creator {
    public final int type;

    public RestoreParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        switch (this.type) {
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "parcel");
                // TraceId is read inline through its creator with no class header, so the writer
                // has to write it the same way rather than through writeParcelable.
                return new RestoreRequest(TraceId.CREATOR.createFromParcel(source), (RestoreType) source.readParcelable(RestoreRequest.class.getClassLoader()));
            case 4:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "parcel");
                return new AuthRestoreType(source.readString(), Authentication.CREATOR.createFromParcel(source));
            case 5:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "parcel");
                return new BackupRestoreType(BackupDevice.CREATOR.createFromParcel(source));
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "parcel");
                return new PhoneVerificationRestoreType(PhoneNumber.CREATOR.createFromParcel(source), source.readString());
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 3:
                return new RestoreRequest[size];
            case 4:
                return new AuthRestoreType[size];
            case 5:
                return new BackupRestoreType[size];
            default:
                return new PhoneVerificationRestoreType[size];
        }
    }
}
