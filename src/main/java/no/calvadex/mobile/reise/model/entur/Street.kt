/*
 * Represents an address location as a Place with fixed address icons and the STREET type, and adds
 * a street value to the shared Place fields. It reuses the base popup menu but hides the
 * departures entry. It parcels its six constructor values in a fixed order that CREATOR reads back
 * in the same order.
 */
package no.calvadex.mobile.reise.model.entur

import android.app.Activity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.google.android.gms.maps.model.LatLng
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.restful.TraceId

open class Street(
    override val id: String,
    override val name: String,
    override val locality: String,
    override val county: String,
    open val street: String,
    override val latLng: LatLng,
) : Place() {
    /**
     * Marked transient because every Street has the same value. It is also not written to the
     * parcel, so nothing is lost on restore.
     */
    @Transient
    override val icon: Int = R.drawable.ic_place_address

    @Transient
    override val whiteIcon: Int = R.drawable.ic_place_address_white

    @Transient
    override val type: PlaceType = PlaceType.STREET

    override fun getPopMenu(
        context: Context,
        view: View,
        traceId: TraceId,
    ): PopupMenu {
        // Starts from the base menu so the shared entries stay, then hides only the
        // view_departures item.
        return super.getPopMenu(context, view, traceId).apply {
            menu.findItem(R.id.view_departures).apply {
                isVisible = false
            }
        }
    }

    /**
     * Returns the same text for every street, whatever the context.
     */
    override fun getTypeName(context: Context): String = "Street"

    override fun onClick(
        activity: Activity,
        db: AppDatabase,
    ) {
        // Streets have no click action
    }

    /**
     * The order must match createFromParcel: id, name, locality, county, street, then the LatLng.
     */
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(locality)
        parcel.writeString(county)
        parcel.writeString(street)
        parcel.writeParcelable(latLng, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Street> {
        /**
         * Every string is asserted non-null, and the LatLng is read with this class's class
         * loader.
         */
        override fun createFromParcel(parcel: Parcel): Street =
            Street(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                locality = parcel.readString()!!,
                county = parcel.readString()!!,
                street = parcel.readString()!!,
                latLng = parcel.readParcelable(Street::class.java.classLoader)!!,
            )

        override fun newArray(size: Int): Array<Street?> = arrayOfNulls(size)
    }
}
