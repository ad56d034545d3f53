/*
 * Bridges RecyclerView's generic create and bind callbacks to typed abstract ones, so subclasses
 * deal only in BaseViewHolder and a RecyclerView parent.
 */
package recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose rows are [BaseViewHolder]s: subclasses make a row for the RecyclerView
 * ([onCreateViewHolder] with the list as parent) and fill it ([bindViewHolder]).
 */
abstract class BaseListAdapter(diffCallback: DiffUtil.ItemCallback<Any>) :
    ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    abstract fun onCreateViewHolder(parent: RecyclerView, viewType: Int): BaseViewHolder

    abstract fun bindViewHolder(viewHolder: BaseViewHolder, position: Int)

    /**
     * The cast holds because RecyclerView passes itself as the parent when it asks for a holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        onCreateViewHolder(parent as RecyclerView, viewType)

    /**
     * The cast holds only because every holder comes from the typed onCreateViewHolder above.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        bindViewHolder(holder as BaseViewHolder, position)
}
