package graphql.adapters;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import no.calvadex.mobile.reise.graphql.fragment.EstimatedCallFragment;
import no.calvadex.mobile.reise.graphql.fragment.EstimatedCallNoticeAdapter;

/**
 * Adapter for the estimated-call fragment; reads and writes the fields listed in responseNames, in
 * that order.
 */
public abstract class EstimatedCallFragmentAdapter implements Adapter {
  /**
   * The index of each name here is the case number in fromJson, so reordering or inserting a name
   * changes which branch reads each field.
   */
  public static final List responseNames =
      CollectionsKt.listOf(new String[]{"quay", "aimedArrivalTime", "expectedArrivalTime",
          "actualArrivalTime", "aimedDepartureTime", "expectedDepartureTime",
          "actualDepartureTime",
          "realtime", "forBoarding", "forAlighting", "cancellation", "date", "destinationDisplay",
          "situations",
          "notices"});

  /**
   * Reads fields in any order until the selector returns an index outside 0..14, then checks
   * required fields and builds the fragment.
   */
  public static EstimatedCallFragment fromJson(JsonReader reader,
                                               CustomScalarAdapters customScalarAdapters) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Quay2 quay = null;
    Object aimedArrivalTime = null;
    Object expectedArrivalTime = null;
    Object actualArrivalTime = null;
    Object aimedDepartureTime = null;
    Object expectedDepartureTime = null;
    Object actualDepartureTime = null;
    Boolean realtime = null;
    Boolean forBoarding = null;
    Boolean forAlighting = null;
    Boolean cancellation = null;
    Object date = null;
    DestinationDisplay destinationDisplay = null;
    ArrayList situations = null;
    ArrayList notices = null;
    while (true) {
      switch (reader.selectName(responseNames)) {
        case 0: {
          Adapter stringAdapter = Adapters.StringAdapter;
          // The quay is read as a nested object holding only its id.
          quay = (Quay2) new ObjectAdapter(IdAdapter.INSTANCE, false).fromJson(reader,
              customScalarAdapters);
          break;
        }
        case 1: aimedArrivalTime = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters);
        break;
        case 2: expectedArrivalTime = Adapters.AnyAdapter.fromJson(reader,
            customScalarAdapters);
          break;
        // Actual arrival and departure times use a different adapter from the aimed and expected
        // times, so they may be absent and stay null.
        case 3: actualArrivalTime = Adapters.NullableAnyAdapter.fromJson(reader,
            customScalarAdapters);
          break;
        case 4: aimedDepartureTime = Adapters.AnyAdapter.fromJson(reader,
            customScalarAdapters);
          break;
        case 5: expectedDepartureTime = Adapters.AnyAdapter.fromJson(reader,
            customScalarAdapters);
          break;
        case 6: actualDepartureTime = Adapters.NullableAnyAdapter.fromJson(reader,
            customScalarAdapters);
          break;
        case 7: realtime = (Boolean) Adapters.BooleanAdapter.fromJson(reader,
            customScalarAdapters); break;
        case 8: forBoarding = (Boolean) Adapters.BooleanAdapter.fromJson(reader,
            customScalarAdapters); break;
        case 9: forAlighting = (Boolean) Adapters.BooleanAdapter.fromJson(reader,
            customScalarAdapters); break;
        case 10: cancellation = (Boolean) Adapters.BooleanAdapter.fromJson(reader,
            customScalarAdapters); break;
        case 11: date = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters);
        break;
        case 12:
          // Destination display goes through the nullable wrapper and is the only object field
          // left unchecked at the end, so it may be null.
          destinationDisplay =
              (DestinationDisplay) new NullableAdapter(new ObjectAdapter(DestinationDisplayAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
          break;
        case 13:
          // Situations are read as a list of objects whose adapter is flagged true, unlike
          // notices.
          situations =
              new ListAdapter(new ObjectAdapter(SituationAdapter.INSTANCE, true)).fromJson(reader, customScalarAdapters);
          break;
        case 14:
          notices =
              new ListAdapter(new ObjectAdapter(EstimatedCallNoticeAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
          break;
        // Reaching here means no more selected fields; each required value is checked before
        // construction, so a missing required field fails here rather than later.
        default: Intrinsics.checkNotNull(quay);
        Intrinsics.checkNotNull(aimedArrivalTime);
        Intrinsics.checkNotNull(expectedArrivalTime);
        Intrinsics.checkNotNull(aimedDepartureTime);
        Intrinsics.checkNotNull(expectedDepartureTime);
        Intrinsics.checkNotNull(realtime);
        // Unboxing is done only after the null check, so a missing flag cannot turn into a
        // NullPointerException at this point.
        boolean realtime2 = realtime;
        Intrinsics.checkNotNull(forBoarding);
        boolean forBoarding2 = forBoarding;
        Intrinsics.checkNotNull(forAlighting);
        boolean forAlighting2 = forAlighting;
        Intrinsics.checkNotNull(cancellation);
        boolean cancellationNonNullable = cancellation;
        Intrinsics.checkNotNull(date);
        Intrinsics.checkNotNull(situations);
        Intrinsics.checkNotNull(notices);
        return new EstimatedCallFragment(quay, aimedArrivalTime, expectedArrivalTime,
            actualArrivalTime, aimedDepartureTime, expectedDepartureTime, actualDepartureTime,
            realtime2, forBoarding2, forAlighting2, cancellationNonNullable, date, destinationDisplay,
            situations, notices);
      }
    }
  }

  /**
   * Writes every field in the same order as responseNames so the output mirrors what fromJson
   * reads.
   */
  public static void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
                            EstimatedCallFragment value) {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Intrinsics.checkNotNullParameter(value, "value");
    writer.name("quay");
    Adapter quayAdapter = IdAdapter.INSTANCE;
    Adapter stringAdapter = Adapters.StringAdapter;
    // The quay is written inline as a nested object
    writer.beginObject();
    quayAdapter.toJson(writer, customScalarAdapters, value.quay);
    writer.endObject();
    writer.name("aimedArrivalTime");
    Adapters.AnyAdapter.toJson(writer, customScalarAdapters,
        value.aimedArrivalTime);
    writer.name("expectedArrivalTime");
    Adapters.AnyAdapter.toJson(writer, customScalarAdapters,
        value.expectedArrivalTime);
    writer.name("actualArrivalTime");
    Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters,
        value.actualArrivalTime);
    writer.name("aimedDepartureTime");
    Adapters.AnyAdapter.toJson(writer, customScalarAdapters,
        value.aimedDepartureTime);
    writer.name("expectedDepartureTime");
    Adapters.AnyAdapter.toJson(writer, customScalarAdapters,
        value.expectedDepartureTime);
    writer.name("actualDepartureTime");
    Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters,
        value.actualDepartureTime);
    writer.name("realtime");
    Adapter booleanAdapter = Adapters.BooleanAdapter;
    booleanAdapter.toJson(writer, customScalarAdapters, value.realtime);
    writer.name("forBoarding");
    booleanAdapter.toJson(writer, customScalarAdapters, value.forBoarding);
    writer.name("forAlighting");
    booleanAdapter.toJson(writer, customScalarAdapters, value.forAlighting);
    writer.name("cancellation");
    booleanAdapter.toJson(writer, customScalarAdapters, value.cancellation);
    writer.name("date");
    Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.date);
    writer.name("destinationDisplay");
    new NullableAdapter(new ObjectAdapter(
        DestinationDisplayAdapter.INSTANCE, false)).toJson(writer,
        customScalarAdapters, value.destinationDisplay);
    writer.name("situations");
    new ListAdapter(new ObjectAdapter(
        SituationAdapter.INSTANCE, true)).d(writer, customScalarAdapters,
        value.situations);
    writer.name("notices");
    new ListAdapter(new ObjectAdapter(
        EstimatedCallNoticeAdapter.INSTANCE, false)).d(writer, customScalarAdapters,
        value.notices);
  }
}
