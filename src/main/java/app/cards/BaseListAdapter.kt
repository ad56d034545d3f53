/*
 * Wraps an AsyncPagingDataDiffer that holds the paged rows. submitStops suspends while pages are
 * diffed on Dispatchers.Default, and the results reach this adapter through
 * AdapterListUpdateCallback on the main thread. Item count and getItem read from the differ, and
 * getItem also reports the accessed position, which lets Paging load further pages.
 */
package app.cards

import android.content.Context
import android.view.ViewGroup
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.PagingData
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.transit.AbstractPickedLocation
import kotlinx.coroutines.Dispatchers
import no.calvadex.mobile.activity.fragment.PickLocationMode
import recycler.BaseViewHolder

/**
 * The location picker's paged list adapter (stops or zones): rows come as PagingData
 * ([submitStops]), [filter] is the typed text the rows highlight, [listener] gets the tapped row.
 * Subclasses bind and create the rows.
 */
abstract class BaseListAdapter(
    @JvmField val context: Context,
    @JvmField val filter: String,
    @JvmField val listener: FragmentCompanion,
    @JvmField val mode: PickLocationMode
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Dispatchers.Main is where list updates are dispatched, and Dispatchers.Default is where the
     * diff runs.
     */
    private val differ = AsyncPagingDataDiffer(SAME_LOCATION, AdapterListUpdateCallback(this), Dispatchers.Main, Dispatchers.Default)

    abstract fun bindHolder(baseViewHolder: BaseViewHolder, position: Int)

    abstract fun createHolder(recyclerView: RecyclerView, viewType: Int): BaseViewHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = createHolder(parent as RecyclerView, viewType)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) = bindHolder(holder, position)

    override fun getItemCount(): Int = differ.itemCount

    fun itemCount(): Int = differ.itemCount

    /**
     * The cast throws for a null placeholder or for any row that is not an AbstractPickedLocation.
     */
    fun getItem(position: Int): AbstractPickedLocation = differ.getItem(position) as AbstractPickedLocation

    @Suppress("UNCHECKED_CAST")
    suspend fun submitStops(list: PagingData<*>) = differ.submitData(list as PagingData<Any>)

    /**
     * The listener runs after each page update is applied, for example to show an empty state when
     * itemCount reaches 0.
     */
    fun addOnPagesUpdatedListener(listener: () -> Unit) = differ.addOnPagesUpdatedListener(listener)

    private companion object {
        val SAME_LOCATION = object : DiffUtil.ItemCallback<Any>() {
            // Identity comes from isSameLocation, so a row that changed but is still the same
            // place is animated as a change, not as a removal plus an insertion.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                oldItem is AbstractPickedLocation && newItem is AbstractPickedLocation && oldItem.isSameLocation(newItem)

            // Contents are compared with equals, so an unequal object for the same place is
            // rebound in place.
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }
}
