/*
 * Builds a PickLocationFragmentBinding by checking nine children of the inflated root in a fixed
 * order. Six of them are passed to the binding. layout_root, scroll_view and
 * scrollable_content_grp are only required to exist. The root must be a CoordinatorLayoutExt. The
 * first missing child ends the lookups with a NullPointerException naming its resource. INSTANCE
 * is a shared function reference to the binding's bind(View).
 */
package no.calvadex.mobile.activity.fragment

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import functions.Callback
import kotlin.jvm.internal.FunctionReferenceImpl
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.databinding.PickLocationFragmentBinding
import no.calvadex.mobile.view.ClearableEditText
import no.calvadex.mobile.view.CoordinatorLayoutExt
import no.calvadex.mobile.view.LocationNotFoundView
import no.calvadex.mobile.view.module.CardNotificationPanel
import util.Views

class PickLocationFragmentBinder(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Callback {

    /**
     * id is set before each lookup, so it names the failing view at the throw. For example, if
     * recycler_view is absent, the first five checks pass and the message reports
     * R.id.recycler_view.
     */
    override fun invoke(p: Any?): Any? {
        val view = p as View
        // id of the view looked up last, reported when that view is missing
        var id = R.id.back_btn
        val back_btn = Views.findChildViewById(view, R.id.back_btn) as ImageView?
        if (back_btn != null) {
            // the root view has to be a CoordinatorLayoutExt
            view as CoordinatorLayoutExt
            // The root cast comes right after back_btn is found. A missing back_btn is reported as
            // a missing view, but every later failure happens only after the root has passed the
            // CoordinatorLayoutExt cast.
            id = R.id.layout_root
            // Only existence is checked; the binding receives no reference to layout_root.
            if ((Views.findChildViewById(view, R.id.layout_root) as FrameLayout?) != null) {
                id = R.id.location_card_pnl
                val location_card_pnl = Views.findChildViewById(view, R.id.location_card_pnl) as CardNotificationPanel?
                if (location_card_pnl != null) {
                    id = R.id.location_edit
                    val location_edit = Views.findChildViewById(view, R.id.location_edit) as ClearableEditText?
                    if (location_edit != null) {
                        id = R.id.location_not_found_grp
                        val location_not_found_grp = Views.findChildViewById(view,
                            R.id.location_not_found_grp) as LocationNotFoundView?
                        if (location_not_found_grp != null) {
                            id = R.id.recycler_view
                            val recycler_view = Views.findChildViewById(view, R.id.recycler_view) as RecyclerView?
                            if (recycler_view != null) {
                                id = R.id.scroll_view
                                // scroll_view and, on the next line, scrollable_content_grp are
                                // likewise presence checks whose views are not kept.
                                if ((Views.findChildViewById(view, R.id.scroll_view) as NestedScrollView?) != null) {
                                    id = R.id.scrollable_content_grp
                                    if ((Views.findChildViewById(view, R.id.scrollable_content_grp) as LinearLayout?) != null) {
                                        id = R.id.zone_prefix_txt
                                        val zone_prefix_txt = Views.findChildViewById(view, R.id.zone_prefix_txt) as TextView?
                                        if (zone_prefix_txt != null) {
                                            // The binding takes six views in this order; the root
                                            // and the three presence-only views are not passed.
                                            return PickLocationFragmentBinding(back_btn, location_card_pnl, location_edit, location_not_found_grp, recycler_view, zone_prefix_txt)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName makes the id readable in the
        // message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    companion object {
        @JvmField
        val INSTANCE = PickLocationFragmentBinder(1, PickLocationFragmentBinding::class.java, "bind",
            "bind(Landroid/view/View;)Lno/calvadex/mobile/databinding/PickLocationFragmentBinding;", 0)
    }
}
