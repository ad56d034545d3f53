/*
 * Shows the outcome of a restore: a title containing the app name and, when not every ticket came
 * back, a notice with a tappable phone number that opens the dialer. The ticket counts come from a
 * RestoreSummary bundle in the host activity's intent, read in onViewCreated. The registration is
 * reloaded through TicketService.loadRegistration on each onResume. A button opens the purchases
 * list.
 */
package no.calvadex.mobile.activity.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import appinfo.app
import app.fragment.controller.ErrorDialogController
import delegates.fragmentDelegate
import keys.KeyUtils
import links.linkify
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import no.calvadex.mobile.databinding.RestoreSummaryFragmentBinding
import restore.RestoreSummary
import app.payment2.TicketService
import views.ViewHelper

class RestoreSummaryFragment : FragmentControllerBase(R.layout.restore_summary_fragment) {

    private var dialogController: ErrorDialogController? = null

    val binding: RestoreSummaryFragmentBinding by fragmentDelegate(RestoreSummaryBinder)

    override fun onCreate(savedInstanceState: Bundle?) {
        dialogController = addController(ErrorDialogController(this, dataStoreManager, fragmentTraceId))

        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the registration is reloaded each time the user returns. It is
        // skipped while the fragment has no context.
        context?.let(::setupRegistrationCard)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.text = getString(R.string.restore_summary_title, getString(R.string.app_name))

        val args = RestoreSummary(
            activity?.intent?.getBundleExtra(RestoreSummary.extraKey) ?: throw IllegalStateException()
        )
        setupIncompleteInfo(args)

        binding.openPurchasesButton.setOnClickListener {
            onOpenPurchasesClick(view)
        }

        ViewHelper.setupView(view)
    }

    private fun setupIncompleteInfo(args: RestoreSummary) {
        // When every ticket was restored, the notice keeps its layout visibility. For example, 3
        // restored of 5 total makes it visible.
        if (args.ticketsRestored != args.ticketsTotal) {
            context?.let { setupDownloadTicketLink(it, args) }
            binding.incompleteInfo.visibility = View.VISIBLE
        }
    }

    private fun setupDownloadTicketLink(context: Context, args: RestoreSummary) {
        // The format arguments are the restored count, the missing count, the owner name, the
        // owner phone number and the app. With 3 of 5 restored, the text gets 3 and 2.
        val linkText = getString(
            R.string.restore_incomplete,
            args.ticketsRestored,
            args.ticketsTotal - args.ticketsRestored,
            getString(R.string.app_owner_possessive),
            getString(R.string.owner_phone_number_pretty_format),
            context.app
        )
        binding.restoreIncompleteText.apply {
            text = linkText.linkify { onDialNumberClick(it, context) }
            // LinkMovementMethod makes the TextView dispatch taps to the link spans; without it
            // the linkified number would not respond.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun onDialNumberClick(view: View, context: Context) {
        // ACTION_DIAL only opens the dialer with the number filled in. It does not place the call.
        startActivity(
            Intent(Intent.ACTION_DIAL).also { it.data = KeyUtils.phoneNumberUri(context) }
        )
    }

    private fun onOpenPurchasesClick(view: View) {
        val context = view.context
        // Uses the clicked view's context rather than the fragment's context.
        startActivity(ListPurchasesFragment.createIntent(context))
    }

    private fun setupRegistrationCard(context: Context) {
        TicketService.loadRegistration(
            dataStoreManager,
            fragmentTraceId,
            RestoreSummaryLoader(context, this)
        )
    }

    companion object {
        val TAG = RestoreSummaryFragment::class.java.name
    }
}
