package app.graphql.transit;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.json.JsonWriter;

import adapters.BikeRentalStationsByBboxAdapter;
import com.apollographql.apollo3.api.Query;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import kotlin.jvm.internal.Intrinsics;
import ticket.TraceIdFactory;
import u5.PreferenceUtils;

/**
 * A bounding-box query for bike rental stations. Equality and the hash use all four corner values,
 * so two queries for the same box compare equal.
 */
public final class BikeRentalStationsByBboxQuery implements Query {

    /**
     * A shared static companion. Its kind, 2 here, picks the document that c() returns, so
     * changing the first argument changes the query sent.
     */
    public static final TraceIdFactory variant = new TraceIdFactory(2, 0);

    public final double minimumLatitude;

    public final double minimumLongitude;

    public final double maximumLatitude;

    public final double maximumLongitude;

    /**
     * The corners are stored exactly as given. Nothing checks that the minimum is below the
     * maximum, or that the values are finite.
     */
    public BikeRentalStationsByBboxQuery(double minimumLatitude, double minimumLongitude, double maximumLatitude, double maximumLongitude) {
        this.minimumLatitude = minimumLatitude;
        this.minimumLongitude = minimumLongitude;
        this.maximumLatitude = maximumLatitude;
        this.maximumLongitude = maximumLongitude;
    }

    @Override
    public final ObjectAdapter a() {
        // The data adapter decodes the response. The string adapter is read here but never passed
        // on.
        BikeRentalStationsByBboxAdapter bikeRentalStationsByBboxAdapter = BikeRentalStationsByBboxAdapter.INSTANCE;
        Adapter stringAdapter = Adapters.StringAdapter;
        // The false flag is passed to ObjectAdapter unchanged. Its meaning lies in ObjectAdapter.
        return new ObjectAdapter(bikeRentalStationsByBboxAdapter, false);
    }

    @Override
    public final void b(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Variable writing is handed to a shared helper, which must emit the four names declared
        // in the document.
        PreferenceUtils.writeBikeRentalStationsByBboxVariables(writer, customScalarAdapters, this);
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
        if (!(obj instanceof BikeRentalStationsByBboxQuery)) {
            return false;
        }
        BikeRentalStationsByBboxQuery bikeRentalStationsByBboxQuery = (BikeRentalStationsByBboxQuery) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, so equals
        // stays consistent with hashCode.
        return Double.compare(minimumLatitude, bikeRentalStationsByBboxQuery.minimumLatitude) == 0 && Double.compare(minimumLongitude, bikeRentalStationsByBboxQuery.minimumLongitude) == 0 && Double.compare(maximumLatitude, bikeRentalStationsByBboxQuery.maximumLatitude) == 0 && Double.compare(maximumLongitude, bikeRentalStationsByBboxQuery.maximumLongitude) == 0;
    }

    @Override
    public final int hashCode() {
        // This is the standard 31-multiplier fold in field order, min latitude first. Keep the
        // order in step with equals.
        return Double.hashCode(maximumLongitude) + (Double.hashCode(maximumLatitude) + (Double.hashCode(minimumLongitude) + (Double.hashCode(minimumLatitude) * 31)) * 31) * 31;
    }

    @Override
    public final String id() {
        // The identifier is a fixed string tied to the document text. Edit it only together with
        // that text.
        return "e9e20a44d49d8d7f17c43158d6b78096a1cb22908e8899b4a327bdfa558f066b";
    }

    @Override
    public final String name() {
        return "bikeRentalStationsByBbox";
    }

    @Override
    public final String toString() {
        return "BikeRentalStationsByBboxQuery(minimumLatitude=" + minimumLatitude + ", minimumLongitude=" + minimumLongitude + ", maximumLatitude=" + maximumLatitude + ", maximumLongitude=" + maximumLongitude + ')';
    }
}
