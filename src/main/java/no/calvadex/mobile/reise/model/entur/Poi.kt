/*
 * Models a point of interest as an Area whose icons and PlaceType are fixed constants, and whose
 * type name is "Poi" whatever the context.
 */
package no.calvadex.mobile.reise.model.entur

import android.app.Activity
import android.content.Context
import com.google.android.gms.maps.model.LatLng
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.db.AppDatabase

class Poi(override val id: String,
          override val name: String,
          override val locality: String,
          override val county: String,
          override val latLng: LatLng) : Area(id, name, locality, county, latLng) {

    @Transient
    override val icon = R.drawable.ic_place_poi

    @Transient
    override val whiteIcon = R.drawable.ic_place_poi_white

    @Transient
    override val type = PlaceType.POI

    override fun getTypeName(context: Context) = "Poi"

    override fun onClick(activity: Activity, db: AppDatabase) {}
}
