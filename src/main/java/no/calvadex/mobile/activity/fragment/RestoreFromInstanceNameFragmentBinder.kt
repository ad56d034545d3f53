/*
 * Builds a RestoreFromInstanceNameFragmentBinding by finding five required children of the
 * inflated root in a fixed order. Views is androidx ViewBindings, whose findChildViewById returns
 * null when no child has the id. The first null stops the lookups and produces a
 * NullPointerException naming that view. The root must be a ScrollView. INSTANCE is a shared
 * function reference to the binding's bind(View).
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
import app.ui.binding.RestoreFromInstanceNameFragmentBinding
import no.calvadex.mobile.view.module.FormattedTextInput
import androidx.viewbinding.ViewBindings as Views

class RestoreFromInstanceNameFragmentBinder(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Callback {

    /**
     * id is updated before each lookup, so on failure it names the missing view. For example, if
     * info_txt is absent, the three earlier lookups succeed and the message reports R.id.info_txt.
     */
    override fun invoke(p: Any?): Any? {
        val view = p as View
        // id of the view looked up last, reported when that view is missing
        var id = R.id.app_id_input
        val app_id_input = Views.findChildViewById(view, R.id.app_id_input) as FormattedTextInput?
        if (app_id_input != null) {
            id = R.id.call_cs_txt
            val call_cs_txt = Views.findChildViewById(view, R.id.call_cs_txt) as TextView?
            if (call_cs_txt != null) {
                id = R.id.focusable_layout_root
                val focusable_layout_root = Views.findChildViewById(view, R.id.focusable_layout_root) as LinearLayout?
                if (focusable_layout_root != null) {
                    id = R.id.info_txt
                    val info_txt = Views.findChildViewById(view, R.id.info_txt) as TextView?
                    if (info_txt != null) {
                        id = R.id.restore_btn
                        val restore_btn = Views.findChildViewById(view, R.id.restore_btn) as Button?
                        if (restore_btn != null) {
                            // the root view has to be a ScrollView
                            view as ScrollView
                            // The ScrollView cast runs only after all five children are found. A
                            // wrong root type is therefore seen as ClassCastException only when
                            // nothing is missing. The binding does not receive the root.
                            return RestoreFromInstanceNameFragmentBinding(app_id_input, call_cs_txt, focusable_layout_root, info_txt, restore_btn)
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; the resource name makes the id readable.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    companion object {
        @JvmField
        val INSTANCE = RestoreFromInstanceNameFragmentBinder(1, RestoreFromInstanceNameFragmentBinding::class.java, "bind",
            "bind(Landroid/view/View;)Lno/calvadex/mobile/databinding/RestoreFromInstanceNameFragmentBinding;", 0)
    }
}
