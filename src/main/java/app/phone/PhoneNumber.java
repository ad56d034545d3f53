/*
 * Wraps one phone number string and renders it for display, for JSON and for request bodies, using
 * libphonenumber with region "NO" for numbers without a leading plus. Every call parses again. A
 * parse failure is logged and falls back to the raw string, or to a null country code, instead of
 * throwing. Equality, hashing and parcelling use the stored string alone.
 */
package app.phone;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.ParcelableCreator;
import app.service.Logger2;
import app.transit.DataRegistry;

import com.google.i18n.phonenumbers.NumberParseException;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.regex.Pattern;

import org.json.JSONObject;

public final class PhoneNumber implements Parcelable {
    public static final DataRegistry DEFAULT_SPEC = new DataRegistry(19, 0);
    public static final Creator<PhoneNumber> CREATOR = new ParcelableCreator(17);
    public static final String TAG = PhoneNumber.class.getName();

    public final String phoneNumberE164;

    public PhoneNumber(String phoneNumberE164) {
        Intrinsics.checkNotNullParameter(phoneNumberE164, "phoneNumberE164");
        this.phoneNumberE164 = phoneNumberE164;
    }

    /** The whole number with its country code, as the backend takes it (E.164, e.g. +4791234567). */
    public final String fullNumber() {
        return phoneNumberE164;
    }

    /** getFormatted under the name the restore screen calls. */
    public final String format(int format) {
        return getFormatted(format);
    }

    public final String getFormatted(int format) {
        String number = phoneNumberE164;
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        try {
            // format is 1-based into PhoneNumberFormat.values() (E164, INTERNATIONAL, NATIONAL,
            // RFC3966), so 3 gives NATIONAL. A value outside 1 to 4 throws
            // ArrayIndexOutOfBoundsException, which the catch does not handle.
            String formatted = phoneNumberUtil.format(phoneNumberUtil.parse(number, "NO"), PhoneNumberUtil.PhoneNumberFormat.values()[format - 1]);
            Intrinsics.checkNotNull(formatted);
            return formatted;
        } catch (NumberParseException e) {
            Logger2.warn(TAG, "Failed to parse telephone number " + number + " in getAsFormat");
            return number;
        }
    }

    /**
     * The number as the backend takes it (and as v2/profile gives it back):
     * {"phoneNumber": {"countryCode": "+47", "phoneNumber": "91234567"}}; a number whose country
     * code cannot be read goes as it is.
     */
    public final org.json.JSONObject toRequestBody() {
        String number = phoneNumberE164;
        String countryCode = getCountryCode();
        org.json.JSONObject phone = new org.json.JSONObject();
        try {
            // The split happens only when the stored string literally starts with the +code. A
            // number like 91234567 still parses under region NO and yields +47, but it fails
            // startsWith and is sent whole.
            if (countryCode != null && number.startsWith(countryCode)) {
                phone.put("countryCode", countryCode);
                phone.put("phoneNumber", number.substring(countryCode.length()));
            } else {
                phone.put("phoneNumber", number);
            }
            return new org.json.JSONObject().put("phoneNumber", phone);
        } catch (org.json.JSONException e) {
            // The checked JSONException is rethrown unchecked, so callers see no declared
            // exception.
            throw new IllegalStateException(e);
        }
    }

    public final String getCountryCode() {
        String number = phoneNumberE164;
        try {
            // Gives the numeric calling code with a plus, for example +47, or null after a logged
            // warning when parsing fails.
            return "+" + PhoneNumberUtil.getInstance().parse(number, "NO").getCountryCode();
        } catch (NumberParseException e) {
            Logger2.warn(TAG, "Failed to parse telephone number " + number + " in getCountryCode");
            return null;
        }
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            // A null country code from a failed parse leaves the key out, since org.json removes a
            // name that is put with null.
            json.put("countryCode", getCountryCode());
            String formatted = getFormatted(3);
            Pattern whitespace = Pattern.compile("\\s+");
            Intrinsics.checkNotNullExpressionValue(whitespace, "compile(...)");
            Intrinsics.checkNotNullParameter(formatted, "input");
            // Removes all whitespace from the national form, so if that were 912 34 567 the stored
            // phoneNumber is 91234567. On a parse failure, the raw string is stripped the same
            // way.
            String compact = whitespace.matcher(formatted).replaceAll("");
            Intrinsics.checkNotNullExpressionValue(compact, "replaceAll(...)");
            json.put("phoneNumber", compact);
            json.put("e164", phoneNumberE164);
            return json;
        } catch (Throwable throwable) {
            // Any failure, including the checked JSONException, passes out unchanged. The throw
            // keyword only satisfies the compiler.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PhoneNumber) || !Intrinsics.areEqual(phoneNumberE164, ((PhoneNumber) other).phoneNumberE164)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return phoneNumberE164.hashCode();
    }

    @Override
    public final String toString() {
        return "PhoneNumber(phoneNumberE164=" + phoneNumberE164 + ')';
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Only the string is written, one value per number.
        out.writeString(phoneNumberE164);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates as it is, without a
        // declaration.
        throw (T) thrown;
    }
}
