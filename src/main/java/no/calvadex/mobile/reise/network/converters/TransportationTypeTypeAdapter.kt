/*
 * Converts TransportationType to and from its integer JSON form, using fromInt when reading and
 * the value property when writing.
 */
package no.calvadex.mobile.reise.network.converters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import no.calvadex.mobile.reise.model.entur.TransportationType

internal class TransportationTypeTypeAdapter {
    @FromJson
    fun fromJson(transportationType: Int): TransportationType = TransportationType.fromInt(transportationType)

    @ToJson
    fun toJson(transportationType: TransportationType): Int = transportationType.value
}
