package no.calvadex.mobile.databinding

import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import no.calvadex.mobile.view.ScrollViewExt
import no.calvadex.mobile.view.module.CardNotificationPanel

/**
 * View binding of restore_summary_fragment: the views RestoreSummaryBinder looks up, in its order,
 * under the names the restore summary reads (card_pnl is the phone-number card, ok_btn opens the
 * tickets, uncomplete_info_grp holds the notice with its dial link).
 */
class RestoreSummaryFragmentBinding(
    @JvmField val phoneNumberPanel: CardNotificationPanel,
    @JvmField val restoreIncompleteText: TextView,
    @JvmField val openPurchasesButton: Button,
    @JvmField val title: TextView,
    @JvmField val scrollView: ScrollViewExt,
    @JvmField val incompleteInfo: RelativeLayout
) : ViewBinding {
    /** The registration card under the name its close action uses. */
    @JvmField
    val cardNotificationPanel: CardNotificationPanel = phoneNumberPanel

    /** The layout's root: the LinearLayout that holds the scroll view and the button. */
    override fun getRoot(): View = openPurchasesButton.parent as View
}
