package contact

import android.content.Context
import android.net.Uri
import app.util.KeyUtils

/** Customer service's number as a tel: URI (for ACTION_DIAL). */
fun Context.customerServiceUri(): Uri = KeyUtils.phoneNumberUri(this)
