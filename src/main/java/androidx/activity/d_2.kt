/*
 * Fetches the ticket screen's secure ticket again and redraws the fragment with it once the fetch
 * delivers. target must be a ViewTicketFragment, or the cast throws, including when it is null.
 */
package androidx.activity

import no.calvadex.mobile.activity.fragment.ViewTicketFragment

/**
 * An R8-merged lambda class the compiled DelayedUiTask names in this package (an app class, not the
 * library's). Only kind 29 is built (DelayedUiTask kind 0, the ticket screen's redraw timer, runs it on
 * the UI thread): it fetches the ticket again and redraws the screen with it, as the lambda in
 * ViewTicketFragment.setRedrawTimer does.
 */
class d_2(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        val fragment = target as ViewTicketFragment
        fragment.fetchSecureTicket { fragment.redraw(it) }
    }
}
