/*
 * Restore variant that carries a phone number and the verification code sent to it, and writes
 * both into a Parcel.
 */
package request;

import android.os.Parcel;
import app.parcel.ParcelCreator;
import android.os.Parcelable;


import app.phone.PhoneNumber;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneVerificationRestoreType extends RestoreType {
    public final PhoneNumber phoneNumber;
    public final String verificationCode;
    public static final Parcelable.Creator<PhoneVerificationRestoreType> CREATOR = new ParcelCreator(6);

    public PhoneVerificationRestoreType(PhoneNumber phoneNumber, String verificationCode) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(verificationCode, "verificationCode");
        this.phoneNumber = phoneNumber;
        this.verificationCode = verificationCode;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The phone number writes its own fields first and the code string follows, so the reader
        // must take them back in this order.
        this.phoneNumber.writeToParcel(parcel, i);
        parcel.writeString(this.verificationCode);
    }
}
