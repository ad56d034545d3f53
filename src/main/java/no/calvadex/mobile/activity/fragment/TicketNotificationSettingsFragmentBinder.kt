/*
 * Builds a binding for the ticket notification settings screen from an inflated root; the type is
 * CardNotificationBinding imported under an alias. It checks three children in order and keeps two
 * of them. The root must be a ScrollView. INSTANCE is a shared function reference whose signature
 * names CardNotificationBinding directly.
 */
package no.calvadex.mobile.activity.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import functions.Callback
import kotlin.jvm.internal.FunctionReferenceImpl
import no.fylkestrafikk.tromsbillett.R
import app.ui.binding.CardNotificationBinding as TicketNotificationSettingsFragmentBinding
import no.calvadex.mobile.view.module.CardNotificationPanel
import util.Views

class TicketNotificationSettingsFragmentBinder(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Callback {

    /**
     * id is updated before each lookup. For example, if list_grp is absent, layout_root passes and
     * the message reports R.id.list_grp.
     */
    override fun invoke(p: Any?): Any? {
        val view = p as View
        // id of the view looked up last, reported when that view is missing
        var id = R.id.layout_root
        // layout_root only needs to exist; the binding receives no reference to it.
        if ((Views.findChildViewById(view, R.id.layout_root) as LinearLayout?) != null) {
            id = R.id.list_grp
            val list_grp = Views.findChildViewById(view, R.id.list_grp) as LinearLayout?
            if (list_grp != null) {
                id = R.id.notification_info_card_pnl
                val notification_info_card_pnl = Views.findChildViewById(view, R.id.notification_info_card_pnl) as CardNotificationPanel?
                if (notification_info_card_pnl != null) {
                    // the root view has to be a ScrollView
                    view as ScrollView
                    // The ScrollView cast runs only after all three lookups succeed, so a missing
                    // child is reported before a wrong root type.
                    return TicketNotificationSettingsFragmentBinding(list_grp, notification_info_card_pnl)
                }
            }
        }
        // Reached only when a lookup returned null; the resource name makes the id readable.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    companion object {
        @JvmField
        val INSTANCE = TicketNotificationSettingsFragmentBinder(1, TicketNotificationSettingsFragmentBinding::class.java, "bind",
            "bind(Landroid/view/View;)Lapp/ui/binding/CardNotificationBinding;", 0)
    }
}
