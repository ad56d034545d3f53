/*
 * Models a street address as a kind of Street: every constructor value is handed to Street, the
 * place type is ADDRESS, yet the reported type name stays "Street".
 */
package no.calvadex.mobile.reise.model.entur

import android.content.Context

import com.google.android.gms.maps.model.LatLng

class Address(override val id: String,
                   override val name: String,
                   override val street: String,
                   override val locality: String,
                   override val county:String,
                   override val latLng: LatLng) : Street(id, name,
   locality, county, street, latLng) {

    override fun getTypeName(context: Context): String {
        return "Street"
    }

    override val type = PlaceType.ADDRESS
}
