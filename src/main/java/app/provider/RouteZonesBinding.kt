/*
 * Holds the views of the zones tab's layout and adds read-only properties that return the same
 * views under other names, so code written against those names can read this binding unchanged.
 * Each alias is a getter rather than a stored copy, so it always returns the primary field.
 */
package app.provider

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.SeparatorBinding
import no.calvadex.mobile.view.module.LocationRow
import no.calvadex.mobile.view.module.ticketMachine.LabeledNumberPicker

/**
 * View binding of layout route_card_zones (the route card's zones tab). The card reads some views
 * under the merged binding's field names (BikeStageBinding's), given here beside the ids' names.
 */
class RouteZonesBinding(
    val rootView: ViewGroup,
    val frameLayout: FrameLayout,
    val fromZoneGrp: LinearLayout,
    val fromZoneRow: LocationRow,
    val numberOfZonesGrp: LinearLayout,
    val numberOfZonesPicker: LabeledNumberPicker,
    val numberOfZonesSeparator: SeparatorBinding,
    val numberOfZonesTxt: TextView,
    val pickNumberOfZonesSeparator: SeparatorBinding,
    val reverseImg: ImageView,
    val toSeparator: SeparatorBinding,
    val toZoneGrp: LinearLayout,
    val toZoneRow: LocationRow,
    val validAllZonesInfoTxt: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The zone-count stepper. */
    val stageStartsAtView: LabeledNumberPicker get() = numberOfZonesPicker

    /** The line under the stepper. */
    val bikeIconLayer: SeparatorBinding get() = pickNumberOfZonesSeparator

    /** The "number of zones" row, its line, its text and the "valid in all zones" note. */
    val stageStartIndicator: LinearLayout get() = numberOfZonesGrp
    /**
     * These three return the zone-count row's own separator, text and note, so hiding or showing
     * them through these names acts on the numberOfZones and validAllZonesInfo views.
     */
    val startDotsView: SeparatorBinding get() = numberOfZonesSeparator
    val fromTimeView: TextView get() = numberOfZonesTxt
    val timeView: View get() = validAllZonesInfoTxt
}
