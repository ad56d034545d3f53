/*
 * Turns an inflated activity_travel_stages root into an ActivityTravelStagesBinding by checking
 * required children one after another: crisis banner, divider, info bubble stub, time duration
 * text and recycler view. Only the last two are kept in the binding. The banner is passed to
 * RealtimeViewBinding.bindCrisis as a side effect. The first child that is absent stops the checks
 * and raises a NullPointerException naming its resource.
 */
package no.calvadex.mobile.reise.travel.stages

import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.databinding.ActivityTravelStagesBinding
import app.ui.binding.RealtimeViewBinding

// Binds the views of activity_travel_stages
object StopPlaceNode : (View) -> ActivityTravelStagesBinding {
    override fun invoke(root: View): ActivityTravelStagesBinding {
        // id is set to the view about to be checked before each lookup, so when a lookup fails it
        // still holds the failing view's ID for the message below.
        var id = R.id.crisis_banner
        val crisisBanner = ViewBindings.findChildViewById<View>(root, R.id.crisis_banner)
        if (crisisBanner != null) {
            RealtimeViewBinding.bindCrisis(crisisBanner)
            id = R.id.divider
            if (ViewBindings.findChildViewById<View>(root, R.id.divider) != null) {
                id = R.id.info_bubble_stub
                if (ViewBindings.findChildViewById<ViewStub>(root, R.id.info_bubble_stub) != null) {
                    // The cast happens before the last two lookups, so a root of another type
                    // fails with ClassCastException instead of the missing-view error.
                    root as ConstraintLayout
                    id = R.id.time_duration
                    val timeDuration = ViewBindings.findChildViewById<TextView>(root, R.id.time_duration)
                    if (timeDuration != null) {
                        id = R.id.travel_stages_recycler_view
                        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.travel_stages_recycler_view)
                        if (recyclerView != null) {
                            return ActivityTravelStagesBinding(timeDuration, recyclerView)
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; for example, a missing divider leaves id at
        // R.id.divider, and the message ends with that resource's full name.
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
    }
}
