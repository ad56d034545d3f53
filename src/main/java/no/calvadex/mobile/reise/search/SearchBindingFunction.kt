/*
 * Builds an ActivitySearchBinding from an inflated search layout by looking up the back button,
 * clear button, list and search input among the root's children, in that order. The first view not
 * found stops the lookup with a NullPointerException naming its resource ID, so each call reports
 * only one missing view.
 */
package no.calvadex.mobile.reise.search

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.databinding.ActivitySearchBinding

object SearchBindingFunction : (View) -> ActivitySearchBinding {
    override fun invoke(p1: View): ActivitySearchBinding {
        val backButtonId = R.id.back_button
        // findChildViewById returns null when no child has the ID, and the nested checks turn that
        // null into the exceptions below.
        val backButton = ViewBindings.findChildViewById<ImageView>(p1, backButtonId)
        if (backButton != null) {
            val clearButtonId = R.id.clear_button
            val clearButton = ViewBindings.findChildViewById<ImageView>(p1, clearButtonId)
            if (clearButton != null) {
                val listId = R.id.list
                val list = ViewBindings.findChildViewById<RecyclerView>(p1, listId)
                if (list != null) {
                    val searchInputId = R.id.search_input
                    val searchInput = ViewBindings.findChildViewById<EditText>(p1, searchInputId)
                    if (searchInput != null) {
                        // The root view has to be a CoordinatorLayout
                        p1 as CoordinatorLayout
                        return ActivitySearchBinding(backButton, clearButton, list, searchInput)
                    } else {
                        throw NullPointerException("Missing required view with ID: ".plus(p1.resources.getResourceName(searchInputId)))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(p1.resources.getResourceName(listId)))
                }
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(p1.resources.getResourceName(clearButtonId)))
            }
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(p1.resources.getResourceName(backButtonId)))
        }
    }
}
