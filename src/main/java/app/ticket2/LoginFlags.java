/*
 * Parcelable pair of login flags, authenticated and remember-me, written as two ints. The getters
 * can be overridden, so a subclass can report values other than the fields.
 */
package app.ticket2;

import android.os.Parcel;
import app.purchase.parcel.ItemCreator;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public class LoginFlags implements Parcelable {
    public final boolean authenticated;
    public final boolean rememberMe;

    /** The default flags: not authenticated, not remembered. */
    public LoginFlags() {
        this(false, false);
    }

    public LoginFlags(boolean authenticated, boolean rememberMe) {
        this.authenticated = authenticated;
        this.rememberMe = rememberMe;
    }

    public boolean getAuthenticated() {
        return this.authenticated;
    }

    public boolean getRememberMe() {
        return this.rememberMe;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Each flag is written as 1 or 0, authenticated first; a reader must take them in that
        // order.
        out.writeInt(this.authenticated ? 1 : 0);
        out.writeInt(this.rememberMe ? 1 : 0);
    }

    public static final Parcelable.Creator<LoginFlags> CREATOR = new ItemCreator(16);

    // Bits set in defaultsMask replace the matching argument with false
    public LoginFlags(boolean authenticated, boolean rememberMe, int defaultsMask) {
        // For example, mask 1 forces authenticated to false, mask 2 forces rememberMe to false,
        // mask 3 forces both, and mask 0 keeps both arguments.
        this((defaultsMask & 1) != 0 ? false : authenticated, (defaultsMask & 2) != 0 ? false : rememberMe);
    }
}
