/*
 * Binds the realtime nearby layout. The root must be a LinearLayout, and both the location denied
 * card and the realtime departures view must be found inside it, or binding fails with an
 * exception.
 */
package no.calvadex.mobile.activity.fragment

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import kotlin.jvm.internal.FunctionReferenceImpl
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.databinding.ListRealtimeNearbyFragmentBinding
import no.calvadex.mobile.view.module.CardNotificationPanel
import no.calvadex.mobile.view.module.realtime.RealtimeNearbyView

class RealtimeNearbyBindingFactory(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), (View) -> Any? {

    override fun invoke(p1: View): ListRealtimeNearbyFragmentBinding {
        // Holds the id of the first missing view, used only to build the error message.
        var rsId: Int
        val view = p1 as LinearLayout
        val locationDeniedCard = ViewBindings.findChildViewById<View>(view, R.id.location_denied_card) as CardNotificationPanel?
        if (locationDeniedCard == null) {
            rsId = R.id.location_denied_card
        }
        else {
            val realtimeDeparturesView = ViewBindings.findChildViewById<View>(view, R.id.realtime_departures_view) as RealtimeNearbyView?
            if (realtimeDeparturesView != null) {
                return ListRealtimeNearbyFragmentBinding(locationDeniedCard, realtimeDeparturesView)
            }
            rsId = R.id.realtime_departures_view
        }
        // The exception is reached only after a lookup fails, and getResourceName turns the stored
        // id into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(rsId))
    }

    companion object {
        @JvmField
        val INSTANCE = RealtimeNearbyBindingFactory(1, ListRealtimeNearbyFragmentBinding::class.java, "bind", "bind(Landroid/view/View;)Lno/calvadex/mobile/databinding/ListRealtimeNearbyFragmentBinding;", 0)
    }
}
