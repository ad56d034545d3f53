/*
 * Line models a transit line with its authority, public code, transport mode, optional hex colours
 * and lists of situations and notices, built either from GraphQL fragments or from bare ids and
 * codes. The colour getters turn the stored hex strings into Android colour ints, with resource
 * colours as fallbacks. compareTo orders lines by public code so that runs of digits sort by
 * numeric value. writeToParcel and the nested Creator must handle fields in exactly the same
 * order.
 */
package no.calvadex.mobile.reise.model.entur

import android.content.Context
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.core.content.ContextCompat
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.reise.graphql.fragment.LineFragment
import no.calvadex.mobile.reise.graphql.fragment.SituationFragment
import no.calvadex.mobile.reise.graphql.type.TransportMode
import app.util2.isAsciiDigit
import app.util2.readToken

class Line(
  val id: String,
  val authority: Authority?,
  val publicCode: String,
  val transportMode: TransportMode,
  private val colourString: String? = null,
  private val textColourString: String? = null,
  val situations: List<Situation>? = null,
  val notices: List<Notice>? = null
) : Parcelable,
  Comparable<Line> {

  /**
   * The !! calls throw if the fragment lacks authority, publicCode or transportMode. Situations
   * are deduplicated with distinct before prepareSituations receives them.
   */
  constructor(apollo: LineFragment) : this(
    apollo.id,
    apollo.authority!!.let { Authority(it.id, it.name) },
    apollo.publicCode!!,
    apollo.transportMode!!,
    apollo.presentation?.colour,
    apollo.presentation?.textColour,
    prepareSituations(apollo.situations.map { Situation(it.situationFragment) }.distinct(), null, null),
    apollo.notices.map { Notice(it) }
  )

  /**
   * Lines built this way have no authority and use TransportMode.unknown.
   */
  constructor(id: String, publicCode: String) : this(id, null, publicCode, TransportMode.unknown)

  constructor(apollo: SituationFragment.Line) : this(
    apollo.id,
    null,
    apollo.publicCode!!,
    apollo.transportMode!!
  )

  constructor(id: String, publicCode: String, transportMode: TransportMode) : this(
    id,
    null,
    publicCode,
    transportMode
  )

  fun getColour(context: Context): Int {
    // The stored string has no leading hash, so "FF0000" becomes "#FF0000". Color.parseColor
    // throws on a malformed value, and a null string falls back to the dark gray resource.
    return colourString?.let { Color.parseColor("#$it") } ?: ContextCompat.getColor(
      context,
      R.color.background_gray_dark
    )
  }

  fun getTextColour(context: Context): Int {
    return textColourString?.let { Color.parseColor("#$it") } ?: ContextCompat.getColor(
      context,
      R.color.fixed_white
    )
  }

  /**
   * Tokens are compared pairwise from the start of both public codes. The result is the first
   * non-zero difference, so its magnitude is not limited to one.
   */
  override fun compareTo(other: Line): Int {
    if (publicCode is String && other.publicCode is String) {
      var thisMarker = 0
      var thatMarker = 0
      val thisLength = publicCode.length
      val thatLength = other.publicCode.length

      while (thisMarker < thisLength && thatMarker < thatLength) {
        val thisToken: String = readToken(thisLength, thisMarker, publicCode)
        thisMarker += thisToken.length

        val thatToken: String = readToken(thatLength, thatMarker, other.publicCode)
        thatMarker += thatToken.length

        if (thisToken[0].isAsciiDigit() && thatToken[0].isAsciiDigit()) {
          // Calculate difference of token lengths so that the longest chain of consecutive
          // digits is considered the biggest number
          val result: Int = thisToken.length - thatToken.length
          if (result == 0) {
            // If token lengths are the same, character codes are compared until we encounter
            // a non-zero difference
            for (i in thisToken.indices) {
              val c = thisToken[i] - thatToken[i]
              if (c != 0) {
                return c
              }
            }

          } else {
            return result
          }
        } else {
          // When the two tokens do not both start with a digit, they are ordered with
          // case-sensitive String comparison.
          val result = thisToken.compareTo(thatToken)
          if (result != 0) {
            return result
          }
        }

      }
      // Every compared token matched, so the shorter code comes first. For example, "5" and "5A"
      // share the token "5", giving 1 - 2 = -1.
      return thisLength - thatLength
    }
    return 0
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Each nullable field or list is preceded by a 0/1 presence flag, and each list also by its
   * size. Creator.createFromParcel reads values back in this exact order.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(id)
    if (authority == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      authority.writeToParcel(dest, flags)
    }
    dest.writeString(publicCode)
    // The enum is stored by its name, so renaming a TransportMode constant makes valueOf fail when
    // the parcel is read.
    dest.writeString(transportMode.name)
    dest.writeString(colourString)
    dest.writeString(textColourString)
    if (situations == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(situations.size)
      for (situation in situations) {
        situation.writeToParcel(dest, flags)
      }
    }
    if (notices == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(notices.size)
      notices.forEach {
        it.writeToParcel(dest, flags)
      }
    }
  }

  class Creator : Parcelable.Creator<Line> {
    override fun createFromParcel(parcel: Parcel): Line {
      val id = parcel.readString()!!
      val authority = if (parcel.readInt() == 0) {
        null
      } else {
        Authority.CREATOR.createFromParcel(parcel)
      }
      val publicCode = parcel.readString()!!
      val transportMode = TransportMode.valueOf(parcel.readString()!!)
      val colour = parcel.readString()
      val textColour = parcel.readString()
      val situations = if (parcel.readInt() == 0) {
        null
      } else {
        val size = parcel.readInt()
        val list = ArrayList<Situation>(size)
        for (i in 0 until size) {
          list.add(Situation.CREATOR.createFromParcel(parcel))
        }
        list
      }
      val notices = if (parcel.readInt() == 0) {
        null
      } else {
        val size = parcel.readInt()
        val list = ArrayList<Notice>(size)
        for (i in 0 until size) {
          list.add(Notice.CREATOR.createFromParcel(parcel))
        }
        list
      }
      return Line(
        id,
        authority,
        publicCode,
        transportMode,
        colour,
        textColour,
        situations,
        notices
      )
    }

    override fun newArray(size: Int): Array<Line?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Line> = Creator()
  }
}
