/*
 * Holds one country's calling code, display name and ISO code as an immutable Parcelable value. It
 * is written to a parcel as three strings in field order and rebuilt by the shared ParcelCreator
 * with type id 0. getCallingCode parses the code text as an int after passing it through
 * StringUtils.removePrefix with "+", and falls back to 0 on failure. toString renders the code
 * followed by the name in parentheses.
 */
package countries;

import app.util.AppGlobals;

import android.os.Parcel;
import android.os.Parcelable;


import app.text.StringUtils;

import app.transit.DataRegistry;

import kotlin.jvm.internal.Intrinsics;
import app.service.Logger2;
import app.phone.PhoneNumber;

public final class CountryCode implements Parcelable {
    /**
     * Type id 0 makes the shared creator read three strings and build a CountryCode from them, in
     * the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<CountryCode> CREATOR = new ParcelCreator(0);
    public static final DataRegistry defaultInstance = new DataRegistry(19, 0);
    public static final String TAG = CountryCode.class.getName();
    /** The intent extra a picked country travels under. */
    public static final String extraKey = "CountryCode";
    /** The result extra the picker returns the country under: the key the number entry reads. */
    public static final String resultKey = extraKey;
    public static final Companion Companion = new Companion();
    /**
     * All three fields are checked non-null in the constructor and go into the parcel in
     * declaration order, so reading must keep that same order.
     */
    public final String countryCode;
    public final String countryName;
    public final String isoCode;

    public CountryCode(String str, String str2, String str3) {
        Intrinsics.checkNotNullParameter(str, "countryCode");
        Intrinsics.checkNotNullParameter(str2, "countryName");
        Intrinsics.checkNotNullParameter(str3, "isoCode");
        this.countryCode = str;
        this.countryName = str2;
        this.isoCode = str3;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    /**
     * Returns 0 whenever parsing throws, for an empty code, a non-numeric one such as "+4a", or
     * one too large for an int; the exception message is logged first. A countryCode of "+47"
     * yields 47.
     */
    public final int getCallingCode() {
        int i;
        try {
            i = Integer.parseInt(StringUtils.removePrefix("+", this.countryCode));
        } catch (Exception e) {
            Logger2 logger2 = AppGlobals.LOGGER;
            String str = TAG;
            String message = e.getMessage();
            // A missing exception message becomes an empty string, so the log call gets non-null
            // text.
            if (message == null) {
                message = "";
            }
            Logger2.log(str, message);
            i = 0;
        }
        return i;
    }

    @Override
    public final String toString() {
        DataRegistry dataRegistry = PhoneNumber.DEFAULT_SPEC;
        String str = this.countryCode;
        Intrinsics.checkNotNullParameter(str, "code");
        String str2 = this.countryName;
        Intrinsics.checkNotNullParameter(str2, "name");
        return str + " (" + str2 + ")";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.countryCode);
        parcel.writeString(this.countryName);
        parcel.writeString(this.isoCode);
    }


    public static final class Companion {
        /**
         * Exposes extraKey, the same string resultKey holds, through the Companion instance.
         */
        public String getExtraKey() {
            return extraKey;
        }
    }
}
