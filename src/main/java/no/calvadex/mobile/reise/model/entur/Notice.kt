/*
 * Carries one service notice, built from any of three GraphQL fragment notice types, and parcelled
 * as three strings in id, text, publicCode order.
 */
package no.calvadex.mobile.reise.model.entur

import android.os.Parcel
import android.os.Parcelable
import no.calvadex.mobile.reise.graphql.fragment.EstimatedCallFragment
import no.calvadex.mobile.reise.graphql.fragment.LineFragment
import no.calvadex.mobile.reise.graphql.fragment.ServiceJourneyFragment

data class Notice(
    val id: String,
    val text: String,
    val publicCode: String,
) : Parcelable,
    DeviationInterface {
    /**
     * Unlike the two constructors below, this one asserts non-null, so a line notice with null
     * text or public code throws NullPointerException.
     */
    constructor(apollo: LineFragment.Notice) : this(apollo.id, apollo.text!!, apollo.publicCode!!)
    /**
     * Missing text or public code become empty strings here, so journey and call notices still
     * build.
     */
    constructor(apollo: ServiceJourneyFragment.Notice) : this(apollo.id, apollo.text ?: "", apollo.publicCode ?: "")
    constructor(apollo: EstimatedCallFragment.Notice) : this(apollo.id, apollo.text ?: "", apollo.publicCode ?: "")

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id!!)
        out.writeString(text!!)
        out.writeString(publicCode!!)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Notice> = object : Parcelable.Creator<Notice> {
            // Reads back in the order writeToParcel wrote, which NoticeWrapper also relies on when
            // it reads notices inline.
            override fun createFromParcel(parcel: Parcel): Notice {
                return Notice(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<Notice?> {
                return arrayOfNulls(size)
            }
        }
    }
}
