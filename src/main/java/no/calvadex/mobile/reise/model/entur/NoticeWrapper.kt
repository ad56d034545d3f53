/*
 * Bundles a list of notices with a line's transport mode, public code and front text so they
 * travel together through a Parcel. Notices are flattened inline after a count and read back with
 * Notice.CREATOR, so both sides depend on Notice's own field order.
 */
package no.calvadex.mobile.reise.model.entur

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class NoticeWrapper(
    val notices: List<Notice>,
    val transportMode: Int,
    val publicCode: String,
    val frontText: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Size first, then each notice written inline
        out.writeInt(notices.size)
        for (notice in notices) {
            notice.writeToParcel(out, flags)
        }
        out.writeInt(transportMode)
        out.writeString(publicCode)
        out.writeString(frontText)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NoticeWrapper> = object : Parcelable.Creator<NoticeWrapper> {
            override fun createFromParcel(parcel: Parcel): NoticeWrapper {
                // Example: two notices write the count 2 and then six strings, followed by the
                // transport mode and two more strings. A count of 0 gives an empty list.
                val size = parcel.readInt()
                val notices = ArrayList<Notice>(size)
                var index = 0
                while (index != size) {
                    notices.add(Notice.CREATOR.createFromParcel(parcel))
                    index++
                }
                return NoticeWrapper(
                    notices,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<NoticeWrapper?> {
                return arrayOfNulls(size)
            }
        }
    }
}
