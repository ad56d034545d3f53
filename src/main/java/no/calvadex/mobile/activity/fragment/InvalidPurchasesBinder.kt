/*
 * Binds an inflated invalid-purchases layout to its binding by hand. The root is checked to be a
 * ConstraintLayout, then four child views are found by ID and passed to the binding in lookup
 * order.
 */
package no.calvadex.mobile.activity.fragment

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListInvalidPurchasesFragmentBinding
import no.fylkestrafikk.tromsbillett.R

class InvalidPurchasesBinder : (View) -> ListInvalidPurchasesFragmentBinding {
    /**
     * A root of another type fails the cast with ClassCastException before any child lookup runs.
     */
    override fun invoke(view: View): ListInvalidPurchasesFragmentBinding {
        // The root view must be a ConstraintLayout.
        view as ConstraintLayout
        // A null lookup ends binding with a NullPointerException whose message holds the resource
        // name from getResourceName, so the crash names the missing ID.
        val noInvalidTickets = view.findViewById<TextView?>(R.id.no_invalid_tickets) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.no_invalid_tickets)}"
        )
        val progressCircular = view.findViewById<ProgressBar?>(R.id.progress_circular) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.progress_circular)}"
        )
        val purchaseListGroup = view.findViewById<RecyclerView?>(R.id.purchase_list_grp) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.purchase_list_grp)}"
        )
        val statusText = view.findViewById<TextView?>(R.id.status_txt) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.status_txt)}"
        )
        return ListInvalidPurchasesFragmentBinding(noInvalidTickets, progressCircular, purchaseListGroup, statusText)
    }
}
