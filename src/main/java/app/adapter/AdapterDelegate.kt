/*
 * Adapts the AdapterDelegates library's base delegate to a simpler shape. Subclasses implement a
 * position-first isForViewType and a RecyclerView-typed onCreateViewHolder, while the final
 * overrides reorder the arguments and cast the parent.
 */
package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row delegate that is asked with the position first and makes its holder for the
 * RecyclerView it goes into.
 */
abstract class AdapterDelegate : com.hannesdorfmann.adapterdelegates4.AdapterDelegate<Any>() {

    abstract fun isForViewType(position: Int, items: Any): Boolean

    abstract fun onCreateViewHolder(parent: RecyclerView): RecyclerView.ViewHolder

    final override fun isForViewType(items: Any, position: Int): Boolean = isForViewType(position, items)

    /**
     * Any parent ViewGroup other than a RecyclerView makes this cast throw ClassCastException.
     */
    final override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        onCreateViewHolder(parent as RecyclerView)
}
