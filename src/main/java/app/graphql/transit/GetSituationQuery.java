/*
 * Describes a GraphQL query that fetches one public transport situation by its situation number,
 * typed so that its response is SituationData. The client reads the operation text from
 * document(), writes the single variable through serializeVariables and parses the response with
 * the adapter from adapter(). The static companion is shared by all instances, and its kind picks
 * the text document() returns; with kind 3 that is the getSituation text. Equality, hashing and
 * toString depend only on situationNumber.
 */
package app.graphql.transit;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.ObjectType;
import java.io.IOException;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.json.JsonWriter;

import adapters.SituationContainerAdapter;
import com.apollographql.apollo3.api.Query;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class GetSituationQuery implements Query<SituationData> {

    /**
     * Static, so one companion serves every instance; kind 3 selects the getSituation branch in
     * document().
     */
    public static final OperationCompanion variant = new OperationCompanion(3, 0);

    /**
     * The only variable; it fills $situationNumber, which the document text declares as String!.
     */
    public final String situationNumber;

    public GetSituationQuery(String situationNumber) {
        // A null argument fails here with an exception naming the parameter, so the field is
        // non-null for hashCode and serializeVariables.
        Intrinsics.checkNotNullParameter(situationNumber, "situationNumber");
        this.situationNumber = situationNumber;
    }

    @Override
    public final ObjectAdapter adapter() {
        // The shared singleton parser for the situation response is wrapped in a new ObjectAdapter
        // on each call.
        SituationContainerAdapter situationContainerAdapter = SituationContainerAdapter.INSTANCE;
        Adapter stringAdapter = Adapters.StringAdapter;
        return new ObjectAdapter(situationContainerAdapter, false);
    }

    @Override
    public final void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) throws IOException {
        // A null customScalarAdapters fails here, before anything is written.
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Only a name/value pair is written and no enclosing object, so the writer must already be
        // inside an object; the name must come before its value.
        writer.name("situationNumber");
        // The value goes through the built-in String adapter, so situationNumber X1 is written as
        // the JSON string X1 under the key situationNumber.
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, situationNumber);
    }

    @Override
    public final String document() {
        String s;
        // The shared companion's kind selects which operation document is returned.
        switch (variant.kind) {
            // Kind 3 is the value this class's companion holds, so this branch is the one used:
            // the getSituation operation, followed by the fragment definitions it spreads.
            case 3:
                s = "query getSituation($situationNumber: String!) { situation(situationNumber: $situationNumber) { __typename ...situationFragment } }  fragment multilingualStringFragment on MultilingualString { value language }  fragment situationFragment on PtSituationElement { id situationNumber summary { __typename ...multilingualStringFragment } description { __typename ...multilingualStringFragment } advice { __typename ...multilingualStringFragment } lines { id publicCode transportMode } quays { id name stopPlace { id name parent { id name } } } stopPlaces { id name } validityPeriod { startTime endTime } infoLinks { uri label } }";
                break;
            // Kind 4 and any other kind give trip operation texts; they are reached only when the
            // companion's kind is not 3.
            case 4:
                s = "query singleModeTrip($from: Location!, $to: Location!, $dateTime: DateTime!, $arriveBy: Boolean!, $modes: Modes, $numTripPatterns: Int = 1 , $walkSpeed: Float = 1.3 , $walkReluctance: Float = 4.0 ) { trip(from: $from, to: $to, dateTime: $dateTime, arriveBy: $arriveBy, modes: $modes, numTripPatterns: $numTripPatterns, walkSpeed: $walkSpeed, walkReluctance: $walkReluctance) { tripPatterns { expectedStartTime expectedEndTime duration legs { aimedStartTime aimedEndTime mode distance pointsOnLink { points } } } } }";
                break;
            default:
                s = "query trips($from: Location!, $to: Location!, $dateTime: DateTime!, $searchWindow: Int, $arriveBy: Boolean!, $modes: Modes, $minimumTransferTime: Int, $banned: InputBanned, $whiteListed: InputWhiteListed, $numTripPatterns: Int = 8 , $walkSpeed: Float = 1.3 , $walkReluctance: Float = 4.0 ) { trip(from: $from, to: $to, dateTime: $dateTime, searchWindow: $searchWindow, arriveBy: $arriveBy, modes: $modes, transferSlack: $minimumTransferTime, banned: $banned, whiteListed: $whiteListed, numTripPatterns: $numTripPatterns, walkReluctance: $walkReluctance, walkSpeed: $walkSpeed, transferPenalty: 0) { tripPatterns { expectedStartTime expectedEndTime duration legs { aimedStartTime expectedStartTime aimedEndTime expectedEndTime mode realtime distance serviceJourney { __typename ...serviceJourneyFragment } pointsOnLink { points } fromEstimatedCall { __typename ...estimatedCallWithQuayFragment } toEstimatedCall { __typename ...estimatedCallWithQuayFragment } intermediateEstimatedCalls { __typename ...estimatedCallWithQuayFragment } situations { __typename ...situationFragment } } } } }  fragment multilingualStringFragment on MultilingualString { value language }  fragment situationFragment on PtSituationElement { id situationNumber summary { __typename ...multilingualStringFragment } description { __typename ...multilingualStringFragment } advice { __typename ...multilingualStringFragment } lines { id publicCode transportMode } quays { id name stopPlace { id name parent { id name } } } stopPlaces { id name } validityPeriod { startTime endTime } infoLinks { uri label } }  fragment lineFragment on Line { id publicCode transportMode presentation { colour textColour } notices { id text publicCode } authority { id name } situations { __typename ...situationFragment } }  fragment serviceJourneyFragment on ServiceJourney { id privateCode line { __typename ...lineFragment } situations { __typename ...situationFragment } wheelchairAccessible notices { id text publicCode } }  fragment estimatedCallFragment on EstimatedCall { quay { id } aimedArrivalTime expectedArrivalTime actualArrivalTime aimedDepartureTime expectedDepartureTime actualDepartureTime realtime forBoarding forAlighting cancellation date destinationDisplay { frontText } situations { __typename ...situationFragment } notices { id text publicCode } }  fragment tariffZoneFragment on TariffZone { id name }  fragment quayFragment on Quay { id name latitude longitude description publicCode wheelchairAccessible stopPlace { id description transportMode tariffZones { __typename ...tariffZoneFragment } parent { id description } } }  fragment estimatedCallWithQuayFragment on EstimatedCall { __typename ...estimatedCallFragment quay { __typename ...quayFragment } }";
                break;
        }
        return s;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GetSituationQuery)) {
            return false;
        }
        GetSituationQuery getSituationQuery = (GetSituationQuery) obj;
        // Null-safe string equality, although both sides are non-null because the constructor
        // refuses null.
        return Intrinsics.areEqual(situationNumber, getSituationQuery.situationNumber);
    }

    @Override
    public final int hashCode() {
        // No null branch is needed because the constructor refuses a null situationNumber.
        return situationNumber.hashCode();
    }

    @Override
    public final String id() {
        // A constant that is the same for every instance, whatever the situation number is.
        return "83e00f9dde878819dff1f872a3d373ab3c0892f5fea6d5c23f985b70261afb80";
    }

    @Override
    public final String name() {
        // Matches the operation name in the kind 3 document text.
        return "getSituation";
    }

    @Override
    public final String toString() {
        // Produces, for example, GetSituationQuery(situationNumber=X1).
        return new StringBuilder("GetSituationQuery(situationNumber=").append(situationNumber).append(')').toString();
    }

    @Override
    public final CompiledField rootField() {
        // A new CompiledField named data, of object type Query, is built on each call; no
        // selections are added to it here.
        return new CompiledField.Builder("data", new ObjectType.Builder("Query").build()).build();
    }
}
