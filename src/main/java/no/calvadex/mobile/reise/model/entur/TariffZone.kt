/*
 * Holds a tariff zone's id and name, built from a GraphQL fragment or restored from a Parcel.
 */
package no.calvadex.mobile.reise.model.entur

import android.os.Parcel
import android.os.Parcelable
import no.calvadex.mobile.reise.graphql.fragment.TariffZoneFragment

data class TariffZone(val id: String, val name: String) : Parcelable {
    /**
     * The !! throws if the fragment has no name, so every TariffZone built here has a non-null
     * name.
     */
    constructor(tariffZone: TariffZoneFragment) : this(
        id = tariffZone.id,
        name = tariffZone.name!!,
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        p1: Int,
    ) {
        // Written as id then name, the same order createFromParcel reads them back.
        parcel.writeString(id)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<TariffZone> {
        override fun createFromParcel(parcel: Parcel): TariffZone =
            TariffZone(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
            )

        override fun newArray(size: Int): Array<TariffZone?> = arrayOfNulls(size)
    }
}
