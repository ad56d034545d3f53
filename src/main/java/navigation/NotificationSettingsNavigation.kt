/*
 * Builds and launches intents into the system settings pages for this app's details and its
 * notifications.
 */
package navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

/** Opens the system's details page of this app (where notifications are switched on below Android 8). */
fun openAppDetailsSettings(activity: Activity) {
    activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
}

/** Opens the system's notification settings of this app, or of its channel [channelId] when one is named (Android 8+). */
fun openNotificationSettings(activity: Activity, channelId: String?) {
    // A channel page needs both a channel id and Android 8 (O) or later; otherwise the app-wide
    // notification page opens, so a null id on Android 9 falls back to it.
    val intent = if (channelId != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
    } else {
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
    }
    // Both intents carry this app's package name, which tells the settings page which app to show.
    activity.startActivity(intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName))
}
