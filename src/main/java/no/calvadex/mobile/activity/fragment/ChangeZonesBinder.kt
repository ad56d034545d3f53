/*
 * Turns an inflated root View into a ChangeZonesBinding from the info text, the next button and
 * the root itself used as a LinearLayout. Callers go through the shared BINDER instance. The
 * variable i holds the ID being sought, so a missing view produces a NullPointerException that
 * names it.
 */
package no.calvadex.mobile.activity.fragment

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.ButtonLayoutBinding as ChangeZonesBinding
import functions.Callback
import kotlin.jvm.internal.FunctionReferenceImpl
import no.fylkestrafikk.tromsbillett.R

class ChangeZonesBinder(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(
		arity,
		owner,
		name,
		signature,
		flags
	), Callback {
	override fun invoke (p0: Any?): ChangeZonesBinding {
		val p0 = p0 as View
		var i = R.id.change_zones_info_txt
		val changeZonesInfoTxt = p0.findViewById<TextView>(R.id.change_zones_info_txt)
		if (changeZonesInfoTxt != null) {
			// The root is cast before next_btn is checked, so a root that is not a LinearLayout
			// fails with a ClassCastException rather than the missing-view error.
			val root = p0 as LinearLayout
			val nextBtn = p0.findViewById<Button>(R.id.next_btn)
			if (nextBtn != null) {
				return ChangeZonesBinding(
						changeZonesInfoTxt,
						root,
						nextBtn
				)
			}
			i = R.id.next_btn
		}
		val resourceName = p0.resources.getResourceName(i)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}
	companion object {
		@JvmField
		val BINDER = ChangeZonesBinder(
				1,
				ChangeZonesBinding::class.java,
				"bind",
				"bind(Landroid/view/View;)Lno/calvadex/mobile/databinding/ChangeZonesBinding;",
				0
		)
	}
}
