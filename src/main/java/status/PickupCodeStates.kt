/*
 * Maps a pickup code's stored status, or the status a screen shows, to its group through
 * StatusColor.fromStatus. The screen form unwraps its status field first, so both forms give the
 * same group for the same status.
 */
package status

import app.pickup.StatusColor

/** A pickup code's status (created, delivered, activated, cancelled, expired) as the database stores it. */
typealias PickupCodeStatus = app.pickup.PickupStatus

/** A pickup code's group (unused, used, invalid: app.pickup.StatusColor) as the pickup-code screen asks it. */
object PickupCodeState {
    @JvmField
    val UNUSED: StatusColor = StatusColor.UNUSED

    /** The group of a pickup code's status. */
    @JvmStatic
    fun from(status: PickupCodeStatus): StatusColor = StatusColor.fromStatus(status)

    /** The group of the status a pickup-code screen shows. */
    @JvmStatic
    fun from(status: no.calvadex.mobile.activity.fragment.PickupCodeDisplayStatus): StatusColor = from(status.status)
}
