/*
 * Creates a ListRestoreFragmentBinding from a root View, which must be a ScrollView, by finding
 * nine child views in a fixed order. Before each lookup i is set to that lookup's ID. When one
 * returns null, the thrown NullPointerException names exactly that view through its resource name.
 */
package no.calvadex.mobile.activity.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.ui.binding.ListRestoreFragmentBinding
import functions.Callback
import kotlin.jvm.internal.FunctionReferenceImpl
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.view.module.CardNotificationPanel
import no.calvadex.mobile.view.module.ElementButton

class ListRestoreBinder(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl (
		arity,
		owner,
		name,
		signature,
		flags
), Callback {
	override fun invoke (p0: Any?): ListRestoreFragmentBinding {
		val p0 = p0 as View
		var i = R.id.call_cs_txt
		val callCsTxt = p0.findViewById<TextView>(R.id.call_cs_txt)
		if (callCsTxt != null) {
			// Example: if call_cs_txt and the card exist but info_txt is missing, i equals
			// R.id.info_txt when the chain breaks, so the message reports info_txt.
			i = R.id.empty_cloud_device_list_card
			val emptyCloudDeviceListCard = p0.findViewById<CardNotificationPanel>(R.id.empty_cloud_device_list_card)
			if (emptyCloudDeviceListCard != null) {
				i = R.id.info_txt
				val infoTxt = p0.findViewById<TextView>(R.id.info_txt)
				if (infoTxt != null) {
					i = R.id.layout_root
					// layout_root, restore_cloud_grp and restore_options must be present, but they
					// are not passed to the binding.
					if (p0.findViewById<LinearLayout>(R.id.layout_root) != null) {
						i = R.id.restore_appid_row
						val restoreAppIdRow = p0.findViewById<ElementButton>(R.id.restore_appid_row)
						if (restoreAppIdRow != null) {
							i = R.id.restore_cloud_device_list_grp
							val restoreCloudDeviceListGrp = p0.findViewById<LinearLayout>(R.id.restore_cloud_device_list_grp)
							if (restoreCloudDeviceListGrp != null) {
								i = R.id.restore_cloud_grp
								if (p0.findViewById<LinearLayout>(R.id.restore_cloud_grp) != null) {
									i = R.id.restore_options
									if (p0.findViewById<LinearLayout>(R.id.restore_options) != null) {
										i = R.id.restore_phone_number_row
										val restorePhoneNumberRow = p0.findViewById<ElementButton>(R.id.restore_phone_number_row)
										if (restorePhoneNumberRow != null) {
											// The cast only checks the type: a root that is not a
											// ScrollView throws ClassCastException even when all
											// the views exist.
											p0 as ScrollView
											return ListRestoreFragmentBinding(
													callCsTxt,
													emptyCloudDeviceListCard,
													infoTxt,
													restoreAppIdRow,
													restoreCloudDeviceListGrp,
													restorePhoneNumberRow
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
		val resourceName = p0.resources.getResourceName(i)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}
	companion object {
		@JvmField
		val BINDER = ListRestoreBinder(
				1,
				ListRestoreFragmentBinding::class.java,
				"bind",
				"bind(Landroid/view/View;)Lno/calvadex/mobile/databinding/ListRestoreFragmentBinding;",
				0
		)
	}
}
