/*
 * Routes one observer callback to one of two screens by its kind number, with the kind fixed when
 * the object is built. For the renew page it looks up one ticket in the loaded list and either
 * shows it or leaves the page. For the country picker it stores the typed search text and then
 * filters the list. Any other kind throws, so a kind must be added to this when before it is
 * passed in.
 */
package callback

import androidx.compose.runtime.MutableState
import app.model.TicketWrapper
import no.calvadex.mobile.activity.fragment.RenewTicketFragment
import no.calvadex.mobile.feature.phoneNumber.countryCode.PickPhoneCountryCodeFragment

/**
 * An observer body chosen by [kind]. Kind 13 (the renew page, FragmentCallback kind 2): the
 * purchases loaded for the ticket id [arg]; that ticket is shown on [owner], a RenewTicketFragment,
 * and without it the page hands over to the main screen. Kind 25 (the country picker's search
 * field): the typed text goes into the search state [arg] and filters the list of [owner], a
 * PickPhoneCountryCodeFragment.
 */
class ActionCallback(private val kind: Int, private val owner: Any, private val arg: Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            13 -> {
                val fragment = owner as RenewTicketFragment
                // A value that is not a list is treated as an empty list, so it ends in
                // navigateToMainActivity; when several tickets share the id, the first one in the
                // list is shown.
                val ticket = (value as? List<*>).orEmpty().filterIsInstance<TicketWrapper>()
                    .firstOrNull { it.raw.ticketId == arg }
                if (ticket != null) fragment.updateTicketView(ticket) else fragment.navigateToMainActivity()
            }
            25 -> {
                // The cast of value to a non-null String throws on null input, before either the
                // state or the filter is touched.
                @Suppress("UNCHECKED_CAST")
                (arg as MutableState<String>).value = value as String
                (owner as PickPhoneCountryCodeFragment).doFilter(value)
            }
            else -> throw IllegalArgumentException("ActionCallback kind $kind")
        }
    }
}
