/*
 * Models one transit leg of a trip from the TripsQuery GraphQL result: aimed and expected times,
 * mode, route points, disruption situations, and the estimated calls at the boarding, alighting
 * and intermediate stops. The secondary constructor converts the Apollo leg into this form. The
 * two has-checks pool notices or situations from the leg's calls, its service journey and, for
 * notices, the line. Parcelable is implemented by hand, so writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, with each list preceded by
 * its size.
 */
package no.calvadex.mobile.reise.model.entur

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import java.time.ZonedDateTime
import no.calvadex.mobile.reise.graphql.TripsQuery
import no.calvadex.mobile.reise.graphql.type.Mode
import com.google.maps.android.PolyUtil
import kotlinx.parcelize.parcelableCreator

data class TransportLeg(
  override val aimedStartTime: ZonedDateTime,
  override val expectedStartTime: ZonedDateTime,
  override val aimedEndTime: ZonedDateTime,
  override val expectedEndTime: ZonedDateTime,
  override val mode: Mode,
  override val realtime: Boolean,
  override val distance: Double,

  override val points: List<LatLng>,
  override val situations: List<Situation>,

  val serviceJourney: ServiceJourney,
  val fromEstimatedCall: EstimatedCall,
  val toEstimatedCall: EstimatedCall,
  val intermediateEstimatedCalls: List<EstimatedCall>
) : Leg() {
  /**
   * Times arrive as strings and are parsed with ZonedDateTime.parse, and the route comes as an
   * encoded polyline that PolyUtil decodes. Each !! throws a NullPointerException if the query
   * returned no polyline, service journey, or boarding or alighting call, so a leg without these
   * cannot be built.
   */
  constructor(apollo: TripsQuery.Leg) : this(
    aimedStartTime = ZonedDateTime.parse(apollo.aimedStartTime as String),
    expectedStartTime = ZonedDateTime.parse(apollo.expectedStartTime as String),
    aimedEndTime = ZonedDateTime.parse(apollo.aimedEndTime as String),
    expectedEndTime = ZonedDateTime.parse(apollo.expectedEndTime as String),
    mode = apollo.mode,
    realtime = apollo.realtime,
    distance = apollo.distance,
    points = PolyUtil.decode(apollo.pointsOnLink?.points!!),
    // Situations are filtered by the leg's aimed start and end time
    situations = apollo.situations.map { Situation(it.situationFragment) }.toMutableList().filterByTime(ZonedDateTime.parse(apollo.aimedStartTime as String), ZonedDateTime.parse(apollo.aimedEndTime as String)),
    serviceJourney = ServiceJourney(apollo.serviceJourney?.serviceJourneyFragment!!),
    fromEstimatedCall = EstimatedCall(apollo.fromEstimatedCall?.estimatedCallWithQuayFragment!!),
    toEstimatedCall = EstimatedCall(apollo.toEstimatedCall?.estimatedCallWithQuayFragment!!),
    // If the leg is not for boarding or alighting, we do not care about it
    intermediateEstimatedCalls = apollo.intermediateEstimatedCalls.map { EstimatedCall(it.estimatedCallWithQuayFragment) }.filter { it.forAlighting || it.forBoarding }
  )

  // Returns true if there are any notices for this leg's service journey, line, boarding, and alighting. False otherwise.
  fun hasNotices(): Boolean = !((toEstimatedCall.notices ?: emptyList()) + ((fromEstimatedCall.notices ?: emptyList()) + ((serviceJourney.line.notices ?: emptyList()) + serviceJourney.notices))).isEmpty()

  /**
   * Null situation lists on the boarding and alighting calls count as empty. The result is true as
   * soon as either call, the service journey or the leg's time-filtered situations hold at least
   * one entry.
   */
  fun hasSituations(): Boolean = !((toEstimatedCall.situations ?: emptyList()) + ((fromEstimatedCall.situations ?: emptyList()) + (serviceJourney.situations + situations))).isEmpty()

  /**
   * Nested objects are written by calling their own writeToParcel rather than writeParcelable, so
   * no class name is stored and createFromParcel must call each creator in exactly this order.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeSerializable(aimedStartTime)
    out.writeSerializable(expectedStartTime)
    out.writeSerializable(aimedEndTime)
    out.writeSerializable(expectedEndTime)
    // The mode is stored by its enum name, and Mode.valueOf throws on read if the name is not a
    // Mode constant.
    out.writeString(mode.name)
    // Written as 1 or 0 and restored by testing for non-zero.
    out.writeInt(if (realtime) 1 else 0)
    out.writeDouble(distance)
    out.writeInt(points.size)
    for (point in points) {
      out.writeParcelable(point, flags)
    }
    out.writeInt(situations.size)
    for (situation in situations) {
      situation.writeToParcel(out, flags)
    }
    serviceJourney.writeToParcel(out, flags)
    fromEstimatedCall.writeToParcel(out, flags)
    toEstimatedCall.writeToParcel(out, flags)
    out.writeInt(intermediateEstimatedCalls.size)
    for (call in intermediateEstimatedCalls) {
      call.writeToParcel(out, flags)
    }
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<TransportLeg> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel) =
      TransportLeg(
        aimedStartTime = parcel.readSerializable() as ZonedDateTime,
        expectedStartTime = parcel.readSerializable() as ZonedDateTime,
        aimedEndTime = parcel.readSerializable() as ZonedDateTime,
        expectedEndTime = parcel.readSerializable() as ZonedDateTime,
        mode = Mode.valueOf(parcel.readString()!!),
        realtime = parcel.readInt() != 0,
        distance = parcel.readDouble(),
        points = ArrayList<LatLng?>().run {
          // The count written before the points decides how many LatLng parcelables are read. The
          // list is built as nullable and then cast to List<LatLng>, which the suppression above
          // covers.
          repeat(parcel.readInt()) {
            add(
              parcel.readParcelable(
                TransportLeg::class.java.classLoader
              )
            )
          }
          this
        } as List<LatLng>,
        situations = ArrayList<Situation>().run {
          // Situations, the service journey and the calls are rebuilt by creators that read
          // straight from the parcel's current position, matching the direct writes.
          repeat(parcel.readInt()) { add(Situation.CREATOR.createFromParcel(parcel)) }
          this
        },
        serviceJourney = parcelableCreator<ServiceJourney>().createFromParcel(parcel),
        fromEstimatedCall = EstimatedCall.CREATOR.createFromParcel(parcel),
        toEstimatedCall = EstimatedCall.CREATOR.createFromParcel(parcel),
        intermediateEstimatedCalls = ArrayList<EstimatedCall>().run {
          repeat(parcel.readInt()) { add(EstimatedCall.CREATOR.createFromParcel(parcel)) }
          this
        }
      )

    override fun newArray(size: Int): Array<TransportLeg?> = arrayOfNulls(size)
  }
}
