package graphql.adapters;

import java.util.ArrayList;
import java.util.List;

import no.calvadex.mobile.reise.graphql.fragment.EstimatedCallFragment;
import no.calvadex.mobile.reise.graphql.fragment.EstimatedCallNoticeAdapter;

/**
 * Adapter for the estimated-call fragment; reads and writes the fields listed in responseNames, in
 * that order.
 */
public abstract class EstimatedCallFragmentAdapter implements i6.a_2 {
  /**
   * The index of each name here is the case number in fromJson, so reordering or inserting a name
   * changes which branch reads each field.
   */
  public static final List responseNames =
      uf.a_2.j0(new String[]{"quay", "aimedArrivalTime", "expectedArrivalTime",
          "actualArrivalTime", "aimedDepartureTime", "expectedDepartureTime",
          "actualDepartureTime",
          "realtime", "forBoarding", "forAlighting", "cancellation", "date", "destinationDisplay",
          "situations",
          "notices"});

  /**
   * Reads fields in any order until the selector returns an index outside 0..14, then checks
   * required fields and builds the fragment.
   */
  public static EstimatedCallFragment fromJson(m6.d_2 reader,
                                               i6.n_2 customScalarAdapters) {
    ib.b_2.K(reader, "reader");
    ib.b_2.K(customScalarAdapters, "customScalarAdapters");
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
      switch (reader.p0(responseNames)) {
        case 0: {
          r9.e_2 stringAdapter = i6.d_2.a;
          // The quay is read as a nested object holding only its id.
          quay = (Quay2) new i6.v_2(IdAdapter.INSTANCE, false).b(reader,
              customScalarAdapters);
          break;
        }
        case 1: aimedArrivalTime = i6.d_2.d.b(reader, customScalarAdapters);
        break;
        case 2: expectedArrivalTime = i6.d_2.d.b(reader,
            customScalarAdapters);
          break;
        // Actual arrival and departure times use a different adapter from the aimed and expected
        // times, so they may be absent and stay null.
        case 3: actualArrivalTime = i6.d_2.i.b(reader,
            customScalarAdapters);
          break;
        case 4: aimedDepartureTime = i6.d_2.d.b(reader,
            customScalarAdapters);
          break;
        case 5: expectedDepartureTime = i6.d_2.d.b(reader,
            customScalarAdapters);
          break;
        case 6: actualDepartureTime = i6.d_2.i.b(reader,
            customScalarAdapters);
          break;
        case 7: realtime = (Boolean) i6.d_2.c.b(reader,
            customScalarAdapters); break;
        case 8: forBoarding = (Boolean) i6.d_2.c.b(reader,
            customScalarAdapters); break;
        case 9: forAlighting = (Boolean) i6.d_2.c.b(reader,
            customScalarAdapters); break;
        case 10: cancellation = (Boolean) i6.d_2.c.b(reader,
            customScalarAdapters); break;
        case 11: date = i6.d_2.d.b(reader, customScalarAdapters);
        break;
        case 12:
          // Destination display goes through the nullable wrapper and is the only object field
          // left unchecked at the end, so it may be null.
          destinationDisplay =
              (DestinationDisplay) i6.d_2.b(new i6.v_2(DestinationDisplayAdapter.INSTANCE, false)).b(reader, customScalarAdapters);
          break;
        case 13:
          // Situations are read as a list of objects whose adapter is flagged true, unlike
          // notices.
          situations =
              i6.d_2.a(new i6.v_2(SituationAdapter.INSTANCE, true)).a(reader, customScalarAdapters);
          break;
        case 14:
          notices =
              i6.d_2.a(new i6.v_2(EstimatedCallNoticeAdapter.INSTANCE, false)).a(reader, customScalarAdapters);
          break;
        // Reaching here means no more selected fields; each required value is checked before
        // construction, so a missing required field fails here rather than later.
        default: ib.b_2.H(quay);
        ib.b_2.H(aimedArrivalTime);
        ib.b_2.H(expectedArrivalTime);
        ib.b_2.H(aimedDepartureTime);
        ib.b_2.H(expectedDepartureTime);
        ib.b_2.H(realtime);
        // Unboxing is done only after the null check, so a missing flag cannot turn into a
        // NullPointerException at this point.
        boolean realtime2 = realtime;
        ib.b_2.H(forBoarding);
        boolean forBoarding2 = forBoarding;
        ib.b_2.H(forAlighting);
        boolean forAlighting2 = forAlighting;
        ib.b_2.H(cancellation);
        boolean cancellationNonNullable = cancellation;
        ib.b_2.H(date);
        ib.b_2.H(situations);
        ib.b_2.H(notices);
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
  public static void toJson(m6.e_2 writer, i6.n_2 customScalarAdapters,
                            EstimatedCallFragment value) {
    ib.b_2.K(writer, "writer");
    ib.b_2.K(customScalarAdapters, "customScalarAdapters");
    ib.b_2.K(value, "value");
    writer.c1("quay");
    i6.a_2 quayAdapter = IdAdapter.INSTANCE;
    r9.e_2 stringAdapter = i6.d_2.a;
    // The quay is written inline as a nested object
    writer.f();
    quayAdapter.k(writer, customScalarAdapters, value.quay);
    writer.m();
    writer.c1("aimedArrivalTime");
    i6.d_2.d.k(writer, customScalarAdapters,
        value.aimedArrivalTime);
    writer.c1("expectedArrivalTime");
    i6.d_2.d.k(writer, customScalarAdapters,
        value.expectedArrivalTime);
    writer.c1("actualArrivalTime");
    i6.d_2.i.k(writer, customScalarAdapters,
        value.actualArrivalTime);
    writer.c1("aimedDepartureTime");
    i6.d_2.d.k(writer, customScalarAdapters,
        value.aimedDepartureTime);
    writer.c1("expectedDepartureTime");
    i6.d_2.d.k(writer, customScalarAdapters,
        value.expectedDepartureTime);
    writer.c1("actualDepartureTime");
    i6.d_2.i.k(writer, customScalarAdapters,
        value.actualDepartureTime);
    writer.c1("realtime");
    r9.e_2 booleanAdapter = i6.d_2.c;
    booleanAdapter.k(writer, customScalarAdapters, value.realtime);
    writer.c1("forBoarding");
    booleanAdapter.k(writer, customScalarAdapters, value.forBoarding);
    writer.c1("forAlighting");
    booleanAdapter.k(writer, customScalarAdapters, value.forAlighting);
    writer.c1("cancellation");
    booleanAdapter.k(writer, customScalarAdapters, value.cancellation);
    writer.c1("date");
    i6.d_2.d.k(writer, customScalarAdapters, value.date);
    writer.c1("destinationDisplay");
    i6.d_2.b(new i6.v_2(
        DestinationDisplayAdapter.INSTANCE, false)).k(writer,
        customScalarAdapters, value.destinationDisplay);
    writer.c1("situations");
    i6.d_2.a(new i6.v_2(
        SituationAdapter.INSTANCE, true)).d(writer, customScalarAdapters,
        value.situations);
    writer.c1("notices");
    i6.d_2.a(new i6.v_2(
        EstimatedCallNoticeAdapter.INSTANCE, false)).d(writer, customScalarAdapters,
        value.notices);
  }
}
