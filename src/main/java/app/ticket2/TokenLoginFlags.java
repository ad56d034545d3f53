/*
 * LoginFlags variant that also carries a token. Its real flag values live in its own fields and
 * reach callers through the overridden getters, while the inherited fields stay false.
 */
package app.ticket2;

import android.os.Parcel;
import app.purchase.parcel.ItemCreator;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class TokenLoginFlags extends LoginFlags {
    public final boolean authenticated2;
    public final boolean rememberMe2;

    @NotNull
    public final String token;

    public TokenLoginFlags(String token, boolean authenticated, boolean rememberMe) {
        // Mask 3 forces both inherited flags to false, so code that reads the base fields
        // directly, rather than through the getters, always sees false here.
        super(false, false, 3);
        Intrinsics.checkNotNullParameter(token, "token");
        this.authenticated2 = authenticated;
        this.rememberMe2 = rememberMe;
        this.token = token;
    }

    @Override // app.ticket2.LoginFlags
    public final boolean getAuthenticated() {
        return this.authenticated2;
    }

    @Override // app.ticket2.LoginFlags
    public final boolean getRememberMe() {
        return this.rememberMe2;
    }

    @Override // app.ticket2.LoginFlags, android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Writes the two flags, then the token; compared with the base layout, this adds the token
        // string at the end.
        out.writeInt(this.authenticated2 ? 1 : 0);
        out.writeInt(this.rememberMe2 ? 1 : 0);
        out.writeString(this.token);
    }

    public static final Parcelable.Creator<TokenLoginFlags> CREATOR = new ItemCreator(17);

    public TokenLoginFlags(String token, LoginFlags loginFlags) {
        // Reads the source through its getters, so copying another TokenLoginFlags keeps its real
        // flags rather than its false base fields.
        this(token, loginFlags.getAuthenticated(), loginFlags.getRememberMe());
    }
}
