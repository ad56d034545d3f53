/*
 * Finds a view in the ItineraryFlattener's fragment by kind: 0 gives the add-payment-reference
 * button, any other kind the payment-reference group; null when the fragment has no view.
 */
package app.notifications

import android.widget.LinearLayout
import kotlin.jvm.internal.Lambda
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.view.module.ElementButton

class PaymentRefViewLookup(private val owner: ItineraryFlattener, private val kind: Int) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> owner.fragment.view?.findViewById<ElementButton>(R.id.add_payment_ref_btn)
        else -> owner.fragment.view?.findViewById<LinearLayout>(R.id.payment_ref_grp)
    }
}
