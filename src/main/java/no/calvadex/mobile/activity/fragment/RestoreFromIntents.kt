package no.calvadex.mobile.activity.fragment

import android.content.Context
import android.content.Intent
import consent.DataAndConsents
import countries.CountryCode

/**
 * BYNAME (claims.txt): the restore list's restore by phone number opens a screen that is still
 * listed (RestoreFromPhoneNumberActivity/Fragment); ListRestoreFragment imports this under the
 * fragment's name until that fragment compiles with a newIntent (then drop the import line and
 * this file).
 */
object RestoreFromPhoneNumberIntents {
    fun newIntent(context: Context, countryCode: CountryCode, dataAndConsents: DataAndConsents): Intent =
        Intent().setClassName(context, "no.calvadex.mobile.activity.RestoreFromPhoneNumberActivity")
            .putExtra(DataAndConsents.extraKey, dataAndConsents)
            .putExtra(CountryCode::class.java.name, countryCode)
}

