/*
 * Builds an EnterPickupCodeFragmentBinding by finding five required children of the inflated root
 * in a fixed order. Views is androidx ViewBindings, whose findChildViewById returns null when no
 * child has the id. The first null ends the lookups and leads to a NullPointerException naming
 * that id. INSTANCE is a shared function reference to the binding's bind(View), usable wherever a
 * one-argument Callback is expected.
 */
package no.calvadex.mobile.activity.fragment

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import functions.Callback
import kotlin.jvm.internal.FunctionReferenceImpl
import no.fylkestrafikk.tromsbillett.R
import app.ui.binding.EnterPickupCodeFragmentBinding
import no.calvadex.mobile.view.module.ElementButton
import no.calvadex.mobile.view.module.FormattedTextInput
import androidx.viewbinding.ViewBindings as Views

class EnterPickupCodeFragmentBinder(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Callback {

    /**
     * Each id assignment comes before its lookup, so on failure id names the missing view. For
     * example, if next_btn is absent, the lookups for call_cs_link_txt, download_previous_app_pnl
     * and focusable_layout_root succeed and the message reports R.id.next_btn.
     */
    override fun invoke(p: Any?): Any? {
        val view = p as View
        // id of the view looked up last, reported when that view is missing
        var id = R.id.call_cs_link_txt
        val call_cs_link_txt = Views.findChildViewById(view, R.id.call_cs_link_txt) as TextView?
        if (call_cs_link_txt != null) {
            id = R.id.download_previous_app_pnl
            val download_previous_app_pnl = Views.findChildViewById(view, R.id.download_previous_app_pnl) as ElementButton?
            if (download_previous_app_pnl != null) {
                id = R.id.focusable_layout_root
                val focusable_layout_root = Views.findChildViewById(view, R.id.focusable_layout_root) as LinearLayout?
                if (focusable_layout_root != null) {
                    id = R.id.next_btn
                    val next_btn = Views.findChildViewById(view, R.id.next_btn) as Button?
                    if (next_btn != null) {
                        id = R.id.pickup_code_input
                        val pickup_code_input = Views.findChildViewById(view, R.id.pickup_code_input) as FormattedTextInput?
                        if (pickup_code_input != null) {
                            // the root view has to be a ScrollView
                            view as ScrollView
                            // The ScrollView cast runs only after all five children are found. A
                            // wrong root type therefore shows up as ClassCastException only when
                            // nothing is missing. The root itself is not passed to the binding.
                            return EnterPickupCodeFragmentBinding(call_cs_link_txt, download_previous_app_pnl, focusable_layout_root, next_btn, pickup_code_input)
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName gives the id's resource
        // name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    companion object {
        @JvmField
        val INSTANCE = EnterPickupCodeFragmentBinder(1, EnterPickupCodeFragmentBinding::class.java, "bind",
            "bind(Landroid/view/View;)Lno/calvadex/mobile/databinding/EnterPickupCodeFragmentBinding;", 0)
    }
}
