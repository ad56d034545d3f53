/*
 * Exposes Kotlin properties as function-style members and adapts a two-argument checked-change
 * callback to one argument, for the travel filter sheet. Each extension only forwards and stores
 * no state.
 */
package app.transport

import app.ui.binding.RealtimeViewBinding
import no.calvadex.mobile.reise.model.entur.TransportationType
import no.calvadex.mobile.reise.travel.common.filter.TransportModeCheckableView
import no.calvadex.mobile.view.module.ElementButton

// Members the travel filter sheet calls under their Java-style names (the enum keeps Kotlin properties).

/** Whether the type counts as a transport mode of its own (isTransportMode). */
fun TransportationType.isTransportMode(): Boolean = isTransportMode

/** The name string of the type (transportName). */
fun TransportationType.getTransportName(): Int = transportName

/** Calls [listener] with the toggle each time its checked state changes. */
fun TransportModeCheckableView.setOnCheckedChanged(listener: (TransportModeCheckableView) -> Unit) {
    // The new checked state passed as the second argument is dropped. Assigning replaces any
    // earlier callback, so only the last listener set is called.
    onCheckedChanged = { view, _ -> listener(view) }
}

/** The sheet header's icon: RealtimeViewBinding.bind keeps app_icon_img in titleText. */
val RealtimeViewBinding.icon: Any? get() = titleText

/** The sheet header's title: RealtimeViewBinding.bind keeps title_txt in appIconImage. */
val RealtimeViewBinding.title: Any? get() = appIconImage

/** Whether the row's switch is on (ElementButton.isSwitchOn()). */
val ElementButton.isSwitchOn: Boolean get() = isSwitchOn()
