/*
 * Opens a settings screen's info link with a VIEW intent, so the platform picks the app.
 */
package no.calvadex.mobile.activity.fragment

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/** Opens an info link of a settings screen in the browser; an empty link opens nothing. */
fun Fragment.openInfoUrl(url: String) {
    if (url.isEmpty()) return
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
