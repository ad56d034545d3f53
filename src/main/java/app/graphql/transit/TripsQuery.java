/*
 * Describes one trip-planning GraphQL operation for the Apollo client. It carries the request
 * variables and supplies the query text, operation id and name. It also hands Apollo the response
 * adapter and the variables adapter. Unset optional variables are held as Absent rather than null,
 * so every Optional field is expected to be non-null. Equality and hashing cover all twelve
 * variables, so two instances built from the same inputs are equal and hash alike.
 */
package app.graphql.transit;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.ObjectType;
import java.io.IOException;

import adapters.TripQueryAdapter;

import com.apollographql.apollo3.api.Optional.Absent;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.Optional;
import com.apollographql.apollo3.api.Optional.Present;
import com.apollographql.apollo3.api.Query;

import kotlin.jvm.internal.Intrinsics;

import com.apollographql.apollo3.api.json.JsonWriter;

import model.Location2;

import com.apollographql.apollo3.api.Adapter;



public final class TripsQuery implements Query {
    /**
     * from and to are mandatory locations, and hashCode dereferences them without a null check.
     */
    public final Location2 from;
    public final Location2 to;
    /**
     * The constructor receives a String here, kept as Object; it fills the required $dateTime
     * variable.
     */
    public final Object dateTime;
    public final Optional searchWindow;
    public final boolean arriveBy;
    /**
     * The constructor takes modes, minimumTransferTime, walkSpeed and walkReluctance as Present,
     * so those four always carry a value. searchWindow, banned and numTripPatterns may be Absent.
     */
    public final Optional<model.Modes> modes;
    public final Optional minimumTransferTime;
    public final Optional banned;
    /**
     * No constructor parameter feeds this field; it is always Absent.
     */
    public final Optional whiteListed;
    public final Optional numTripPatterns;
    public final Optional walkSpeed;
    public final Optional walkReluctance;
    /**
     * Its kind decides which query text document() returns.
     */
    public static final OperationCompanion VERSION = new OperationCompanion(5, 0);

    public TripsQuery(Location2 from, Location2 to, String dateTime, Optional searchWindow, boolean arriveBy, Present modes, Present minimumTransferTime, Optional banned, Optional numTripPatterns, Present walkSpeed, Present walkReluctance) {
        Optional absent;
        // Absent is assigned up front, so whiteListed ends up unset whatever the caller passes.
        absent = Absent.INSTANCE;
        this.from = from;
        this.to = to;
        this.dateTime = dateTime;
        this.searchWindow = searchWindow;
        this.arriveBy = arriveBy;
        this.modes = modes;
        this.minimumTransferTime = minimumTransferTime;
        this.banned = banned;
        this.whiteListed = absent;
        this.numTripPatterns = numTripPatterns;
        this.walkSpeed = walkSpeed;
        this.walkReluctance = walkReluctance;
    }

    @Override
    public final ObjectAdapter adapter() {
        TripQueryAdapter adapter = TripQueryAdapter.INSTANCE;

        Adapter stringAdapter = Adapters.StringAdapter;

        // Wraps the shared response adapter singleton with buffering turned off. A new wrapper is
        // built on every call.
        return new ObjectAdapter(adapter, false);
    }

