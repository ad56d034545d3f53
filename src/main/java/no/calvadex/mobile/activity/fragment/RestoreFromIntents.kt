package no.calvadex.mobile.activity.fragment

import android.content.Context
import android.content.Intent
import consent.DataAndConsents
import countries.CountryCode

/**
 * BYNAME (claims.txt): the restore list's two other ways to restore open screens that are still
 * listed (RestoreFromPhoneNumberActivity/Fragment, RestoreFromInstanceNameActivity/Fragment);
 * ListRestoreFragment imports these under the fragments' names until those fragments compile
 * with a newIntent (then drop the two import lines and this file).
 */
object RestoreFromPhoneNumberIntents {
    fun newIntent(context: Context, countryCode: CountryCode, dataAndConsents: DataAndConsents): Intent =
        Intent().setClassName(context, "no.calvadex.mobile.activity.RestoreFromPhoneNumberActivity")
            .putExtra(DataAndConsents.extraKey, dataAndConsents)
            .putExtra(CountryCode::class.java.name, countryCode)
}

object RestoreFromInstanceNameIntents {
    fun newIntent(context: Context): Intent =
        Intent().setClassName(context, "no.calvadex.mobile.activity.RestoreFromInstanceNameActivity")
}
