/*
 * Helpers that open the system settings screens from any context.
 */
package no.calvadex.mobile.activity.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Opens the system settings. */
fun openAppSettings(context: Context) {
    // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application, start the
    // settings screen.
    context.startActivity(Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** Opens the system's details page of the app [packageName] (e.g. Google Play services). */
fun openApplicationDetailsSettings(context: Context, packageName: String) {
    // The package:<name> uri picks the app whose details page is shown, and the same new-task flag
    // keeps non-activity callers working.
    context.startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
