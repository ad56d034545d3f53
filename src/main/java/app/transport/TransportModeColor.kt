/*
 * When invoked, resolves a color for the view: index 0 gives the overflow icon color, and other
 * indexes give the color of the view's transport type.
 */
package app.transport

import app.util2.getViewColor
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.reise.travel.common.filter.TransportModeCheckableView

class TransportModeColor(
    val view: TransportModeCheckableView,
    val index: Int,
) : Function0<Int?> {
    override fun invoke(): Int? = when (index) {
        0 -> getViewColor(view, R.color.icon_overflow)
        else -> getViewColor(view, view.transportType.getTransportColor())
    }
}
