/*
 * A RecyclerView adapter built on a delegates manager. Each row of the mixed item list is drawn by
 * the first registered delegate that accepts it. The adapter itself implements MyPlaceActionMode,
 * so the saved-place delegate and the delete-mode callback can read and update the selection
 * through it. submitList replaces all rows at once. updateSelectionCount keeps the action mode's
 * title in step with how many selectable rows are selected, and it closes the mode when that
 * number drops to zero.
 */
package app.journey.list

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import app.addplace.AddMyPlaceDelegate
import app.infomessage.InfoMessageAdapter
import app.mapping.MyPlaceActionMode
import app.mapping.SelectableItem
import app.ui.actions.ModeAwareCallback
import app.melvitra.MelviTraAdapter
import app.myplace2.MyPlaceAdapterDelegate
import app.myplaces.ui.MyPlacesHeaderAdapterDelegate
import callbacks.Callback
import app.recent.EmptyRecentDelegate
import app.upgrade.AppStatusHolder
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import no.calvadex.mobile.reise.model.entur.MyPlace
import no.calvadex.mobile.reise.travel.findjourney.FindJourneyLambda
import no.calvadex.mobile.restful.TraceId
import travel.search.NoOpPlacePairAction
import travel.search.SearchButtonsAdapter

/**
 * The travel-planner tab's list: the from/to search buttons, the saved places with their next
 * trip, the filter summary row, headers, the empty-recent row and the info message. A saved place
 * row reports taps to [myPlaceClickListener] (kind 0) or opens the trip's stages (kind 1); the
 * contextual delete mode (app.ui.actions.ModeAwareCallback) hands the places it removes to [onDelete].
 */
class FindJourneyAdapter(
    @JvmField val context: AppCompatActivity,
    onInfoMessageClosed: () -> Unit,
    onFromClick: () -> Unit,
    onToClick: () -> Unit,
    @JvmField val onDelete: (List<MyPlace>) -> Unit,
    val myPlaceClickListener: (MyPlace?) -> Unit,
    onFilterClick: () -> Unit,
    onInfoMessageRemoved: () -> Unit,
    dataStoreManager: AppStatusHolder,
    val traceId: TraceId,
) : ListDelegationAdapter<List<Any>>(), MyPlaceActionMode {

    /** True while the contextual delete mode is open. */
    @JvmField
    var selectionMode: Boolean = false

    /** The open contextual delete mode, set by ModeAwareCallback.onCreateActionMode. */
    @JvmField
    var actionMode: ActionMode? = null

    /** Also called when the info message is removed from the list. */
    private val onInfoMessageRemoved = onInfoMessageRemoved

    /**
     * The adapter starts with an empty list, so it can be attached and counted before any data
     * arrives.
     */
    init {
        items = emptyList()
        // The order of registration fixes each delegate's view type. The saved-place delegate gets
        // two click handlers (kind 0 and kind 1) and this adapter as its selection host. The
        // header's action calls myPlaceClickListener with null instead of a place.
        delegatesManager
            .addDelegate(SearchButtonsAdapter(NoOpPlacePairAction, onFromClick, onToClick))
            .addDelegate(
                MyPlaceAdapterDelegate(
                    MyPlaceClickHandler(this, 0), MyPlaceClickHandler(this, 1), this, dataStoreManager, traceId
                )
            )
            .addDelegate(MelviTraAdapter(traceId, onFilterClick))
            .addDelegate(EmptyRecentDelegate())
            .addDelegate(InfoMessageAdapter(context, FindJourneyLambda(onInfoMessageClosed)))
            .addDelegate(AddMyPlaceDelegate(myPlaceClickListener))
            .addDelegate(MyPlacesHeaderAdapterDelegate(Callback { myPlaceClickListener(null) }))
    }

    /** The screen the list is on (it hosts the delete mode). */
    val activity: AppCompatActivity
        get() = context

    /**
     * The contextual delete mode of the saved places: the compiled hub's travel-tab case
     * (app.ui.actions.ModeAwareCallback, any mode but 0), as the long press starts it.
     */
    fun ActionModeCallback(): ActionMode.Callback = ModeAwareCallback(this, 1)

    /** The rows (never null: an empty list before the first submit). */
    override fun getItems(): List<Any> = super.getItems() ?: emptyList()

    /** The rows shown now. */
    @Suppress("UNCHECKED_CAST")
    val currentItems: List<items.ListItem>
        get() = getItems() as List<items.ListItem>

    /** Shows [list] (null entries, such as a suggestion not loaded yet, are left out). */
    fun submitList(list: List<Any?>) {
        // Nulls are removed first, so delegates never see a null row; for example, [a, null, b]
        // shows two rows.
        items = list.filterNotNull()
        // No diff is computed, so every row is rebound and no item animations run.
        notifyDataSetChanged()
    }

    /**
     * Shows the number of selected places as the delete mode's title, and closes the mode when none
     * is selected any more.
     */
    override fun updateSelectionCount() {
        // Counts the selected rows across the whole list, not only the saved places, and does so
        // before it checks whether a mode is open.
        val selected = getItems().count { it is SelectableItem && it.isSelected }
        // With no open mode there is nothing to update.
        val mode = actionMode ?: return
        if (selected == 0) {
            // At zero selected the mode is finished and selectionMode is cleared too, so
            // deselecting the last place leaves delete mode.
            mode.finish()
            selectionMode = false
        } else {
            // The title is the bare count, e.g. "3" for three selected places.
            mode.title = selected.toString()
        }
    }
}
