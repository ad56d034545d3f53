/*
 * Turns map-related query results into app models through one function type, with the branch
 * chosen by a numeric kind. The constructor is private, so only the companion instances exist, and
 * each fixes the input type, the output type and the branch that invoke takes. The result is cast
 * to R unchecked, so a wrong input type fails either at the cast inside a branch or at the caller.
 */
package no.calvadex.mobile.reise.map

import app.transit.CachedSelection
import com.apollographql.apollo3.api.ApolloResponse
import com.google.android.gms.maps.model.LatLng
import no.calvadex.mobile.reise.model.entur.BikeRack
import no.calvadex.mobile.reise.model.entur.SalePoint
import no.calvadex.mobile.reise.model.entur.SalePointResponse
import no.calvadex.mobile.reise.model.entur.StopPlace
import app.graphql.transit.Data
import queries.StopPlaceNode
import app.graphql.transit.StopPlacesByBboxData

internal class EntityMapper<in T, out R> private constructor(private val kind: Int) : (T) -> R {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(source: T) = when (kind) {
        // Returns Unit and discards the input.
        0 -> {
        }
        1 -> mapBikeRacks(source as ApolloResponse<Data>)
        2 -> mapSalePoints(source as List<SalePointResponse>)
        // Both kinds return the same list object they receive.
        3, 4 -> source
        5 -> mapResponse(source as ApolloResponse<StopPlacesByBboxData>)
        else -> (source as StopPlaceNode).run { StopPlace(stopPlace) }
    } as R

    private fun mapResponse(response: ApolloResponse<StopPlacesByBboxData>) =
        response.data?.stopPlacesByBbox

    /**
     * Null when the response has no data or no bike rack list, and any null rack, coordinate or
     * count throws. totalCount adds bikes and free spaces, so 3 bikes and 7 spaces give 10. Street
     * and place names stay empty.
     */
    private fun mapBikeRacks(response: ApolloResponse<Data>) = response.data
        ?.bikeRackStationsByBbox
        ?.map { bikeRack ->
            bikeRack!!.run {
                BikeRack(
                    id = id,
                    name = name,
                    streetName = "",
                    placeName = "",
                    position = LatLng(latitude!!, longitude!!),
                    totalCount = (bikesAvailable!! + spacesAvailable!!).toLong(),
                    bikesAvailableCount = bikesAvailable!!.toLong(),
                    docksAvailableCount = spacesAvailable!!,
                    isInstalled = true
                )
            }
        }

    /**
     * Missing text fields become empty strings and a missing latitude becomes 0.0; lon is passed
     * through as is.
     */
    private fun mapSalePoints(entity: List<SalePointResponse>) = entity.map { point ->
        point.run {
            SalePoint(
                id = id ?: "",
                name = name ?: "",
                address = address ?: "",
                county = county ?: "",
                position = LatLng(lat ?: 0.0, lon),
                postalCode = postalCode ?: "",
                municipality = municipality ?: ""
            )
        }
    }

    companion object {
        val DISCARD_RESULT = EntityMapper<CachedSelection, Unit>(0)
        val BIKE_RACK = EntityMapper<ApolloResponse<Data>, List<BikeRack>?>(1)
        val SALE_POINT = EntityMapper<List<SalePointResponse>, List<SalePoint>>(2)
        val IDENTITY = EntityMapper<List<Any?>, List<Any?>>(3)
        val IDENTITY_COPY = EntityMapper<List<Any?>, List<Any?>>(4)
        val BIKE_RACK_LIST = EntityMapper<ApolloResponse<StopPlacesByBboxData>, Any?>(5)
        val STOP_PLACE = EntityMapper<StopPlaceNode, StopPlace>(6)
    }
}
