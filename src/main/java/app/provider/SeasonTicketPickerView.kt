package app.provider

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import app.dialog.OptionsDialogFragment
import no.calvadex.mobile.activity.fragment.OptionsCallback
import options.OptionsArguments
import android.widget.Button
import android.widget.LinearLayout
import app.cart.ProfileCounts
import app.pickup2.NewPurchaseDetails
import app.purchase.ListItem
import journey.query.JourneySearchState
import no.calvadex.mobile.controller.fragment.FragmentControllerBase

/**
 * The travellers card of an action for one traveller (a period ticket): a button names the chosen
 * profile, and a tap offers the route's profiles to choose from. The choice is the purchase's
 * selection with a count of one.
 */
@SuppressLint("ViewConstructor")
class SeasonTicketPickerView(
    activity: Activity,
    @JvmField val purchaseDetails: NewPurchaseDetails,
    @JvmField val fragment: FragmentControllerBase,
    private val onChange: (Any?, Any?) -> Unit,
) : LinearLayout(activity), ProfilePickerCallback {
    private val profileButton = Button(activity)
    private var profiles: List<ListItem> = emptyList()

    init {
        orientation = VERTICAL
        visibility = GONE
        addView(profileButton)
        profileButton.setOnClickListener { pickProfile() }
    }

    override fun update(activity: Activity, data: List<*>, query: JourneySearchState?) {
        val items = data.filterIsInstance<ListItem>()
        if (items != profiles) {
            profiles = items
            val selected = purchaseDetails.profiles?.profileToCount?.keys?.firstOrNull { it in items }
            (selected ?: items.firstOrNull())?.let { show(it) } ?: run { purchaseDetails.profiles = null }
        }
        visibility = if (items.isEmpty() || !purchaseDetails.isAvailableForStep(2)) GONE else VISIBLE
    }

    /** The options dialog with the route's profiles as radio rows, the chosen one checked (its click: selectProfile). */
    private fun pickProfile() {
        val selected = purchaseDetails.profiles?.profileToCount?.keys?.firstOrNull()
        OptionsDialogFragment().apply {
            arguments = Bundle().apply {
                putInt("a", purchaseDetails.getProductTemplate()?.id ?: 0)
                putInt("s", profiles.indexOf(selected).coerceAtLeast(0))
                putParcelableArrayList(OptionsArguments.optionsKey(), ArrayList(profiles))
            }
            callback = OptionsCallback(this@SeasonTicketPickerView)
        }.showDialog(fragment)
    }

    private fun show(item: ListItem) {
        purchaseDetails.profiles = ProfileCounts().apply { addCount(item, 1) }
        profileButton.text = item.profileText.getText(1, true)
    }

    companion object {
        /** Makes [profile] the one traveller of the purchase and tells the ticket machine. */
        @JvmStatic
        fun selectProfile(view: SeasonTicketPickerView, profile: ListItem) {
            view.show(profile)
            view.onChange(view, profile)
        }
    }
}
