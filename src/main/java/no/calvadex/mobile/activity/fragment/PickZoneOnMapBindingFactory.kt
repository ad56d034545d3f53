/*
 * A function reference to PickZoneOnMapFragmentBinding.bind that builds the binding from a root
 * view, exposed as one shared INSTANCE.
 */
package no.calvadex.mobile.activity.fragment

import android.view.View
import android.widget.FrameLayout
import kotlin.jvm.internal.FunctionReferenceImpl
import no.calvadex.mobile.databinding.PickZoneOnMapFragmentBinding

class PickZoneOnMapBindingFactory(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), (View) -> Any? {

    override fun invoke(p1: View): PickZoneOnMapFragmentBinding {
        // The root view must be a FrameLayout, and any other view throws ClassCastException.
        val view = p1 as FrameLayout
        return PickZoneOnMapFragmentBinding(view)
    }

    companion object {
        /**
         * One shared instance is enough because it keeps no per-call state.
         */
        @JvmField
        val INSTANCE = PickZoneOnMapBindingFactory(1, PickZoneOnMapFragmentBinding::class.java, "bind", "bind(Landroid/view/View;)Lno/calvadex/mobile/databinding/PickZoneOnMapFragmentBinding;", 0)
    }
}
