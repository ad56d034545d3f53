/*
 * A function object that feeds each value observed on the pickup-code live data into the fragment.
 */
package pickup

import app.model.TicketWrapper2
import no.calvadex.mobile.activity.fragment.ViewPickupCodeFragment

/**
 * What the pickup-code screen does with each read of its stored code (ViewPickupCodeLoader observes the
 * code's live data with it): the first code of the list is shown (setPcw + redraw); an empty read
 * leaves the screen as it is. [showDetails] and [pickupCodeRef] are the loader's, kept as it passes them.
 */
class PickupCodeObserver(
    @JvmField val fragment: ViewPickupCodeFragment,
    @JvmField val showDetails: Boolean,
    @JvmField val pickupCodeRef: String
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The value is untyped, so it must be a list whose first element is a TicketWrapper2;
        // null, an empty list or any other shape returns without touching the fragment.
        val pcw = (value as? List<*>)?.firstOrNull() as? TicketWrapper2 ?: return
        // The code is set before redraw so the redraw shows the new one.
        fragment.setPcw(pcw)
        fragment.redraw()
    }
}
