/*
 * Holds a transit deviation ("situation") converted from a GraphQL SituationFragment so it can
 * pass through Android Parcels, and turns its texts and validity period into display strings. The
 * secondary constructor maps the fragment into Multilingual, Line, Quay, ValidityPeriod, InfoLink
 * and StopPlace values. writeToParcel and CREATOR.createFromParcel then write and rebuild those
 * values in one fixed field order, so the two must always change together.
 * findTextWithCorrectLanguage picks one string from a multilingual list. getValidText formats the
 * start and end times into the deviation_valid_from string resource.
 */
package no.calvadex.mobile.reise.model.entur

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.reise.graphql.fragment.SituationFragment
import app.util.DateStrings
import kotlinx.parcelize.parcelableCreator

/**
 * Locally parcelable representation of SituationFragment.
 */
data class Situation(
    val id: String,
    val situationNumber: String,
    val summary: List<Multilingual>,
    val description: List<Multilingual>,
    val detail: List<Multilingual>,
    val lines: List<Line>?,
    val quays: List<Quay>?,
    val validityPeriod: ValidityPeriod,
    val infoLink: List<InfoLink>?,
    val stopPlaces: List<StopPlace>?
) : Parcelable, DeviationInterface {

  /**
   * Try to find a string in active application locale, and fall back to Norwegian, then English,
   * then the first entry.
   */
  fun findTextWithCorrectLanguage(list: List<Multilingual>): String? {
    // An empty list returns null here, so the final list.first() fallback can never throw.
    if (list.isEmpty()) {
      return null
    }
    val currentLanguage = Locale.getDefault().language

    // Priority is device language, then Norwegian, then English, then the first entry; the first
    // match wins on duplicates. Example: with locale "de" and entries [en, sv], the first two
    // finds miss and "en" is returned. With [sv, fr], all three miss and the "sv" value is
    // returned.
    val localTextMessage = list.find { it.language == currentLanguage }?.value
    val alternativeTextMessage = list
        .find { it.language == "nb" || it.language == "no" }?.value
    val defaultTextMessage = list.find { it.language == "en" }?.value

    return localTextMessage ?: alternativeTextMessage ?: defaultTextMessage ?: list.first().value
  }

  fun getValidText(context: Context): String {
    // The same pattern is fetched again when the start time is formatted, so start and end use
    // identical formatting.
    val activeDatetimeFormat = DateStrings.getDateTimePattern(context, true, true, true)
    val fromPattern = DateTimeFormatter.ofPattern(activeDatetimeFormat)
    // An end year of 9999 or a missing end time is treated as an open-ended period and shown as
    // undetermined rather than as a date.
    val toText = when (validityPeriod.endTime?.year) {
      9999, null -> context.getString(R.string.deviation_valid_undetermined)
      else -> validityPeriod.endTime?.format(fromPattern)
    }
    // startTime is non-null, so it is always formatted; only the end side can become the
    // undetermined text.
    return context.getString(
        R.string.deviation_valid_from,
        validityPeriod.startTime.format(DateTimeFormatter.ofPattern(DateStrings.getDateTimePattern(context, true, true, true))),
        toText
    )
  }

  /**
   * 0 declares that no special objects, such as file descriptors, are written.
   */
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(
    out: Parcel,
    flags: Int
  ) {
    // Every write here must match a read in createFromParcel in the same order. A non-null list is
    // written as its size followed by each item.
    out.writeString(id)
    out.writeString(situationNumber)
    out.writeInt(summary.size)
    for (item in summary) {
      item.writeToParcel(out, flags)
    }
    out.writeInt(description.size)
    for (item in description) {
      item.writeToParcel(out, flags)
    }
    out.writeInt(detail.size)
    for (item in detail) {
      item.writeToParcel(out, flags)
    }
    // Nullable lists are prefixed with a presence flag
    if (lines == null) {
      // A null list writes 0, and a present list writes 1 and then its size. An empty list
      // therefore writes 1,0 and reads back as an empty list, not null.
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(lines.size)
      for (line in lines) {
        line.writeToParcel(out, flags)
      }
    }
    if (quays == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(quays.size)
      for (quay in quays) {
        quay.writeToParcel(out, flags)
      }
    }
    // validityPeriod is non-null, so it has no presence flag; it sits between quays and infoLink
    // in the stream.
    validityPeriod.writeToParcel(out, flags)
    if (infoLink == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(infoLink.size)
      for (link in infoLink) {
        link.writeToParcel(out, flags)
      }
    }
    if (stopPlaces == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(stopPlaces.size)
      for (place in stopPlaces) {
        place.writeToParcel(out, flags)
      }
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Situation> = object : Parcelable.Creator<Situation> {
      override fun createFromParcel(parcel: Parcel): Situation {
        val id = parcel.readString()
        val situationNumber = parcel.readString()
        val summarySize = parcel.readInt()
        val summary = ArrayList<Multilingual>(summarySize)
        // The size read first sets the list capacity and the number of Multilingual items
        // consumed. A mismatched count would shift every later read.
        repeat(summarySize) { summary.add(Multilingual.CREATOR.createFromParcel(parcel)) }
        val descriptionSize = parcel.readInt()
        val description = ArrayList<Multilingual>(descriptionSize)
        repeat(descriptionSize) { description.add(Multilingual.CREATOR.createFromParcel(parcel)) }
        val detailSize = parcel.readInt()
        val detail = ArrayList<Multilingual>(detailSize)
        repeat(detailSize) { detail.add(Multilingual.CREATOR.createFromParcel(parcel)) }
        val lines: ArrayList<Line>?
        if (parcel.readInt() == 0) {
          lines = null
        } else {
          val size = parcel.readInt()
          lines = ArrayList(size)
          repeat(size) { lines.add(Line.CREATOR.createFromParcel(parcel)) }
        }
        val quays: ArrayList<Quay>?
        if (parcel.readInt() == 0) {
          quays = null
        } else {
          val size = parcel.readInt()
          quays = ArrayList(size)
          // Quay and InfoLink are rebuilt through kotlinx.parcelize's parcelableCreator, while the
          // other types use an explicit CREATOR. Either way, each must read exactly the bytes its
          // writeToParcel wrote.
          repeat(size) { quays.add(parcelableCreator<Quay>().createFromParcel(parcel)) }
        }
        val validityPeriod = ValidityPeriod.CREATOR.createFromParcel(parcel)
        val infoLink: ArrayList<InfoLink>?
        if (parcel.readInt() == 0) {
          infoLink = null
        } else {
          val size = parcel.readInt()
          infoLink = ArrayList(size)
          repeat(size) { infoLink.add(parcelableCreator<InfoLink>().createFromParcel(parcel)) }
        }
        val stopPlaces: ArrayList<StopPlace>?
        if (parcel.readInt() == 0) {
          stopPlaces = null
        } else {
          val size = parcel.readInt()
          stopPlaces = ArrayList(size)
          repeat(size) { stopPlaces.add(StopPlace.CREATOR.createFromParcel(parcel)) }
        }
        // id and situationNumber are non-null properties, so they are never written as null. The
        // !! assertions therefore hold for parcels produced by writeToParcel.
        return Situation(
            id!!,
            situationNumber!!,
            summary,
            description,
            detail,
            lines,
            quays,
            validityPeriod,
            infoLink,
            stopPlaces
        )
      }

      override fun newArray(size: Int): Array<Situation?> {
        // Android needs this for typed Situation arrays; the slots start as null.
        return arrayOfNulls(size)
      }
    }

  }

  /**
   * Format data from generated GraphQL object for suitable local parceling.
   */
  constructor(apollo: SituationFragment) : this(
      id = apollo.id,
      situationNumber = apollo.situationNumber!!,
      summary = apollo.summary
          .map { Multilingual(it.multilingualStringFragment.value, it.multilingualStringFragment.language) },
      description = apollo.description
          .map { Multilingual(it.multilingualString.value, it.multilingualString.language) },
      detail = apollo.advice
          .map { Multilingual(it.multilingualString.value, it.multilingualString.language) },
      lines = apollo.lines.filterNotNull()
          .map { Line(it) },
      quays = apollo.quays
          .map { Quay(it) },
      validityPeriod = ValidityPeriod(
          ZonedDateTime.parse(apollo.validityPeriod?.startTime as String),
          apollo.validityPeriod!!.endTime?.let { ZonedDateTime.parse(it as String) }
      ),
      infoLink = apollo.infoLinks?.map { InfoLink(it.uri, it.label ?: "<missing>") },
      stopPlaces = apollo.stopPlaces.map { StopPlace(it.id, it.name) }
  )

}
