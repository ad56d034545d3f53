package travel.search

import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import androidx.recyclerview.widget.RecyclerView
import functions.Action2
import functions.ComposableLambda
import handlers.PlacePairHandler
import no.fylkestrafikk.tromsbillett.R
import androidx.recyclerview.widget.RecyclerView.ViewHolder as BaseViewHolder

class SearchButtonsAdapter(onSwap: PlacePairHandler, @JvmField val onFromClick: Action2, @JvmField val onToClick: Action2) : AdapterDelegate<List<Any>>() {

    /**
     * Stored under the ComposableLambda type; the constructor accepts only a PlacePairHandler.
     */
    @JvmField val onSwap: ComposableLambda = onSwap

    /**
     * Determines whether the item at the specified position is handled by this delegate.
     *
     * @param position The index of the item in the data set.
     * @param items The data set, provided as an `Any?` object that must be cast to `List<*>`.
     * @return `true` if the item at the specified position is a SearchButtonsItem; otherwise, `false`.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean = (items as List<*>).get(position) is SearchButtonsItem

    /**
     * Binds the places of a SearchButtonsItem to its view holder and sets the content
     * descriptions of the from and to buttons.
     *
     * @param items The data source, expected to be a `List` of items.
     * @param position The position of the item within the `items` list.
     * @param holder The `BaseViewHolder` that should be configured with the item's data.
     * @param payloads A list of partial change payloads, which this implementation ignores.
     */
    override fun onBindViewHolder(items: List<Any>, position: Int, holder: BaseViewHolder, payloads: MutableList<Any>) {
        val list = items as List<*>
        val viewHolder = holder as SearchButtonsViewHolder
        val item = list.get(position) as SearchButtonsItem
        val layout = viewHolder.searchButtons
        val fromPlace = item.fromPlace
        // A null from place is appended as the text "null" after the label, since append takes a
        // nullable value.
        layout.binding.fromButton.contentDescription = StringBuilder().append(viewHolder.itemView.context.getString(R.string.from)).append(fromPlace?.name).toString()
        val toPlace = item.toPlace
        // A null to place reads as the choose-place prompt instead.
        layout.binding.toButton.contentDescription = StringBuilder().append(viewHolder.itemView.context.getString(R.string.to)).append(if (toPlace != null) toPlace.name else viewHolder.itemView.context.getString(R.string.choose_place)).toString()
        // The places are set after the descriptions, and on every bind, because view holders are
        // reused for other items.
        layout.setFromPlace(fromPlace)
        layout.setToPlace(toPlace)
    }

    /**
     * Creates a view holder holding a new SearchButtonsView.
     *
     * @param parent The `RecyclerView` that the view holder is attached to.
     * @return The newly created `BaseViewHolder` instance.
     */
    override fun onCreateViewHolder(parent: ViewGroup): BaseViewHolder {
        // Passes this adapter so the holder can reach the click and swap callbacks.
        return SearchButtonsViewHolder(this, SearchButtonsView(parent.getContext(), null))
    }
}
