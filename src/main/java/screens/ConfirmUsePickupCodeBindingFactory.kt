/*
 * A singleton function object that binds an existing view and inflates nothing, so the view must
 * already hold that layout.
 */
package screens

import android.view.View
import databinding.ConfirmUsePickupCodeFragmentBinding

/** Makes ConfirmUsePickupCodeFragment's binding from its view (the fragment's view-binding delegate calls it). */
object ConfirmUsePickupCodeBindingFactory : (View) -> ConfirmUsePickupCodeFragmentBinding {
    override fun invoke(view: View): ConfirmUsePickupCodeFragmentBinding = ConfirmUsePickupCodeFragmentBinding.bind(view)
}
