/*
 * Builds a TicketMachineFragmentBinding by checking five children of the inflated root in a fixed
 * order. Only next_btn and ticket_machine_info are passed to the binding; the other three must
 * merely exist. It implements (View) -> Any? directly, so invoke receives a View. The root must be
 * a FrameLayout. INSTANCE is a shared function reference to the binding's bind(View).
 */
package no.calvadex.mobile.activity.fragment

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import callback.Callback
import kotlin.jvm.internal.FunctionReferenceImpl
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.databinding.TicketMachineFragmentBinding
import util.Views

class TicketMachineFragmentBinder(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), (View) -> Any? {

    /**
     * The override narrows the return type to the binding. id tracks the lookup in progress: for
     * example, if ticket_machine_modules is absent, the message reports
     * R.id.ticket_machine_modules.
     */
    override fun invoke(p: View): TicketMachineFragmentBinding {
        val view = p as View
        // id of the view looked up last, reported when that view is missing
        var id = R.id.layout_root
        // layout_root, ticket_machine_modules and ticket_machine_root are presence checks only,
        // and none of them is kept.
        if ((Views.findChildViewById(view, R.id.layout_root) as FrameLayout?) != null) {
            id = R.id.next_btn
            val next_btn = Views.findChildViewById(view, R.id.next_btn) as Button?
            if (next_btn != null) {
                id = R.id.ticket_machine_info
                val ticket_machine_info = Views.findChildViewById(view, R.id.ticket_machine_info) as TextView?
                if (ticket_machine_info != null) {
                    id = R.id.ticket_machine_modules
                    if ((Views.findChildViewById(view, R.id.ticket_machine_modules) as LinearLayout?) != null) {
                        id = R.id.ticket_machine_root
                        if ((Views.findChildViewById(view, R.id.ticket_machine_root) as LinearLayout?) != null) {
                            // the root view has to be a FrameLayout
                            view as FrameLayout
                            // The FrameLayout cast runs only once every child is found; the
                            // binding then gets just the button and the info text.
                            return TicketMachineFragmentBinding(next_btn, ticket_machine_info)
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName supplies the name for the
        // message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    companion object {
        @JvmField
        val INSTANCE = TicketMachineFragmentBinder(1, TicketMachineFragmentBinding::class.java, "bind",
            "bind(Landroid/view/View;)Lno/calvadex/mobile/databinding/TicketMachineFragmentBinding;", 0)
    }
}
