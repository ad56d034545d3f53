/*
 * Holds a password and its login flags as one value that can be compared, hashed and passed
 * between Android components as a Parcel. Both equals and hashCode depend on the two fields.
 * writeToParcel writes the password first and the flags second, so whatever reads the Parcel back
 * through CREATOR has to follow that order. The nested Companion supplies a fixed key for storing
 * one instance in a screen's state.
 */
package app.ticket2;

import android.os.Parcel;
import app.purchase.parcel.ItemCreator;
import android.os.Parcelable;
import app.pickup2.LocationMerger;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Authentication implements Parcelable {
    public static final LocationMerger SERIALIZER = new LocationMerger(4, 0);
    public static final Parcelable.Creator<Authentication> CREATOR = new ItemCreator(14);
    
    public static final String CLASS_TAG = Authentication.class.getName();
    
    public final String password;
    /**
     * Not final, so it can be replaced after construction. Because equals and hashCode read it,
     * changing it while the object sits in a hash-based set or map leaves the entry under a stale
     * hash.
     */
    public LoginFlags loginFlags;

    public Authentication(@NotNull String password, @NotNull LoginFlags biometric) {
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(biometric, "biometric");
        this.password = password;
        this.loginFlags = biometric;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Authentication)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.password, ((Authentication) other).password)) {
            return false;
        } else if (!Intrinsics.areEqual(this.loginFlags, ((Authentication) other).loginFlags)) {
            return false;
        }

        return true;
    }

    /**
     * Computes 31 × the password hash + the flags hash over the same two fields equals compares,
     * so equal objects always hash alike.
     */
    public int hashCode() {
        int hashCode = this.password.hashCode();
        return (hashCode * 31) + this.loginFlags.hashCode();
    }

    @NotNull
    public String toString() {
        return "Authentication(password=" + this.password + ", biometric=" + this.loginFlags + ")";
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.password);
        out.writeParcelable(this.loginFlags, flags);
    }

    /** The key a held Authentication is saved under in a screen's state. */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public String getBundleKey() {
            return "Authentication";
        }
    }
}
