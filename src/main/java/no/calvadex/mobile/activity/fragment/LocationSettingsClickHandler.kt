/*
 * Handles a card notification panel action for ListRealtimeNearbyFragment. Kind 0 re-runs the
 * fragment's location permission check, and any other kind opens the system location source
 * settings screen.
 */
package no.calvadex.mobile.activity.fragment

import android.content.Intent
import kotlin.jvm.internal.Lambda
import no.calvadex.mobile.view.module.CardNotificationPanel

class LocationSettingsClickHandler(
    val fragment: ListRealtimeNearbyFragment,
    val kind: Int
) : Lambda<Unit>(1), (CardNotificationPanel) -> Unit {
    override fun invoke(cardNotificationPanel: CardNotificationPanel) {
        when (kind) {
            0 -> fragment.validateLocationPermission()
            else -> fragment.startActivity(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
        }
    }
}
