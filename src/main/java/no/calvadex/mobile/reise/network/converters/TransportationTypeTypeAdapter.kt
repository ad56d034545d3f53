package no.calvadex.mobile.reise.network.converters

import ab.ItineraryFlattener
import ab.PurchaseViewModel
import no.calvadex.mobile.reise.model.entur.TransportationType

/**
 * Maps TransportationType to and from its integer JSON form.
 */
internal class TransportationTypeTypeAdapter {
    /**
     * Conversion of unknown integers is left to TransportationType.fromInt.
     */
    @ItineraryFlattener
    fun fromJson(transportationType: Int): TransportationType = TransportationType.fromInt(transportationType)

    @PurchaseViewModel
    fun toJson(transportationType: TransportationType): Int = transportationType.value
}
