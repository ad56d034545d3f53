package error.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import no.calvadex.mobile.reise.error.ErrorView

/** An error row's holder: its [errorView] and the [delegate] whose actions its button runs. */
class ViewHolder(val delegate: ErrorAdapterDelegate, view: View, val errorView: ErrorView) : RecyclerView.ViewHolder(view)
