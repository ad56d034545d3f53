/*
 * Wraps a launcher fragment and a page ID as a no-argument callback that asks the fragment to
 * check for valid tickets.
 */
package no.calvadex.mobile.activity.fragment

import no.calvadex.mobile.restful.TraceId

internal class LauncherTicketCheck(
    private val launcherFragment: LauncherFragment,
    private val nextPageId: TraceId
) : () -> Unit {

    override fun invoke() {
        launcherFragment.checkForValidTickets(nextPageId)
    }
}
