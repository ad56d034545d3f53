/*
 * Restore variant that carries an app id and an Authentication, and flattens both into a Parcel. A
 * reader must take them back in the same order.
 */
package request;

import android.os.Parcel;
import app.parcel.ParcelCreator;
import android.os.Parcelable;


import app.ticket2.Authentication;

import kotlin.jvm.internal.Intrinsics;

public final class AuthRestoreType extends RestoreType {
    public final String appId;
    public final Authentication authentication;
    public static final Parcelable.Creator<AuthRestoreType> CREATOR = new ParcelCreator(4);

    public AuthRestoreType(String appId, Authentication authentication) {
        Intrinsics.checkNotNullParameter(appId, "appId");
        Intrinsics.checkNotNullParameter(authentication, "authentication");
        this.appId = appId;
        this.authentication = authentication;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.appId);
        // The app id string comes first, and then authentication appends its own fields after it.
        this.authentication.writeToParcel(parcel, i);
    }
}
