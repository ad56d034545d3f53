/*
 * A base bottom sheet that is added on top of the host activity's content view and later removed
 * from it. A sheet is shown with `show`, or with `showSheet`, which takes a fragment and logs a
 * failed show instead of crashing. When a payment is picked, `notifyPaymentSelected` wraps it in a
 * `PaymentDataEvent`, hands it to the host activity, and then removes the sheet. The companion
 * helpers let subclasses fill the shared header with a title and an optional icon.
 */
package app.payment2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.fragment.controller.ControllerActivity
import app.payment3.PaymentResult
import app.products.model.IconType
import app.service.Logger2
import app.viewutil.loadDrawable
import no.fylkestrafikk.tromsbillett.R

open class PaymentBottomSheet : ControllerActivity() {
    fun showSheet(targetFragment: Fragment) {
        try {
            // The tag is the runtime class name, so each subclass is added under its own tag.
            show(targetFragment.parentFragmentManager, javaClass.name)
        } catch (ex: IllegalStateException) {
            // A plain commit after the host has saved its state throws `IllegalStateException`;
            // that case lands here, so the sheet is simply not shown.
            Logger2.log(TAG, "Could not show bottomsheet", ex)
        }
    }

    /** Shows the sheet over the screen's content (tagged [tag]). */
    fun show(manager: FragmentManager, tag: String) {
        // Uses a plain `commit`, so calling this after the state is saved throws rather than
        // losing the transaction.
        manager.beginTransaction().add(android.R.id.content, this, tag).commit()
    }

    fun dismissAllowingStateLoss() {
        // `commitAllowingStateLoss` lets the removal go through even after the state is saved;
        // `parentFragmentManager` still throws if the sheet is not attached.
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    fun notifyPaymentSelected(payment: PaymentResult) {
        val paymentDataEvent = PaymentDataEvent(payment)
        // The host activity is the only receiver. If it does not implement the listener, this
        // throws before any event is sent or the sheet is removed.
        val listener = activity as? PaymentBottomFragmentListener
            ?: throw IllegalStateException("Activity must implement PaymentBottomFragmentListener")
        listener.onPaymentBottomFragmentEvent(paymentDataEvent)
        // The listener runs first, while the sheet is still attached; removal comes only after it
        // returns.
        dismissAllowingStateLoss()
    }

    companion object {
        val TAG: String = PaymentBottomSheet::class.java.name

        @DrawableRes
        fun findDefaultIconRes(): Int? {
            // Scans in declaration order and returns the resource of the first `IconType` whose
            // code is 190. It returns null when none matches.
            val iconTypes: Array<IconType> = IconType.values()
            val count: Int = iconTypes.size
            for (index in 0 until count) {
                val iconType: IconType = iconTypes[index]
                if (iconType.code == 190) {
                    return iconType.resId
                }
            }
            return null
        }

        fun bindHeader(view: View, titleStringRes: Int, @DrawableRes iconRes: Int?) {
            val image: ImageView = view.requireViewById<ImageView>(R.id.app_icon_img)
            val title: TextView = view.requireViewById<TextView>(R.id.title_txt)
            // A null icon leaves whatever image the layout already sets.
            if (iconRes != null) {
                image.setImageDrawable(loadDrawable(iconRes, view.context))
            }
            // The title resource is resolved through the view's own context.
            title.text = view.context.getString(titleStringRes)
        }
    }
}
