/*
 * Intent helpers that lead to the main screen. Its default tab is the ticket list, and all three
 * helpers end in ListPurchasesFragment.createIntent.
 */
package no.calvadex.mobile.activity.fragment

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * The launcher's way on when valid tickets exist: the main screen on its Tickets tab
 * (ListPurchasesFragment). It is started for result 3059, so coming back re-runs the ticket check.
 */
fun Fragment.newLauncherNoTicketsValidIntent(): Intent = ListPurchasesIntents.createIntent(requireContext())

/** Intents for the ticket list (the main screen's Tickets tab), as the ticket screens call them. */
object ListPurchasesIntents {
    @JvmStatic
    fun createIntent(context: Context): Intent = ListPurchasesFragment.createIntent(context)

    // Gives the same intent as createIntent, under a second name for callers that use it.
    @JvmStatic
    fun create(context: Context): Intent = createIntent(context)
}

