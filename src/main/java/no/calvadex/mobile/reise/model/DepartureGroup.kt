/*
 * Groups the estimated calls of one line at one quay and can turn them into a DepartureGroupBundle
 * for display. The notice and situation checks look only at the first call. Parcelling writes
 * line, quay, call count, calls, front text and color in that order, and Creator reads them back
 * in the same order. lineFromStopLocation is not written, so it comes back null after a parcel
 * round trip.
 */
package no.calvadex.mobile.reise.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import no.calvadex.mobile.reise.graphql.type.TransportMode
import no.calvadex.mobile.reise.model.entur.EstimatedCall
import no.calvadex.mobile.reise.model.entur.Line
import no.calvadex.mobile.reise.model.entur.Quay
import kotlinx.parcelize.parcelableCreator

data class DepartureGroup(
  val line: Line,
  var quay: Quay,
  var estimatedCalls: List<EstimatedCall>,
  val frontText: String,
  val lineColor: Int
) : Parcelable {

  var lineFromStopLocation: LatLng? = null

  fun hasNotices(): Boolean {
    return if (estimatedCalls.isNotEmpty()) {
      // Only the first call is inspected, and an empty list yields false.
      val estimatedCallForNotices: EstimatedCall = estimatedCalls.first()
      estimatedCallForNotices.assembleNotices().isNotEmpty()
    } else {
      false
    }
  }

  fun hasSituations(): Boolean {
    return if (estimatedCalls.isNotEmpty()) {
      val estimatedCallForSituations: EstimatedCall = estimatedCalls.first()
      estimatedCallForSituations.assembleSituations().isNotEmpty()
    } else {
      false
    }
  }

  fun isRailOrMetro(): Boolean {
    return line.transportMode == TransportMode.rail ||
        line.transportMode == TransportMode.metro
  }

  fun toDepartureGroupBundle(): DepartureGroupBundle {
    // The copy is built from id, quayId, transportMode and name only.
    val quayRefactor = Quay(quay.id, quay.quayId, quay.transportMode, quay.name)
    val lineId = line.id
    val frontText = frontText
    val publicCode = line.publicCode
    // The original quay is passed to each call. Calls with the same preferredDepartureTime
    // collapse to the first, and the rest are sorted ascending, so times 10:05, 10:00, 10:05
    // become 10:00, 10:05.
    val pathwayDepartures = estimatedCalls.map {
      it.toPathwayDeparture(quay)
    }.distinctBy { it.preferredDepartureTime }
      .sortedBy { it.preferredDepartureTime }

    return DepartureGroupBundle(quayRefactor, lineId, frontText, publicCode, pathwayDepartures, lineColor)
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    line.writeToParcel(out, flags)
    quay.writeToParcel(out, flags)
    // The count goes before the items so that Creator knows how many calls to read.
    out.writeInt(estimatedCalls.size)
    estimatedCalls.forEach { it.writeToParcel(out, flags) }
    out.writeString(frontText)
    out.writeInt(lineColor)
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<DepartureGroup> {
    override fun createFromParcel(parcel: Parcel) = DepartureGroup(
        line = Line.CREATOR.createFromParcel(parcel),
        quay = parcelableCreator<Quay>().createFromParcel(parcel),
        estimatedCalls = mutableListOf<EstimatedCall>().apply {
          // Reads the count written by writeToParcel, then exactly that many calls.
          repeat(parcel.readInt()) {
            add(EstimatedCall.CREATOR.createFromParcel(parcel))
          }
        },
        frontText = parcel.readString()!!,
        lineColor = parcel.readInt()
    )

    override fun newArray(size: Int): Array<DepartureGroup?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    /**
     * JvmField exposes CREATOR as the static field that Android looks up when unparcelling.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<DepartureGroup> = Creator()
  }
}
