package app.util

import android.content.Context
import android.net.Uri
import no.fylkestrafikk.tromsbillett.R

/** Phone links of the app. */
object KeyUtils {
    /** The customer service number as a tel: link (R.string.owner_phone_number). */
    @JvmStatic
    fun phoneNumberUri(context: Context): Uri = Uri.parse("tel:" + context.getString(R.string.owner_phone_number))
}
