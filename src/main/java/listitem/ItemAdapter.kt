/*
 * A delegation adapter whose row types depend on the screen it is shown in. Before it is attached,
 * a text-only fallback renders every row. On the first attach inside a TravelResultsFragment, it
 * registers the screen's delegates and a fallback that can reach the screen. The screen is kept
 * from then on, and traceId and travelSearch read from it.
 */
package listitem

import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.melvitra.MelviTraAdapter
import app.travel.ui.TravelProposalAdapter
import app.ui.TimePickerItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import error.adapter.ErrorAdapterDelegate
import header.TravelHeaderItem
import no.calvadex.mobile.reise.travel.results.FragmentActionFunction
import no.calvadex.mobile.reise.travel.results.TravelResultsFragment
import no.fylkestrafikk.tromsbillett.R
import travel.search.NoOpPlacePairAction
import travel.search.SearchButtonsAdapter
import yj.LoadMoreAdapterDelegate

/**
 * The travel results list: the from/to buttons, the travel time, the filter summary, trip
 * proposals, the walk row (app.travel.WalkAdapter), day headers, the error row (error.adapter.ErrorAdapterDelegate),
 * the "later trips" row (yj.LoadMoreAdapterDelegate) and the same-place row (evlador.EvlaDorDelegate). The rows that
 * call back into the results screen (through its FragmentActionFunction kinds) are added once the list is attached
 * to it; text rows show the rest.
 */
@Suppress("UNCHECKED_CAST")
class ItemAdapter : ListDelegationAdapter<List<ListItem>>() {

    /**
     * Set only once the screen's delegates are in, so a second attach does not add them again.
     */
    private var screenRowsAdded = false
    private var screen: TravelResultsFragment? = null

    /** The trip row tapped last (app.callbacks.DispatchLambda kind 14 moves it). */
    var selectedPosition = RecyclerView.NO_POSITION
    /**
     * Throws NullPointerException if read before the adapter has been attached inside a
     * TravelResultsFragment; the same holds for travelSearch.
     */
    val traceId get() = screen!!.fragmentTraceId
    val travelSearch get() = screen!!.currentSearch

    init {
        // Starts empty, with a fallback that has no screen, so rows can bind before attachment and
        // a tapped travel time does nothing yet.
        items = emptyList()
        delegatesManager.fallbackDelegate = TextRowDelegate(null)
    }

    /**
     * Never returns null, so callers can size and index the list before any items are set.
     */
    override fun getItems(): List<ListItem> = super.getItems() ?: emptyList()

    /** Shows [newItems] in place of the list's items. */
    fun updateItems(newItems: List<ListItem>) {
        items = newItems
        // Every row is rebound and no diff is worked out, so no item animations run.
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (screenRowsAdded) return
        // A recycler outside a TravelResultsFragment leaves the flag unset, so a later attach to
        // the results screen can still add the rows.
        val screen = FragmentManager.findFragment<Fragment>(recyclerView) as? TravelResultsFragment ?: return
        screenRowsAdded = true
        this.screen = screen
        delegatesManager
            .addDelegate(SearchButtonsAdapter(NoOpPlacePairAction, FragmentActionFunction(screen, 0)::invoke, FragmentActionFunction(screen, 1)::invoke) as AdapterDelegate<List<ListItem>>)
            .addDelegate(TravelProposalAdapter(app.callbacks.DispatchLambda(this, 14) as app.travel.ui.HolderCallback, screen.dataStoreManager, screen.fragmentTraceId) as AdapterDelegate<List<ListItem>>)
            .addDelegate(MelviTraAdapter(screen.fragmentTraceId, FragmentActionFunction(screen, 5)::invoke) as AdapterDelegate<List<ListItem>>)
            .addDelegate(evlador.EvlaDorDelegate() as AdapterDelegate<List<ListItem>>)
            .addDelegate(app.travel.WalkAdapter(app.callbacks.DispatchLambda(this, 14)) as AdapterDelegate<List<ListItem>>)
            .addDelegate(ErrorAdapterDelegate(FragmentActionFunction(screen, 3), FragmentActionFunction(screen, 4)) as AdapterDelegate<List<ListItem>>)
            .addDelegate(LoadMoreAdapterDelegate(FragmentActionFunction(screen, 6)) as AdapterDelegate<List<ListItem>>)
        // Replaces the fallback that has no screen, so the travel time row can now open the picker
        // through the screen.
        delegatesManager.fallbackDelegate = TextRowDelegate(screen)
    }

    /** A one-line text row: the travel time (opens the time picker), a day header, no trips. */
    class TextRowDelegate(private val screen: TravelResultsFragment?) : AdapterDelegate<List<ListItem>>() {
        /**
         * Claims every item, so it serves only as the fallback: rows that none of the added
         * delegates claim end up here.
         */
        override fun isForViewType(items: List<ListItem>, position: Int) = true

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val view = TextView(parent.context)
            val padding = parent.resources.getDimensionPixelSize(R.dimen.travel_result_row_padding)
            view.setPadding(padding, padding, padding, padding)
            view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(items: List<ListItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
            val view = holder.itemView as TextView
            val item = items[position]
            // Clears any click handler a recycled view kept from a travel-time row before this row
            // sets its own.
            view.setOnClickListener(null)
            // Items of any other type show as an empty line.
            view.text = when (item) {
                is TimePickerItem -> {
                    view.setOnClickListener { screen?.let { FragmentActionFunction(it, 2)() } }
                    item.text
                }
                is TravelHeaderItem -> item.dayOfWeek
                else -> ""
            }
        }
    }
}
