package recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import helpers.ViewHelper

/** A row of a realtime favourite list, with the list's listener its clicks go to. */
open class BaseViewHolder(itemView: View, val listener: ViewHelper) : RecyclerView.ViewHolder(itemView)
