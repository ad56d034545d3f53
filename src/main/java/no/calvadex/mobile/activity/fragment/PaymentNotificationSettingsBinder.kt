package no.calvadex.mobile.activity.fragment

import android.view.View
import android.widget.LinearLayout
import app.ui.binding.LinearLayoutBinding
import no.fylkestrafikk.tromsbillett.R

/**
 * Binds a LinearLayout root holding one required list_grp child.
 */
class PaymentNotificationSettingsBinder : (View) -> LinearLayoutBinding {
    override fun invoke(view: View): LinearLayoutBinding {
        // The root view must be a LinearLayout.
        view as LinearLayout
        // list_grp is looked up below the root, so it must be a descendant distinct from the root
        // view.
        val listGroup = view.findViewById<LinearLayout?>(R.id.list_grp) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.list_grp)}"
        )
        return LinearLayoutBinding(listGroup)
    }

    /**
     * The payment notification screen's delegate (fragmentDelegate(PaymentNotificationSettingsBinder))
     * binds through the companion: the root checked as above, then the screen's whole binding.
     */
    companion object : (View) -> no.calvadex.mobile.databinding.PaymentNotificationSettingsFragmentBinding {
        override fun invoke(view: View): no.calvadex.mobile.databinding.PaymentNotificationSettingsFragmentBinding {
            PaymentNotificationSettingsBinder().invoke(view)
            return no.calvadex.mobile.databinding.PaymentNotificationSettingsFragmentBinding.bind(view)
        }
    }
}
