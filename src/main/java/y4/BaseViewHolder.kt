package y4

import androidx.recyclerview.widget.RecyclerView

/** A list row's holder as app.callbacks.DispatchLambda names it. */
typealias BaseViewHolder = RecyclerView.ViewHolder

/** The row's position in its adapter (RecyclerView's bindingAdapterPosition). */
fun RecyclerView.ViewHolder.bindingPosition(): Int = bindingAdapterPosition
