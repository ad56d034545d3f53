/*
 * SalePoint is a place on the map where tickets are sold, with a fixed icon and type. Its display
 * fields are derived from the constructor values.
 */
package no.calvadex.mobile.reise.model.entur

import android.app.Activity
import android.content.Context
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.db.AppDatabase

@Parcelize
class SalePoint(
    override val id: String,
    override val name: String,
    override val locality: String,
    override val county: String,
    override val latLng: LatLng,
    val postalCode: String,
    val town: String
) : Place() {

    /**
     * Derived fields are skipped when parcelled and rebuilt from the constructor, so "1234" and
     * "Town" give "1234 Town".
     */
    @IgnoredOnParcel
    @Transient
    val zip: String = "$postalCode $town"

    @IgnoredOnParcel
    @Transient
    override val icon: Int = R.drawable.ic_place_sale

    @IgnoredOnParcel
    @Transient
    override val whiteIcon: Int = icon

    @IgnoredOnParcel
    @Transient
    override val type: PlaceType = PlaceType.OTHER

    override fun getTypeName(context: Context) = "Sale point"

    override fun onClick(activity: Activity, db: AppDatabase) {}
}
