/*
 * Java-facing shortcuts under the Utils class name: an equality test, starting a ticket task, and
 * opening the store page or the network settings.
 */
@file:JvmName("Utils")

package util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.Settings
import app.fragment.controller.BaseTicket

fun areEqual(first: Any?, second: Any?): Boolean = first == second

/** Starts a status view's background report. */
fun launch(task: BaseTicket) {
    task.launch()
}

/** The app's store page (to upgrade). */
fun openStorePage(activity: Activity?) = common.startUpgrade(activity)

/** The system's network settings; nothing happens when no activity can show them. */
fun openNetworkSettings(activity: Activity?) {
    try {
        activity?.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
    } catch (e: ActivityNotFoundException) {
        // When no screen handles the wireless settings, the general settings screen is tried
        // instead.
        activity?.startActivity(Intent(Settings.ACTION_SETTINGS))
    }
}
