/*
 * Shows one button for picking a single traveller profile and keeps NewPurchaseDetails.profiles in
 * step with it. update() receives the route's profiles, stores them in the button's tag as a
 * Bundle for the options dialog, and keeps the earlier choice if it is still offered, else takes
 * the first. The dialog's choice comes back through selectProfile, which sets the count before
 * calling onChange. The view starts hidden and is shown only when profiles exist and the purchase
 * offers step 2.
 */
package app.provider

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import app.callbacks.DispatchLambda
import app.cart.ProfileCounts
import app.pickup2.NewPurchaseDetails
import app.purchase.ListItem
import journey.query.JourneySearchState
import no.calvadex.mobile.activity.fragment.OptionsCallback
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import no.calvadex.mobile.view.module.ElementButton

/**
 * The travellers card of an action for one traveller (a period ticket): a button names the chosen
 * profile, and a tap (DispatchLambda's last kind) offers the route's profiles in the options dialog;
 * the choice is the purchase's selection with a count of one.
 */
@SuppressLint("ViewConstructor")
class SeasonTicketPickerView(
    activity: Activity,
    @JvmField val purchaseDetails: NewPurchaseDetails,
    @JvmField val fragment: FragmentControllerBase,
    private val onChange: (Any?, Any?) -> Unit,
) : LinearLayout(activity), ProfilePickerCallback {
    /** The profile button; its tag holds the route's profiles ("l": their count, ListItem.bundleKey() + i: each). */
    class Binding(@JvmField val profileButton: View)

    /**
     * show() casts profileButton back to ElementButton, so the Binding must always be given one.
     */
    @JvmField val binding = Binding(ElementButton(activity))
    /** The options dialog's callback: DialogClickHandler case 2 hands the picked row to [selectProfile]. */
    @JvmField val pickListener = OptionsCallback(this)
    /**
     * The last list passed to update; comparing by equality means an identical list leaves the tag
     * and the choice alone.
     */
    private var profiles: List<ListItem> = emptyList()

    init {
        orientation = VERTICAL
        visibility = GONE
        addView(binding.profileButton)
        binding.profileButton.setOnClickListener { DispatchLambda(this, 24).invoke(it) }
    }

    override fun update(activity: Activity, data: List<*>, query: JourneySearchState?) {
        val items = data.filterIsInstance<ListItem>()
        if (items != profiles) {
            profiles = items
            binding.profileButton.tag = Bundle().apply {
                putInt("l", items.size)
                items.forEachIndexed { i, item -> putParcelable(ListItem.bundleKey() + i, item) }
            }
            // An earlier choice survives when the new list still contains it; with an empty list
            // neither a choice nor a first item exists, so the purchase's profiles are cleared.
            val selected = purchaseDetails.profiles?.profileToCount?.keys?.firstOrNull { it in items }
            (selected ?: items.firstOrNull())?.let { show(it) } ?: run { purchaseDetails.profiles = null }
        }
        // Recomputed on every call, not only when the list changed.
        visibility = if (items.isEmpty() || !purchaseDetails.isAvailableForStep(2)) GONE else VISIBLE
    }

    private fun show(item: ListItem) {
        // Replaces the whole ProfileCounts, so the purchase holds exactly one profile with a count
        // of 1.
        purchaseDetails.profiles = ProfileCounts().apply { addCount(item, 1) }
        (binding.profileButton as ElementButton).setLabel(item.profileText.getText(1, true))
    }

    companion object {
        /** Makes [profile] the one traveller of the purchase and tells the ticket machine. */
        @JvmStatic
        fun selectProfile(view: SeasonTicketPickerView, profile: ListItem) {
            // The selection is stored before onChange runs, so the listener already sees it in
            // purchaseDetails.
            view.show(profile)
            view.onChange(view, profile)
        }
    }
}
