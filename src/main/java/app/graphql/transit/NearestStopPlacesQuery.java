package app.graphql.transit;

import adapters.NearestAdapter;
import app.ticket4.CollectionFactory;
import i6.a0_2;
import i6.b0_2;
import i6.d_2;
import i6.n_2;
import i6.v_2;
import i6.z_2;
import ib.b_2;
import ticket.TraceIdFactory;

/**
 * Looks up stop places near a point, with an optional result limit.
 */
public final class NearestStopPlacesQuery implements b0_2 {

    /**
     * Kind 3 selects the nearestStopPlaces document in c().
     */
    public static final TraceIdFactory variant = new TraceIdFactory(3, 0);

    public final double latitude;

    public final double longitude;

    /**
     * The field is declared as a0_2 but constructed from z_2. It is never null-checked, yet
     * hashCode dereferences it.
     */
    public final a0_2 maximumResults;

    public NearestStopPlacesQuery(double latitude, double longitude, z_2 maximumResults) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.maximumResults = maximumResults;
    }

    @Override
    public final v_2 a() {
        NearestAdapter nearestAdapter = NearestAdapter.INSTANCE;
        r9.e_2 stringAdapter = d_2.a;
        return new v_2(nearestAdapter, false);
    }

    @Override
    public final void b(m6.e_2 writer, n_2 customScalarAdapters) {
        b_2.K(customScalarAdapters, "customScalarAdapters");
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
        return Double.compare(latitude, nearestStopPlacesQuery.latitude) == 0 && Double.compare(longitude, nearestStopPlacesQuery.longitude) == 0 && b_2.q(maximumResults, nearestStopPlacesQuery.maximumResults);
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
