package app.ticket.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cards.NavigationClickListener
import common.fragmentDelegate
import fragments.BaseFragment
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.view.module.ClickableRow
import no.calvadex.mobile.activity.EnterPickupCodeActivity
import no.calvadex.mobile.activity.InfoPageActivity
import no.calvadex.mobile.activity.SettingsActivity

class MainNavigationBottomSheet : BaseFragment() {

    private val binding by fragmentDelegate(MainNavigationBindingFunction)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.main_navigation_bottom_sheet_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One listener for every menu row in the sheet
        val listener = View.OnClickListener(::onMenuItemClick)
        // Only direct children of the binding root are visited, so nested rows get no listener.
        val rows = binding.rootView as ViewGroup
        for (index in 0 until rows.childCount) {
            (rows.getChildAt(index) as? ClickableRow)?.setOnClickListener(listener)
        }
    }

    private fun onMenuItemClick(view: View) = when (view) {
        // The download-ticket row opens the pickup-code entry.
        binding.rootView.findViewById<View>(R.id.menu_download_ticket_pnl)?.findViewById<View>(R.id.panel_grp) ->
            startActivity(Intent(view.context, EnterPickupCodeActivity::class.java))
        // The info row opens the info page; a row's listener sits on its inner panel.
        binding.rootView.findViewById<View>(R.id.menu_info_pnl)?.findViewById<View>(R.id.panel_grp) ->
            startActivity(Intent(view.context, InfoPageActivity::class.java))
        // The expired tickets and receipts row opens their list.
        binding.rootView.findViewById<View>(R.id.menu_invalid_tickets_pnl)?.findViewById<View>(R.id.panel_grp) ->
            NavigationClickListener(0, view.context).onClick(view)
        // The settings row opens the settings screen.
        binding.rootView.findViewById<View>(R.id.menu_settings)?.findViewById<View>(R.id.panel_grp) ->
            startActivity(Intent(view.context, SettingsActivity::class.java))
        else -> Unit
    }

    companion object
}
