package no.calvadex.mobile.activity.fragment

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.loading.BackupInfo

/**
 * The launcher's way on when valid tickets exist: the main screen on its Tickets tab
 * (ListPurchasesFragment). It is started for result 3059, so coming back re-runs the ticket check.
 */
fun Fragment.newLauncherNoTicketsValidIntent(): Intent = ListPurchasesIntents.createIntent(requireContext())

/** Intents for the ticket list (the main screen's Tickets tab), as the ticket screens call them. */
object ListPurchasesIntents {
    @JvmStatic
    fun createIntent(context: Context): Intent = ListPurchasesFragment.createIntent(context)

    @JvmStatic
    fun create(context: Context): Intent = createIntent(context)
}

/**
 * BYNAME stand-off (claims.txt): TicketCardCallback, whose kind 0 opens the ticket of a launch with a
 * "ticketId" extra, stays listed until the ticket screen it opens (ViewTicketFragment, SecureTicket,
 * TicketCardPanel) compiles, so the launcher makes it by name. When it comes in, LauncherFragment
 * calls `TicketCardCallback(context, this, ticketId, TicketCardCallback.DEFAULT_KIND)` again and this
 * function goes.
 */
internal fun newTicketCardCallback(context: Context, fragment: Fragment, ticketId: String): BackupInfo =
    Class.forName("no.calvadex.mobile.activity.fragment.TicketCardCallback")
        .getConstructor(Context::class.java, Fragment::class.java, Any::class.java, Int::class.javaPrimitiveType)
        .newInstance(context, fragment, ticketId, 0) as BackupInfo
