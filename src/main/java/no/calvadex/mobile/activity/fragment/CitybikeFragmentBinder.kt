/*
 * Builds a CitybikeFragmentBinding from an inflated layout root by looking up each required child
 * view by id, one at a time in a fixed order. The shared INSTANCE is a function reference to the
 * binding's bind(View), so it can be handed around as a one-argument Callback. Lookup stops at the
 * first view that is not found, and the thrown NullPointerException names that view's resource.
 * The root must also be a FrameLayout, or the cast throws ClassCastException.
 */
package no.calvadex.mobile.activity.fragment

import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import callback.Callback
import kotlin.jvm.internal.FunctionReferenceImpl
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.databinding.CitybikeFragmentBinding
import util.Views

class CitybikeFragmentBinder(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Callback {

    /**
     * id is moved forward just before each lookup, so at the throw it still holds the view that
     * was not found. For example, if error_view is absent, the message names R.id.error_view.
     */
    override fun invoke(p: Any?): Any? {
        val view = p as View
        // id of the view looked up last, reported when that view is missing
        var id = R.id.action_btn
        val action_btn = Views.findChildViewById(view, R.id.action_btn) as Button?
        if (action_btn != null) {
            id = R.id.cityBike_webView
            val cityBike_webView = Views.findChildViewById(view, R.id.cityBike_webView) as WebView?
            if (cityBike_webView != null) {
                id = R.id.error_view
                val error_view = Views.findChildViewById(view, R.id.error_view) as LinearLayout?
                if (error_view != null) {
                    // the root view has to be a FrameLayout
                    view as FrameLayout
                    // The FrameLayout cast runs only after three lookups succeed, so a missing
                    // action_btn is reported as a missing view even when the root has the wrong
                    // type.
                    id = R.id.message_txt
                    val message_txt = Views.findChildViewById(view, R.id.message_txt) as TextView?
                    if (message_txt != null) {
                        id = R.id.title_txt
                        val title_txt = Views.findChildViewById(view, R.id.title_txt) as TextView?
                        if (title_txt != null) {
                            return CitybikeFragmentBinding(view, action_btn, cityBike_webView, error_view, message_txt, title_txt)
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null; getResourceName turns the numeric id
        // into a readable resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    companion object {
        @JvmField
        val INSTANCE = CitybikeFragmentBinder(1, CitybikeFragmentBinding::class.java, "bind",
            "bind(Landroid/view/View;)Lno/calvadex/mobile/databinding/CitybikeFragmentBinding;", 0)
    }
}
