package app.model

import android.content.Context
import app.products.model.ProductTemplateDef
import app.ticket.ZoneType
import app.transit.TransitItem
import no.fylkestrafikk.tromsbillett.R
import ticket.TicketValidAreaDetails

/**
 * Where a ticket is valid, as the ticket screens write it: a lead text (e.g. "Gyldig i") and the
 * area itself; toString joins them like ticket.AreaDescription.
 */
class ValidAreaText(val desc: CharSequence, val areaReference: CharSequence) {

    override fun toString(): String = if (desc.isEmpty()) areaReference.toString() else "$desc $areaReference"

    companion object {
        /**
         * The area is the template's all-zones text when the ticket is valid in all zones, else the
         * server's own area text, else the locations by name (first to last; a radius ticket names
         * its centre); compact leaves the zone count out.
         */
        @JvmStatic
        fun create(
            prefix: ValidAreaPrefix, cx: Context, details: TicketValidAreaDetails, compact: Boolean,
            template: ProductTemplateDef,
        ): ValidAreaText {
            val desc = when (prefix) {
                ValidAreaPrefix.VALID_IN -> cx.getString(R.string.valid_area_prefix_valid_in)
            }
            val area = when {
                details.isValidAllZones && template.allZonesDesc.isNotBlank() -> template.allZonesDesc
                details.validArea.isNotBlank() -> details.validArea
                else -> {
                    val names = details.locations.filterIsInstance<TransitItem>()
                        .map { it.zoneName ?: it.stopName ?: "" }.filter { it.isNotBlank() }
                    val places = if (details.zoneType == ZoneType.RADIUS) names.take(1) else names.distinct()
                    val text = places.joinToString(" – ")
                    if (compact || details.numberOfZones <= 0) text
                    else (if (text.isEmpty()) "" else "$text, ") +
                        cx.getString(R.string.valid_area_zone_count, details.numberOfZones)
                }
            }
            return ValidAreaText(desc, area)
        }
    }
}
