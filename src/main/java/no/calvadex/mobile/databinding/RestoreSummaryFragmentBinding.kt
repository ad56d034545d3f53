package no.calvadex.mobile.databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import no.calvadex.mobile.view.ScrollViewExt
import no.calvadex.mobile.view.module.CardNotificationPanel
import no.fylkestrafikk.tromsbillett.R

/** View binding of restore_summary_fragment (the views the restore summary uses). */
class RestoreSummaryFragmentBinding(
    private val rootView: ScrollViewExt,
    @JvmField val incompleteInfo: LinearLayout,
    @JvmField val openPurchasesButton: Button,
    @JvmField val phoneNumberPanel: CardNotificationPanel,
    @JvmField val restoreIncompleteText: TextView,
    @JvmField val scrollView: ScrollViewExt,
    @JvmField val title: TextView
) : ViewBinding {
    /** The registration card under the name its close action uses. */
    @JvmField
    val cardNotificationPanel: CardNotificationPanel = phoneNumberPanel

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): RestoreSummaryFragmentBinding = RestoreSummaryFragmentBinding(
            view as ScrollViewExt,
            view.requireViewById(R.id.incomplete_info),
            view.requireViewById(R.id.open_purchases_button),
            view.requireViewById(R.id.phone_number_panel),
            view.requireViewById(R.id.restore_incomplete_text),
            view,
            view.requireViewById(R.id.title)
        )
    }
}
