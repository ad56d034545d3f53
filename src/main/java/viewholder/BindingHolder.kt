/*
 * A single-property contract that lets code reach a row holder's view binding.
 */
package viewholder

import androidx.viewbinding.ViewBinding

/** A row holder that keeps its view binding; app.dialog.DeferredAction kind 11 reads the row's context from its root. */
interface BindingHolder {
    val binding: ViewBinding
}
