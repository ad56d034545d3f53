package no.calvadex.mobile.reise.network.converters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import coordinate.CoordinateComponent

/**
 * Coordinate components travel as JSON strings, not numbers.
 */
class CoordinateComponentTypeAdapter {
    @FromJson fun fromJson(component: String): CoordinateComponent =
        CoordinateComponent(component.toDouble())

    @ToJson fun toJson(component: CoordinateComponent): String = component.toString()
}
