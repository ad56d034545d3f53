/*
 * Each constant carries the drawable resource a location row shows as its icon, so choosing the
 * icon only means reading iconRes. The colour and gray forms of the current position are separate
 * constants.
 */
package app.ticket

import androidx.annotation.DrawableRes
import no.fylkestrafikk.tromsbillett.R

/**
 * The icon a location row (LocationRow.setIcon) shows before its label: the current position
 * (in colour when it is known, grey in lists), a place from history, a position still being
 * looked up, location turned off, or a warning.
 */
enum class ListItemType(@DrawableRes val iconRes: Int) {
    ALERT(R.drawable.alert_warning_icon),
    CURRENT_LOCATION_COLOR(R.drawable.ic_location_current),
    CURRENT_LOCATION_GRAY(R.drawable.ic_location_current_gray),
    HISTORY_GRAY(R.drawable.ic_location_history_gray),
    LOCALIZES_GRAY(R.drawable.ic_location_localizing_gray),
    LOCATION_DISABLED(R.drawable.ic_location_disabled),
}
