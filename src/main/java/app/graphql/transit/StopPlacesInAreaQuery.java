package app.graphql.transit;

import adapters.StopPlacesByBboxAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.Query;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import scalar.StringAdapter;
import ticket.TraceIdFactory;
import views.ViewHelper;

/**
 * Query object for stop places inside a latitude/longitude box; all four bounds are sent as
 * required Float variables.
 */
public final class StopPlacesInAreaQuery implements Query {
    // Its variant selects which document document() returns.
    public static final TraceIdFactory VERSION = new TraceIdFactory(4, 0);

    public final double minLat;
    public final double minLon;
    public final double maxLat;
    public final double maxLon;

    /**
     * No ordering check is made, so a minimum above its maximum is passed through unchanged.
     */
    public StopPlacesInAreaQuery(
            double minLat,
            double minLon,
            double maxLat,
            double maxLon
    ) {
        this.minLat = minLat;
        this.minLon = minLon;
        this.maxLat = maxLat;
        this.maxLon = maxLon;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof StopPlacesInAreaQuery)) return false;
        StopPlacesInAreaQuery stopPlacesInAreaQuery = (StopPlacesInAreaQuery) obj;
        // Double.compare makes NaN equal to NaN and treats 0.0 and -0.0 as different, which keeps
        // equals consistent with Double.hashCode.
        if (Double.compare(this.minLat, stopPlacesInAreaQuery.minLat) != 0) return false;
        if (Double.compare(this.minLon, stopPlacesInAreaQuery.minLon) != 0) return false;
        if (Double.compare(this.maxLat, stopPlacesInAreaQuery.maxLat) != 0) return false;
        return Double.compare(this.maxLon, stopPlacesInAreaQuery.maxLon) == 0;
    }

    public int hashCode() {
        // Hash combines the bounds in order minLat, minLon, maxLat, maxLon with multiplier 31.
        return (((((Double.hashCode(this.minLat) * 31) + Double.hashCode(this.minLon)) * 31) + Double.hashCode(this.maxLat)) * 31) + Double.hashCode(this.maxLon);
    }

    @Override
    public String id() {
        return "83dba7cde158273475e61396db93c4dae957bdf12ccc9e229d063ac7db860c3e";
    }

    @Override
    public String name() {
        return "stopPlacesInArea";
    }

    public String toString() {
        return "StopPlacesInAreaQuery(minLat=" + this.minLat + ", minLon=" + this.minLon + ", maxLat=" + this.maxLat + ", maxLon=" + this.maxLon + ")";
    }

    @Override
    public ObjectAdapter adapter() {
        StopPlacesByBboxAdapter dataAdapter = StopPlacesByBboxAdapter.INSTANCE;
        // Loads the built-in string adapter; the value is not used.
        StringAdapter stringAdapter = Adapters.StringAdapter;
        // Responses are read through the stop-places-by-bbox adapter.
        return new ObjectAdapter(dataAdapter, false);
    }

    @Override
    public void serializeVariables(JsonWriter jsonWriter, CustomScalarAdapters adapterContext) {
        Intrinsics.checkNotNullParameter(adapterContext, "customScalarAdapters");
        ViewHelper.writeStopPlacesInAreaVariables(jsonWriter, adapterContext, this);
    }

    @Override
    public String document() {
        // VERSION has variant 4, which matches no case, so the default stopPlacesInArea document
        // is returned.
        switch(VERSION.variant){
            case 2:
                return "query bikeRentalStationsByBbox($minimumLatitude: Float!, $minimumLongitude: Float!, $maximumLatitude: Float!, $maximumLongitude: Float!) { bikeRentalStationsByBbox(minimumLatitude: $minimumLatitude, minimumLongitude: $minimumLongitude, maximumLatitude: $maximumLatitude, maximumLongitude: $maximumLongitude) { id name bikesAvailable spacesAvailable realtimeOccupancyAvailable allowDropoff networks longitude latitude } }";
            case 3:
                return "query nearestStopPlaces($latitude: Float!, $longitude: Float!, $maximumResults: Int) { nearest(latitude: $latitude, longitude: $longitude, filterByPlaceTypes: [stopPlace], maximumResults: $maximumResults, filterByInUse: true) { edges { node { place { __typename ...stopPlaceWithQuaysFragment } distance } } } }  fragment tariffZoneFragment on TariffZone { id name }  fragment stopPlaceFragment on StopPlace { id name description latitude longitude transportMode tariffZones { __typename ...tariffZoneFragment } parent { id } }  fragment quayFragment on Quay { id name latitude longitude description publicCode wheelchairAccessible stopPlace { id description transportMode tariffZones { __typename ...tariffZoneFragment } parent { id description } } }  fragment stopPlaceWithQuaysFragment on StopPlace { __typename ...stopPlaceFragment quays(filterByInUse: true) { __typename ...quayFragment } }";
            default:
                // filterByInUse is true on both the stop places and their quays, so unused stops
                // and quays are left out.
                return "query stopPlacesInArea($minLat: Float!, $minLon: Float!, $maxLat: Float!, $maxLon: Float!) { stopPlacesByBbox(minimumLatitude: $minLat, minimumLongitude: $minLon, maximumLatitude: $maxLat, maximumLongitude: $maxLon, filterByInUse: true) { __typename ...stopPlaceWithQuaysFragment } }  fragment tariffZoneFragment on TariffZone { id name }  fragment stopPlaceFragment on StopPlace { id name description latitude longitude transportMode tariffZones { __typename ...tariffZoneFragment } parent { id } }  fragment quayFragment on Quay { id name latitude longitude description publicCode wheelchairAccessible stopPlace { id description transportMode tariffZones { __typename ...tariffZoneFragment } parent { id description } } }  fragment stopPlaceWithQuaysFragment on StopPlace { __typename ...stopPlaceFragment quays(filterByInUse: true) { __typename ...quayFragment } }";
        }
    }
}
