package app.ticket2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The sign-in cases of the shared creator app.purchase.parcel.ItemCreator (types 14 Authentication,
 * 16 LoginFlags and 17 TokenLoginFlags), moved here verbatim so the restore by app id (request.AuthRestoreType) can
 * read its Authentication while ItemCreator stays listed (R8-merged hub, see left-out.md).
 */
public final class LoginParcelCreator implements Parcelable.Creator {
    public final int type;

    public LoginParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        switch (this.type) {
            case 14:
                Object authenticationCompanion = Authentication.SERIALIZER;
                String authenticationText = source.readString();
                return new Authentication(authenticationText, (LoginFlags) source.readParcelable(Authentication.class.getClassLoader()));
            case 17:
                // The flags come before the string here, though the constructor takes the string
                // first.
                boolean firstFlag = source.readInt() != 0;
                boolean secondFlag = source.readInt() != 0;
                return new TokenLoginFlags(source.readString(), firstFlag, secondFlag);
            default:
                return new LoginFlags(source.readInt() != 0, source.readInt() != 0);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 14:
                return new Authentication[size];
            case 17:
                return new TokenLoginFlags[size];
            default:
                return new LoginFlags[size];
        }
    }
}
