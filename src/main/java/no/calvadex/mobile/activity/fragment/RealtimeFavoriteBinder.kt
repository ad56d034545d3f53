/*
 * Builds a RecyclerViewBinding by hand: it requires a FrameLayout layout_root and a RecyclerView
 * new_realtime_favorites_list_grp under the root view. It wraps the list in the binding, and
 * otherwise throws naming the missing id.
 */
package no.calvadex.mobile.activity.fragment

import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.RecyclerViewBinding
import no.fylkestrafikk.tromsbillett.R

/**
 * Binds the new realtime favorite list layout.
 */
class RealtimeFavoriteBinder : (View) -> RecyclerViewBinding {

    companion object {
        val BINDER = RealtimeFavoriteBinder()
    }

    override fun invoke(rootView: View): RecyclerViewBinding {
        var id = R.id.layout_root
        // id is reassigned before the second lookup, so the exception names whichever lookup
        // failed.
        if (ViewBindings.findChildViewById<FrameLayout>(rootView, id) != null) {
            id = R.id.new_realtime_favorites_list_grp
            val new_realtime_favorites_list = ViewBindings.findChildViewById<RecyclerView>(rootView, id)
            if (new_realtime_favorites_list != null) {
                val rootView = rootView as ScrollView
                return RecyclerViewBinding(new_realtime_favorites_list)
            }
        }

        val missingId = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
}
