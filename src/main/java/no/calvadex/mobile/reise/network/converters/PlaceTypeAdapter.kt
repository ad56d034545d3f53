/*
 * Moshi adapter that turns each parsed IntermediatePlace into one Place subtype, so a Place field
 * is read by first parsing JSON into IntermediatePlace and then passing it to fromJson here. The
 * choice follows a fixed order: the venue layer gives StopPlace, then lowercase categories decide
 * Address, Street or Poi, and anything else becomes Area. Every branch reads id, name and locality
 * as they are, turns a null county into an empty countyId and builds a LatLng from latitude and
 * longitude.
 */
package no.calvadex.mobile.reise.network.converters

import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Locale
import no.calvadex.mobile.reise.graphql.type.TransportMode
import no.calvadex.mobile.reise.model.entur.Address
import no.calvadex.mobile.reise.model.entur.Area
import no.calvadex.mobile.reise.model.entur.Place
import no.calvadex.mobile.reise.model.entur.Poi
import no.calvadex.mobile.reise.model.entur.SearchResponse
import no.calvadex.mobile.reise.model.entur.StopPlace
import no.calvadex.mobile.reise.model.entur.Street

class PlaceTypeAdapter {
    @ToJson
    private fun toJson(place: Place): SearchResponse = SearchResponse()

    @FromJson
    private fun fromJson(place: IntermediatePlace): Place {
        // Lowercased copy of the categories, using the device default locale, for the checks after
        // the venue branch; the list in properties itself stays unchanged.
        val categories = place.properties.category.toTypedArray().apply { forEachIndexed { index, _ -> this[index] = this[index].lowercase(Locale.getDefault())  } }

        return when {
            // The layer test comes first, so a venue listing vegadresse or poi still becomes a
            // StopPlace.
            place.properties.layer == "venue" -> {
                val id = place.properties.id
                val name = place.properties.name
                val county = place.properties.locality
                val countyId = place.properties.county ?: ""
                val coordinates = LatLng(place.latitude, place.longitude)
                val modes = mutableListOf<TransportMode>()

                val lowercaseCategories: List<String> = place.properties.category.map { it.lowercase(Locale.getDefault()) }

                // Modes are added in a fixed order whatever the category order; for example
                // categories railStation and onstreetBus give [bus, rail], and a venue with none
                // of these gives an empty list.
                if (lowercaseCategories.contains("metrostation"))
                    modes += TransportMode.metro
                if (lowercaseCategories.contains("onstreettram"))
                    modes += TransportMode.tram
                if (lowercaseCategories.contains("onstreetbus") || lowercaseCategories.contains("busstation"))
                    modes += TransportMode.bus
                if (lowercaseCategories.contains("railstation"))
                    modes += TransportMode.rail
                if (lowercaseCategories.contains("ferryport")
                    || lowercaseCategories.contains("ferrystop")
                    || lowercaseCategories.contains("harbourstop")
                    || lowercaseCategories.contains("harbourport")
                )
                    modes += TransportMode.water

                StopPlace(id, name, county, countyId, coordinates, modes)
            }

            categories.contains("vegadresse") -> {
                val id = place.properties.id
                val name = place.properties.name
                val county = place.properties.locality
                val countyId = place.properties.county ?: ""
                // The !! makes an address without a street fail with NullPointerException instead
                // of producing an Address.
                val street = place.properties.street!!
                val coordinates = LatLng(place.latitude, place.longitude)

                Address(id, name, street, county, countyId, coordinates)
            }

            categories.contains("street") -> {
                val id = place.properties.id
                val name = place.properties.name
                val county = place.properties.locality
                val countyId = place.properties.county ?: ""
                // As with addresses, a missing street throws here.
                val street = place.properties.street!!
                val coordinates = LatLng(place.latitude, place.longitude)

                Street(id, name, county, countyId, street, coordinates)
            }

            categories.contains("poi") -> {
                val id = place.properties.id
                val name = place.properties.name
                val county = place.properties.locality
                val countyId = place.properties.county ?: ""
                val coordinates = LatLng(place.latitude, place.longitude)

                Poi(id, name, county, countyId, coordinates)
            }

            else -> {
                val id = place.properties.id
                val name = place.properties.name
                val county = place.properties.locality
                val countyId = place.properties.county ?: ""
                val coordinates = LatLng(place.latitude, place.longitude)
                // Area keeps the categories in their original case, not the lowercased copy.
                val categories0 = place.properties.category

                Area(id, name, county, countyId, coordinates, categories0)
            }
        }
    }
}
