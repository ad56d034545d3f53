/*
 * Holds an authority's id and name, converted from the GraphQL LineFragment.Authority and
 * parcelled as two strings, id first.
 */
package no.calvadex.mobile.reise.model.entur

import android.os.Parcel
import android.os.Parcelable

import no.calvadex.mobile.reise.graphql.fragment.LineFragment

data class Authority(val id: String, val name: String) : Parcelable {

    constructor(apollo: LineFragment.Authority) : this(apollo.id, apollo.name)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
    }

    class Creator: Parcelable.Creator<Authority> {

        override fun createFromParcel(inParcel: Parcel): Authority {
            // Reads in the order writeToParcel wrote; the !! makes a null string fail with
            // NullPointerException instead of building an Authority with null fields.
            return Authority(inParcel.readString()!!,
                    inParcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Authority?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Authority> = Creator()
    }
}
