/*
 * Binds the travel results layout root to an ActivityTravelResultsBinding, packaged as a function
 * reference to its bind method so it can stand wherever a (View) -> binding function is expected.
 * invoke looks up each required child by id and throws NullPointerException with the resource name
 * of the first one missing. BINDER is the shared ready-made instance.
 */
package no.calvadex.mobile.reise.travel.results

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.floatingactionbutton.FloatingActionButton
import no.calvadex.mobile.databinding.ActivityTravelResultsBinding
import app.ui.binding.LinkMessageDialogBinding
import app.ui.binding.RealtimeViewBinding
import kotlin.jvm.internal.FunctionReferenceImpl
import no.fylkestrafikk.tromsbillett.R

class TravelResultsBindingFactory(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags), (View) -> Any? {
    override fun invoke(p0: View): ActivityTravelResultsBinding {
        val viewRoot: View = p0
        // This is the id reported if the last lookups fail. It switches to swipe_refresh once the
        // list is found, so the error names whichever of the two was missing.
        var viewId_list: Int = R.id.list

        val crisis: RealtimeViewBinding = ViewBindings.findChildViewById<View>(viewRoot, R.id.crisis_banner)
            ?.let { i -> RealtimeViewBinding.bindCrisis(i) }
            ?: throw NullPointerException(
                "Missing required view with ID: " + viewRoot.resources.getResourceName(R.id.crisis_banner),
            )

        // The included view must be a FloatingActionButton, otherwise the cast throws
        // ClassCastException. The same view is passed as both arguments of
        // LinkMessageDialogBinding.
        val fabBinding: LinkMessageDialogBinding = ViewBindings.findChildViewById<View>(viewRoot, R.id.filter_fab_include)
            ?.let { i -> FloatingActionButton::class.java.cast(i) }
            ?.let { i -> LinkMessageDialogBinding(i, i) }
            ?: throw NullPointerException(
                "Missing required view with ID: " + viewRoot.resources.getResourceName(R.id.filter_fab_include),
            )

        ViewBindings.findChildViewById<RecyclerView>(viewRoot, viewId_list)
            ?.let { i ->
                viewId_list = R.id.swipe_refresh
                ViewBindings.findChildViewById<SwipeRefreshLayout>(viewRoot, viewId_list)
                    ?.let { i2 ->
                        viewRoot as ConstraintLayout
                        // A binding is returned only when list and swipe_refresh both exist. The
                        // cast of the root to ConstraintLayout just before this throws
                        // ClassCastException for any other root type.
                        return ActivityTravelResultsBinding(fabBinding, i, i2)
                    }
            }

        // Reached when the list or the swipe layout is missing. viewId_list then holds the id of
        // the one not found.
        throw NullPointerException(
            "Missing required view with ID: " + viewRoot.resources.getResourceName(viewId_list),
        )
    }

    companion object {
        /**
         * Arity 1, the owner class and the JVM signature describe bind(View), so this reference
         * reports that method as its target.
         */
        @JvmField
        val BINDER =
            TravelResultsBindingFactory(
                1,
                ActivityTravelResultsBinding::class.java,
                "bind",
                "bind(Landroid/view/View;)Lno/calvadex/mobile/databinding/ActivityTravelResultsBinding;",
                0,
            )
    }
}