    @Override
    public final void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Only the scalar adapters are null-checked. The writer goes straight to the variables
        // adapter, which is handed this instance as the variable source.
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        adapters.TripsQuery_VariablesAdapter.INSTANCE.serializeVariables(writer, customScalarAdapters, this);
    }

    @Override
    public final String id() {
        // Constant operation id, identical for every instance whatever its variables.
        return "185d266fee7a1b08b0c0f5f27439d5d67599d77b8e8b9742b48172f94bc52816";
    }

    @Override
    public final String document() {
        String version;
        // Picks one of three texts. Kind 3 selects a situation lookup by number. Kind 4 selects a
        // single-mode trip query returning only times, mode, distance and geometry. Any other kind
        // selects the full trips query with its fragments.
        int i = VERSION.kind;
        if (i != 3) {
            if (i == 4) {
                // Here numTripPatterns defaults to 1 instead of 8. The server applies the 1.3 walk
                // speed and 4.0 reluctance defaults when those variables are not sent.
                version = "query singleModeTrip($from: Location!, $to: Location!, $dateTime: DateTime!, $arriveBy: Boolean!, $modes: Modes, $numTripPatterns: Int = 1 , $walkSpeed: Float = 1.3 , $walkReluctance: Float = 4.0 ) { trip(from: $from, to: $to, dateTime: $dateTime, arriveBy: $arriveBy, modes: $modes, numTripPatterns: $numTripPatterns, walkSpeed: $walkSpeed, walkReluctance: $walkReluctance) { tripPatterns { expectedStartTime expectedEndTime duration legs { aimedStartTime aimedEndTime mode distance pointsOnLink { points } } } } }";
            } else {
                // The defaults written here (8 trip patterns, 1.3 walk speed, 4.0 walk reluctance)
                // apply on the server when the variable is omitted. minimumTransferTime is passed
                // as the server's transferSlack argument. transferPenalty is fixed at 0 in the
                // text rather than exposed as a variable.
                version = "query trips($from: Location!, $to: Location!, $dateTime: DateTime!, $searchWindow: Int, $arriveBy: Boolean!, $modes: Modes, $minimumTransferTime: Int, $banned: InputBanned, $whiteListed: InputWhiteListed, $numTripPatterns: Int = 8 , $walkSpeed: Float = 1.3 , $walkReluctance: Float = 4.0 ) { trip(from: $from, to: $to, dateTime: $dateTime, searchWindow: $searchWindow, arriveBy: $arriveBy, modes: $modes, transferSlack: $minimumTransferTime, banned: $banned, whiteListed: $whiteListed, numTripPatterns: $numTripPatterns, walkReluctance: $walkReluctance, walkSpeed: $walkSpeed, transferPenalty: 0) { tripPatterns { expectedStartTime expectedEndTime duration legs { aimedStartTime expectedStartTime aimedEndTime expectedEndTime mode realtime distance serviceJourney { __typename ...serviceJourneyFragment } pointsOnLink { points } fromEstimatedCall { __typename ...estimatedCallWithQuayFragment } toEstimatedCall { __typename ...estimatedCallWithQuayFragment } intermediateEstimatedCalls { __typename ...estimatedCallWithQuayFragment } situations { __typename ...situationFragment } } } } }  fragment multilingualStringFragment on MultilingualString { value language }  fragment situationFragment on PtSituationElement { id situationNumber summary { __typename ...multilingualStringFragment } description { __typename ...multilingualStringFragment } advice { __typename ...multilingualStringFragment } lines { id publicCode transportMode } quays { id name stopPlace { id name parent { id name } } } stopPlaces { id name } validityPeriod { startTime endTime } infoLinks { uri label } }  fragment lineFragment on Line { id publicCode transportMode presentation { colour textColour } notices { id text publicCode } authority { id name } situations { __typename ...situationFragment } }  fragment serviceJourneyFragment on ServiceJourney { id privateCode line { __typename ...lineFragment } situations { __typename ...situationFragment } wheelchairAccessible notices { id text publicCode } }  fragment estimatedCallFragment on EstimatedCall { quay { id } aimedArrivalTime expectedArrivalTime actualArrivalTime aimedDepartureTime expectedDepartureTime actualDepartureTime realtime forBoarding forAlighting cancellation date destinationDisplay { frontText } situations { __typename ...situationFragment } notices { id text publicCode } }  fragment tariffZoneFragment on TariffZone { id name }  fragment quayFragment on Quay { id name latitude longitude description publicCode wheelchairAccessible stopPlace { id description transportMode tariffZones { __typename ...tariffZoneFragment } parent { id description } } }  fragment estimatedCallWithQuayFragment on EstimatedCall { __typename ...estimatedCallFragment quay { __typename ...quayFragment } }";
            }
        } else {
            version = "query getSituation($situationNumber: String!) { situation(situationNumber: $situationNumber) { __typename ...situationFragment } }  fragment multilingualStringFragment on MultilingualString { value language }  fragment situationFragment on PtSituationElement { id situationNumber summary { __typename ...multilingualStringFragment } description { __typename ...multilingualStringFragment } advice { __typename ...multilingualStringFragment } lines { id publicCode transportMode } quays { id name stopPlace { id name parent { id name } } } stopPlaces { id name } validityPeriod { startTime endTime } infoLinks { uri label } }";
        }
        return version;
    }

    @Override
    public final String name() {
        // Matches the operation name in the full trips text.
        return "trips";
    }

    /**
     * Compares all twelve variables in declaration order. arriveBy is compared as a primitive; the
     * rest use null-safe equality, so Present and Absent wrappers compare by their own equals.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TripsQuery)) {
            return false;
        }
        TripsQuery tripsQuery = (TripsQuery) other;
        if (!Intrinsics.areEqual(this.from, tripsQuery.from)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.to, tripsQuery.to)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dateTime, tripsQuery.dateTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.searchWindow, tripsQuery.searchWindow)) {
            return false;
        }
        if (this.arriveBy != tripsQuery.arriveBy) {
            return false;
        }
        if (!Intrinsics.areEqual(this.modes, tripsQuery.modes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.minimumTransferTime, tripsQuery.minimumTransferTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.banned, tripsQuery.banned)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.whiteListed, tripsQuery.whiteListed)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.numTripPatterns, tripsQuery.numTripPatterns)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.walkSpeed, tripsQuery.walkSpeed)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.walkReluctance, tripsQuery.walkReluctance)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Same 31-multiplier fold in the same field order as equals, with arriveBy contributing
        // Boolean.hashCode: 1231 for true and 1237 for false. No field is null-guarded, so any
        // null field throws here.
        int iHashCode = this.from.hashCode() * 31;
        int iHashCode2 = this.to.hashCode();
        int iHashCode3 = (this.dateTime.hashCode() + ((iHashCode + iHashCode2) * 31)) * 31;
        int optionalHashCode = this.searchWindow.hashCode();
        int iG = ((optionalHashCode + iHashCode3) * 31 + Boolean.hashCode(this.arriveBy)) * 31;
        int optionalHashCode2 = this.modes.hashCode();
        int iHashCode4 = (optionalHashCode2 + iG) * 31;
        int optionalHashCode3 = this.minimumTransferTime.hashCode();
        int iHashCode5 = (optionalHashCode3 + iHashCode4) * 31;
        int optionalHashCode4 = this.banned.hashCode();
        int iHashCode6 = (optionalHashCode4 + iHashCode5) * 31;
        int optionalHashCode5 = this.whiteListed.hashCode();
        int iHashCode7 = (optionalHashCode5 + iHashCode6) * 31;
        int optionalHashCode6 = this.numTripPatterns.hashCode();
        int iHashCode8 = (optionalHashCode6 + iHashCode7) * 31;
        int optionalHashCode7 = this.walkSpeed.hashCode();
        int iHashCode9 = (optionalHashCode7 + iHashCode8) * 31;
        int optionalHashCode8 = this.walkReluctance.hashCode();
        return optionalHashCode8 + iHashCode9;
    }

    @Override
    public final String toString() {
        // Renders every variable, with Optional fields printed through their own toString.
        StringBuilder stringBuilder = new StringBuilder("TripsQuery(from=");
        stringBuilder.append(this.from);
        stringBuilder.append(", to=");
        stringBuilder.append(this.to);
        stringBuilder.append(", dateTime=");
        stringBuilder.append(this.dateTime);
        stringBuilder.append(", searchWindow=");
        stringBuilder.append(this.searchWindow);
        stringBuilder.append(", arriveBy=");
        stringBuilder.append(this.arriveBy);
        stringBuilder.append(", modes=");
        stringBuilder.append(this.modes);
        stringBuilder.append(", minimumTransferTime=");
        stringBuilder.append(this.minimumTransferTime);
        stringBuilder.append(", banned=");
        stringBuilder.append(this.banned);
        stringBuilder.append(", whiteListed=");
        stringBuilder.append(this.whiteListed);
        stringBuilder.append(", numTripPatterns=");
        stringBuilder.append(this.numTripPatterns);
        stringBuilder.append(", walkSpeed=");
        stringBuilder.append(this.walkSpeed);
        stringBuilder.append(", walkReluctance=");
        stringBuilder.append(this.walkReluctance);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    @Override
    public final CompiledField rootField() {
        // The root field is named data, has type Query, and carries no selections or arguments.
        return new CompiledField.Builder("data", new ObjectType.Builder("Query").build()).build();
    }
}
