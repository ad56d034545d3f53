package app.phoneregistration;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the country code picker (PickPhoneCountryCodeActivity) by class name while that screen
 * is still out of the build (BYNAME in claims.txt).
 */
public final class CountryCodePickerIntents {
    public static Intent createIntent(Context context) {
        return new Intent().setClassName(context, "no.calvadex.mobile.activity.PickPhoneCountryCodeActivity");
    }
}
