package app.graphql.transit;

import adapters.TripAdapter;
import compose.ComposeUpdater;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.Optional;
import com.apollographql.apollo3.api.Query;
import com.apollographql.apollo3.api.json.JsonWriter;
import model.Location2;
import nodes.ComposeNodeHelper;
import kotlin.jvm.internal.Intrinsics;
import scalar.StringAdapter;
import ticket.TravelAgencyRiver;

/**
 * Query object for the singleModeTrip operation; it carries the variables, the response adapter
 * and the document text sent to the server.
 */
public final class SingleModeTripQuery implements Query {
    // Its variant selects which document document() returns.
    public static final TravelAgencyRiver VERSION = new TravelAgencyRiver(4, 0);

    public final Location2 from;
    public final Location2 to;
    public final Object dateTime;
    public final boolean arriveBy;
    public final Optional modes;
    public final Optional numTripPatterns;
    public final Optional walkSpeed;
    public final Optional walkReluctance;

    /**
     * Only the four Optional arguments are null-checked here; from, to and dateTime are stored
     * without a check, yet hashCode dereferences all three, so a null there fails on the first
     * hash.
     */
    public SingleModeTripQuery(Location2 from, Location2 to, String dateTime, boolean arriveBy, Optional modes, Optional numTripPatterns, Optional walkSpeed, Optional walkReluctance) {
        Intrinsics.checkNotNullParameter(modes, "modes");
        Intrinsics.checkNotNullParameter(numTripPatterns, "numTripPatterns");
        Intrinsics.checkNotNullParameter(walkSpeed, "walkSpeed");
        Intrinsics.checkNotNullParameter(walkReluctance, "walkReluctance");
        this.from = from;
        this.to = to;
        this.dateTime = dateTime;
        this.arriveBy = arriveBy;
        this.modes = modes;
        this.numTripPatterns = numTripPatterns;
        this.walkSpeed = walkSpeed;
        this.walkReluctance = walkReluctance;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SingleModeTripQuery)) return false;
        SingleModeTripQuery tripQuery = (SingleModeTripQuery) obj;
        if (!Intrinsics.areEqual(this.from, tripQuery.from)) return false;
        if (!Intrinsics.areEqual(this.to, tripQuery.to)) return false;
        if (!Intrinsics.areEqual(this.dateTime, tripQuery.dateTime)) return false;
        if (this.arriveBy != tripQuery.arriveBy) return false;
        if (!Intrinsics.areEqual(this.modes, tripQuery.modes)) return false;
        if (!Intrinsics.areEqual(this.numTripPatterns, tripQuery.numTripPatterns)) return false;
        if (!Intrinsics.areEqual(this.walkSpeed, tripQuery.walkSpeed)) return false;
        return Intrinsics.areEqual(this.walkReluctance, tripQuery.walkReluctance);
    }

    public int hashCode() {
        // Standard 31-multiplier chain over every field in declaration order; arriveBy is folded
        // in through addBooleanHash between dateTime and modes, so reordering fields changes every
        // hash.
        return (((((ComposeNodeHelper.addBooleanHash(this.arriveBy, ((((this.from.hashCode() * 31) + this.to.hashCode()) * 31) + this.dateTime.hashCode()) * 31, 31) + this.modes.hashCode()) * 31) + this.numTripPatterns.hashCode()) * 31) + this.walkSpeed.hashCode()) * 31 + this.walkReluctance.hashCode();
    }

    @Override
    public String id() {
        // Fixed operation id string; it is returned as is and must stay paired with the document
        // text this class sends.
        return "84971a72070a69f53b54b3decadbc34e9d0efc73b2867e4d5cce819b60ca07c3";
    }

    @Override
    public String name() {
        return "singleModeTrip";
    }

    public String toString() {
        return "SingleModeTripQuery(from=" + this.from + ", to=" + this.to + ", dateTime=" + this.dateTime + ", arriveBy=" + this.arriveBy + ", modes=" + this.modes + ", numTripPatterns=" + this.numTripPatterns + ", walkSpeed=" + this.walkSpeed + ", walkReluctance=" + this.walkReluctance + ")";
    }

    @Override
    public ObjectAdapter adapter() {
        TripAdapter dataAdapter = TripAdapter.INSTANCE;
        // Loads the built-in string adapter; the value is not used.
        StringAdapter stringAdapter = Adapters.StringAdapter;
        // The false flag is passed to ObjectAdapter along with the trip adapter; keep it unchanged
        // unless the adapter's meaning of that flag is known.
        return new ObjectAdapter(dataAdapter, false);
    }

    @Override
    public void serializeVariables(JsonWriter jsonWriter, CustomScalarAdapters adapterContext) {
        // The name reported on a null context is "customScalarAdapters", not the parameter's own
        // name.
        Intrinsics.checkNotNullParameter(adapterContext, "customScalarAdapters");
        ComposeUpdater.writeSingleModeTripVariables(jsonWriter, adapterContext, this);
    }

    @Override
    public String document() {
        // VERSION is built with variant 4, so case 4 is the branch taken; the other branches
        // return different operations.
        switch(VERSION.variant){
            case 3:
             return "query getSituation($situationNumber: String!) { situation(situationNumber: $situationNumber) { __typename ...situationFragment } }  fragment multilingualStringFragment on MultilingualString { value language }  fragment situationFragment on PtSituationElement { id situationNumber summary { __typename ...multilingualStringFragment } description { __typename ...multilingualStringFragment } advice { __typename ...multilingualStringFragment } lines { id publicCode transportMode } quays { id name stopPlace { id name parent { id name } } } stopPlaces { id name } validityPeriod { startTime endTime } infoLinks { uri label } }";
            case 4:
                // Defaults declared here apply when a variable is omitted: one trip pattern, walk
                // speed 1.3, walk reluctance 4.0.
                return "query singleModeTrip($from: Location!, $to: Location!, $dateTime: DateTime!, $arriveBy: Boolean!, $modes: Modes, $numTripPatterns: Int = 1 , $walkSpeed: Float = 1.3 , $walkReluctance: Float = 4.0 ) { trip(from: $from, to: $to, dateTime: $dateTime, arriveBy: $arriveBy, modes: $modes, numTripPatterns: $numTripPatterns, walkSpeed: $walkSpeed, walkReluctance: $walkReluctance) { tripPatterns { expectedStartTime expectedEndTime duration legs { aimedStartTime aimedEndTime mode distance pointsOnLink { points } } } } }";
            default:
                // This fallback asks for 8 trip patterns by default and sends transferPenalty as a
                // fixed 0.
                return "query trips($from: Location!, $to: Location!, $dateTime: DateTime!, $searchWindow: Int, $arriveBy: Boolean!, $modes: Modes, $minimumTransferTime: Int, $banned: InputBanned, $whiteListed: InputWhiteListed, $numTripPatterns: Int = 8 , $walkSpeed: Float = 1.3 , $walkReluctance: Float = 4.0 ) { trip(from: $from, to: $to, dateTime: $dateTime, searchWindow: $searchWindow, arriveBy: $arriveBy, modes: $modes, transferSlack: $minimumTransferTime, banned: $banned, whiteListed: $whiteListed, numTripPatterns: $numTripPatterns, walkReluctance: $walkReluctance, walkSpeed: $walkSpeed, transferPenalty: 0) { tripPatterns { expectedStartTime expectedEndTime duration legs { aimedStartTime expectedStartTime aimedEndTime expectedEndTime mode realtime distance serviceJourney { __typename ...serviceJourneyFragment } pointsOnLink { points } fromEstimatedCall { __typename ...estimatedCallWithQuayFragment } toEstimatedCall { __typename ...estimatedCallWithQuayFragment } intermediateEstimatedCalls { __typename ...estimatedCallWithQuayFragment } situations { __typename ...situationFragment } } } } }  fragment multilingualStringFragment on MultilingualString { value language }  fragment situationFragment on PtSituationElement { id situationNumber summary { __typename ...multilingualStringFragment } description { __typename ...multilingualStringFragment } advice { __typename ...multilingualStringFragment } lines { id publicCode transportMode } quays { id name stopPlace { id name parent { id name } } } stopPlaces { id name } validityPeriod { startTime endTime } infoLinks { uri label } }  fragment lineFragment on Line { id publicCode transportMode presentation { colour textColour } notices { id text publicCode } authority { id name } situations { __typename ...situationFragment } }  fragment serviceJourneyFragment on ServiceJourney { id privateCode line { __typename ...lineFragment } situations { __typename ...situationFragment } wheelchairAccessible notices { id text publicCode } }  fragment estimatedCallFragment on EstimatedCall { quay { id } aimedArrivalTime expectedArrivalTime actualArrivalTime aimedDepartureTime expectedDepartureTime actualDepartureTime realtime forBoarding forAlighting cancellation date destinationDisplay { frontText } situations { __typename ...situationFragment } notices { id text publicCode } }  fragment tariffZoneFragment on TariffZone { id name }  fragment quayFragment on Quay { id name latitude longitude description publicCode wheelchairAccessible stopPlace { id description transportMode tariffZones { __typename ...tariffZoneFragment } parent { id description } } }  fragment estimatedCallWithQuayFragment on EstimatedCall { __typename ...estimatedCallFragment quay { __typename ...quayFragment } }";
        }
    }
}
