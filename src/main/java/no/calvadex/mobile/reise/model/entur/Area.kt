/*
 * Describes a named area place with an optional category list, built on Place and made Parcelable
 * so it can pass between Android components. Its type and icons are fixed per class, clicks do
 * nothing, and the popup menu is the base menu with the departures entry hidden. writeToParcel and
 * the nested Creator must keep the same field order, and the CREATOR field is how Android finds
 * that Creator.
 */
package no.calvadex.mobile.reise.model.entur

import android.app.Activity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.Menu
import android.view.View

import androidx.appcompat.widget.PopupMenu

import com.google.android.gms.maps.model.LatLng

import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.restful.TraceId

open class Area(open override val id: String,
                open override val name: String,
                open override val locality: String,
                open override val county: String,
                open override val latLng: LatLng,
                val category: List<String>? = null
): Place(), Parcelable {

    /**
     * Transient, so field-based serializers skip it; it is also left out of the parcel because
     * every instance has the same value.
     */
    @Transient
    override val type = PlaceType.AREA

    @Transient
    override val icon = R.drawable.ic_place_poi

    @Transient
    override val whiteIcon = R.drawable.ic_place_poi_white

    override fun getTypeName(context: Context): String {
        return "Area"
    }

    override fun onClick(activity: Activity, db: AppDatabase) {
        return
    }

    override fun getPopMenu(context: Context, view: View, traceId: TraceId): PopupMenu {
        val popMenu = super.getPopMenu(context, view, traceId)
        val menu: Menu = popMenu.menu
        // Only visibility changes; the item stays in the menu built by Place.
        menu.findItem(R.id.view_departures).isVisible = false
        return popMenu
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        out.writeString(this.name)
        out.writeString(this.locality)
        out.writeString(this.county)
        out.writeParcelable(this.latLng, flags)
        // A null category is written as a null list and read back as null by
        // createStringArrayList.
        out.writeStringList(category)
    }

    class Creator: Parcelable.Creator<Area> {

        override fun createFromParcel(inParcel: Parcel): Area {
            return Area(inParcel.readString()!!,
                        inParcel.readString()!!,
                        inParcel.readString()!!,
                        inParcel.readString()!!,
                        inParcel.readParcelable<LatLng>(Area::class.java.classLoader)!!,
                        inParcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<Area?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Area> = Creator()
    }
}
