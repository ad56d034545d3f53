/*
 * Turns the restore summary layout into its binding object by looking up eight required children
 * by resource ID and passing six of them to the binding. The alert image and layout_root lookups
 * keep no result but still stop binding when those views are absent, and the root is only
 * type-checked.
 */
package no.calvadex.mobile.activity.fragment

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import no.calvadex.mobile.databinding.RestoreSummaryFragmentBinding
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.view.ScrollViewExt
import no.calvadex.mobile.view.module.CardNotificationPanel

object RestoreSummaryBinder : (View) -> RestoreSummaryFragmentBinding {
    override fun invoke(view: View): RestoreSummaryFragmentBinding {
        // This view is looked up only to verify it is present; if it is absent, binding throws
        // before any other lookup runs.
        view.requireChild<ImageView>(R.id.alert_img)
        val cardPanel = view.requireChild<CardNotificationPanel>(R.id.card_pnl)
        val downloadTicketLink = view.requireChild<TextView>(R.id.download_ticket_link_txt)
        view.requireChild<LinearLayout>(R.id.layout_root)
        val okButton = view.requireChild<Button>(R.id.ok_btn)
        val restoreCompleteInfo = view.requireChild<TextView>(R.id.restore_complete_info_txt)
        val scrollView = view.requireChild<ScrollViewExt>(R.id.scroll_view_ext)
        val uncompleteInfoGroup = view.requireChild<RelativeLayout>(R.id.uncomplete_info_grp)
        // The root of this layout is expected to be a LinearLayout
        view as LinearLayout
        // Unlike the pickup-code binding, the root view itself is not passed to this constructor;
        // the cast above only checks its type.
        return RestoreSummaryFragmentBinding(
            cardPanel,
            downloadTicketLink,
            okButton,
            restoreCompleteInfo,
            scrollView,
            uncompleteInfoGroup)
    }

    // Looks up a required child view, failing with its resource name when it is absent
    private fun <T : View> View.requireChild(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}
