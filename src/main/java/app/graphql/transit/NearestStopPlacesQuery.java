package app.graphql.transit;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.json.JsonWriter;

import adapters.NearestAdapter;
import app.ticket4.CollectionFactory;
import com.apollographql.apollo3.api.Optional;
import com.apollographql.apollo3.api.Query;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.Optional.Present;
import kotlin.jvm.internal.Intrinsics;
import ticket.TraceIdFactory;

/**
 * Looks up stop places near a point, with an optional result limit.
 */
public final class NearestStopPlacesQuery implements Query {

    /**
     * Kind 3 selects the nearestStopPlaces document in c().
     */
    public static final TraceIdFactory variant = new TraceIdFactory(3, 0);

    public final double latitude;

    public final double longitude;

    /**
     * The field is declared as Optional but constructed from Present. It is never null-checked, yet
     * hashCode dereferences it.
     */
    public final Optional maximumResults;

    public NearestStopPlacesQuery(double latitude, double longitude, Present maximumResults) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.maximumResults = maximumResults;
    }

    @Override
    public final ObjectAdapter a() {
        NearestAdapter nearestAdapter = NearestAdapter.INSTANCE;
        Adapter stringAdapter = Adapters.StringAdapter;
        return new ObjectAdapter(nearestAdapter, false);
    }

    @Override
    public final void b(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Variables are written by a shared helper, which must match $latitude, $longitude and
        // $maximumResults.
        CollectionFactory.writeNearestStopPlacesVariables(writer, customScalarAdapters, this);
    }

    @Override
    public final String c() {
        String s;
        // The shared companion's kind selects which operation document is returned.
        switch (variant.kind) {
            case 2:
                s = "query bikeRentalStationsByBbox($minimumLatitude: Float!, $minimumLongitude: Float!, $maximumLatitude: Float!, $maximumLongitude: Float!) { bikeRentalStationsByBbox(minimumLatitude: $minimumLatitude, minimumLongitude: $minimumLongitude, maximumLatitude: $maximumLatitude, maximumLongitude: $maximumLongitude) { id name bikesAvailable spacesAvailable realtimeOccupancyAvailable allowDropoff networks longitude latitude } }";
                break;
            case 3:
                s = "query nearestStopPlaces($latitude: Float!, $longitude: Float!, $maximumResults: Int) { nearest(latitude: $latitude, longitude: $longitude, filterByPlaceTypes: [stopPlace], maximumResults: $maximumResults, filterByInUse: true) { edges { node { place { __typename ...stopPlaceWithQuaysFragment } distance } } } }  fragment tariffZoneFragment on TariffZone { id name }  fragment stopPlaceFragment on StopPlace { id name description latitude longitude transportMode tariffZones { __typename ...tariffZoneFragment } parent { id } }  fragment quayFragment on Quay { id name latitude longitude description publicCode wheelchairAccessible stopPlace { id description transportMode tariffZones { __typename ...tariffZoneFragment } parent { id description } } }  fragment stopPlaceWithQuaysFragment on StopPlace { __typename ...stopPlaceFragment quays(filterByInUse: true) { __typename ...quayFragment } }";
                break;
            default:
                s = "query stopPlacesInArea($minLat: Float!, $minLon: Float!, $maxLat: Float!, $maxLon: Float!) { stopPlacesByBbox(minimumLatitude: $minLat, minimumLongitude: $minLon, maximumLatitude: $maxLat, maximumLongitude: $maxLon, filterByInUse: true) { __typename ...stopPlaceWithQuaysFragment } }  fragment tariffZoneFragment on TariffZone { id name }  fragment stopPlaceFragment on StopPlace { id name description latitude longitude transportMode tariffZones { __typename ...tariffZoneFragment } parent { id } }  fragment quayFragment on Quay { id name latitude longitude description publicCode wheelchairAccessible stopPlace { id description transportMode tariffZones { __typename ...tariffZoneFragment } parent { id description } } }  fragment stopPlaceWithQuaysFragment on StopPlace { __typename ...stopPlaceFragment quays(filterByInUse: true) { __typename ...quayFragment } }";
                break;
        }
        return s;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NearestStopPlacesQuery)) {
            return false;
        }
        NearestStopPlacesQuery nearestStopPlacesQuery = (NearestStopPlacesQuery) obj;
        // Double.compare gives reflexive equality for NaN coordinates.
        return Double.compare(latitude, nearestStopPlacesQuery.latitude) == 0 && Double.compare(longitude, nearestStopPlacesQuery.longitude) == 0 && Intrinsics.areEqual(maximumResults, nearestStopPlacesQuery.maximumResults);
    }

    @Override
    public final int hashCode() {
        // The fold is latitude, then longitude, then maximumResults, each step multiplied by 31. A
        // null limit throws.
        return maximumResults.hashCode() + ((Double.hashCode(longitude) + (Double.hashCode(latitude) * 31)) * 31);
    }

    @Override
    public final String id() {
        // The identifier is a fixed string paired with the nearestStopPlaces document.
        return "52eefdf0e56ce3b36da0b039e49403f0a768803300714a681afc5ac05752fb36";
    }

    @Override
    public final String name() {
        return "nearestStopPlaces";
    }

    @Override
    public final String toString() {
        return "NearestStopPlacesQuery(latitude=" + latitude + ", longitude=" + longitude + ", maximumResults=" + maximumResults + ')';
    }
}
