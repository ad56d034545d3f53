/*
 * Binds the third-party launcher layout by looking up ten child IDs one by one from the root View,
 * each lookup nested inside the previous success. It returns a ThirdPartyLauncherFragmentBinding
 * built from eight of those views. A null at any step leaves i holding that step's ID, whose
 * resource name goes into the thrown NullPointerException. Callers reach invoke through the BINDER
 * instance.
 */
package no.calvadex.mobile.activity.fragment

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.ui.binding.ThirdPartyLauncherFragmentBinding
import functions.Callback
import kotlin.jvm.internal.FunctionReferenceImpl
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.view.SameHeightLinearLayout
import no.calvadex.mobile.view.module.ClickableRow

class ThirdPartyLauncherBinder(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(
		arity,
		owner,
		name,
		signature,
		flags
), Callback {
	override fun invoke (p0: Any?): ThirdPartyLauncherFragmentBinding {
		val p0 = p0 as View
		var i = R.id.content_grp
		val contentGrp = p0.findViewById<LinearLayout>(R.id.content_grp)
		if (contentGrp != null) {
			i = R.id.from_stop_txt
			val fromStopTxt = p0.findViewById<TextView>(R.id.from_stop_txt)
			if (fromStopTxt != null) {
				i = R.id.from_zone_txt
				val fromZoneTxt = p0.findViewById<TextView>(R.id.from_zone_txt)
				if (fromZoneTxt != null) {
					i = R.id.layout_root
					// layout_root and, further down, textView are checked for presence only and
					// are left out of the binding.
					if (p0.findViewById<FrameLayout>(R.id.layout_root) != null) {
						i = R.id.product_types_grp
						val productTypesGrp = p0.findViewById<SameHeightLinearLayout>(R.id.product_types_grp)
						if (productTypesGrp != null) {
							i = R.id.secondary_tickets_btn
							val secondaryTicketsBtn = p0.findViewById<ClickableRow>(R.id.secondary_tickets_btn)
							if (secondaryTicketsBtn != null) {
								i = R.id.start_time_txt
								val startTimeTxt = p0.findViewById<TextView>(R.id.start_time_txt)
								if (startTimeTxt != null) {
									i = R.id.textView
									if (p0.findViewById<TextView>(R.id.textView) != null) {
										i = R.id.to_stop_txt
										val toStopTxt = p0.findViewById<TextView>(R.id.to_stop_txt)
										if (toStopTxt != null) {
											i = R.id.to_zone_txt
											val toZoneTxt = p0.findViewById<TextView>(R.id.to_zone_txt)
											if (toZoneTxt != null) {
												// The root must itself be a ScrollView; otherwise a
												// ClassCastException is thrown after every lookup
												// has succeeded.
												p0 as ScrollView
												return ThirdPartyLauncherFragmentBinding(
														contentGrp,
														fromStopTxt,
														fromZoneTxt,
														productTypesGrp,
														secondaryTicketsBtn,
														startTimeTxt,
														toStopTxt,
														toZoneTxt
												)
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Example: if every view up to secondary_tickets_btn exists but start_time_txt does not, i
		// is R.id.start_time_txt here, and the message names that view.
		val resourceName = p0.resources.getResourceName(i)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}
	companion object {
		/**
		 * A single shared instance; its arity 1, owner class and bind signature describe it as a
		 * reference to a one-argument bind function.
		 */
		@JvmField
		val BINDER = ThirdPartyLauncherBinder(
				1,
				ThirdPartyLauncherFragmentBinding::class.java,
				"bind",
				"bind(Landroid/view/View;)Lno/calvadex/mobile/databinding/ThirdPartyLauncherFragmentBinding;",
				0
		)
	}
}
