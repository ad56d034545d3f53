/*
 * Carries a ready-to-show departure list for one line at one quay between Android components.
 * getAnalyticsInfoForFavorite packs line number, destination and stop name into a Bundle.
 * getDeparturesTabsData turns each departure into a DepartureData with a time label chosen
 * relative to the current time. Parcel fields are written and read in one fixed order, and the
 * departure list is prefixed by its length.
 */
package no.calvadex.mobile.reise.model

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.fragment.support.DateTimeFormattingKt
import departure.DepartureData
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.reise.model.entur.Quay
import app.util.DateStrings
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.parcelize.parcelableCreator

class DepartureGroupBundle(
  val quay: Quay,
  val lineId: String,
  val frontText: String,
  val publicCode: String,
  var pathwayDepartures: List<PathwayDeparture>,
  val lineColor: Int
) : Parcelable {

  fun getAnalyticsInfoForFavorite(): Bundle {
    val analyticInfo = Bundle()
    analyticInfo.putString("LineNumber", publicCode)
    analyticInfo.putString("lineDestination", frontText)
    analyticInfo.putString("fromStop", quay.name)
    return analyticInfo
  }

  fun getDeparturesTabsData(context: Context): List<DepartureData> {
    return pathwayDepartures.map { departure ->
      val aimedTimeRawValue = departure.preferredDepartureTime
      // The current time is read once per departure, so labels within one call may use slightly
      // different instants.
      val now = ZonedDateTime.now()

      // Near departures show relative minutes, later ones a clock time
      val linebId: String = when {
        // Any departure up to 45 seconds ahead, past ones included, shows the now label.
        DateTimeFormattingKt.isZonedAtOrBefore(aimedTimeRawValue, now.plusSeconds(45)) ->
          context.getString(R.string.now)
        // From 45 to 105 seconds ahead the label is 1 minute, and up to 165 seconds it is 2
        // minutes.
        DateTimeFormattingKt.isZonedAtOrBefore(aimedTimeRawValue, now.plusSeconds(105)) ->
          "1 ${context.getString(R.string.minutes_short)}"
        DateTimeFormattingKt.isZonedAtOrBefore(aimedTimeRawValue, now.plusSeconds(165)) ->
          "2 ${context.getString(R.string.minutes_short)}"
        // Up to 885 seconds ahead, until truncates to whole minutes, so a departure 630 seconds
        // away shows 10. Anything later is shown as a clock time.
        DateTimeFormattingKt.isZonedAtOrBefore(aimedTimeRawValue, now.plusSeconds(885)) -> {
          "${now.until(aimedTimeRawValue, ChronoUnit.MINUTES)} " +
              context.getString(R.string.minutes_short)
        }
        else ->
          DateTimeFormatter.ofPattern(DateStrings.timePattern(context, false, false, true))
              .format(aimedTimeRawValue)
      }

      // The label travels with the departure's quay public code and its capacity values.
      DepartureData(linebId, departure.quayPublicCode, departure.capacity, departure.capacityQuality)
    }
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    quay.writeToParcel(out, flags)
    out.writeString(lineId)
    out.writeString(frontText)
    out.writeString(publicCode)
    // The length is written first so that Creator knows how many departures follow.
    out.writeInt(pathwayDepartures.size)
    pathwayDepartures.forEach { it.writeToParcel(out, flags) }
    out.writeInt(lineColor)
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<DepartureGroupBundle> {
    override fun createFromParcel(parcel: Parcel) = DepartureGroupBundle(
            quay = parcelableCreator<Quay>().createFromParcel(parcel),
            lineId = parcel.readString()!!,
            frontText = parcel.readString()!!,
            publicCode = parcel.readString()!!,
            pathwayDepartures = mutableListOf<PathwayDeparture>().apply {
              // Reads back the length written before the departures, then that many entries.
              repeat(parcel.readInt()) {
                add(PathwayDeparture.CREATOR.createFromParcel(parcel))
              }
            },
            lineColor = parcel.readInt()
    )
    override fun newArray(size: Int): Array<DepartureGroupBundle?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<DepartureGroupBundle> = Creator()
  }
}
