/*
 * Defines the shared shape of a place, with value equality and a popup menu of actions. getPopMenu
 * builds the popup from menuRes and sends item clicks through getMenuClickListener to an
 * OnPlaceMenuClickListener for this place. equals and hashCode use the same five fields, so places
 * that differ only in locality, county or whiteIcon count as equal.
 */
package no.calvadex.mobile.reise.model.entur

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import android.view.MenuInflater
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.MenuRes
import androidx.appcompat.widget.PopupMenu
import com.google.android.gms.maps.model.LatLng
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.reise.util.listener.menus.OnPlaceMenuClickListener
import no.calvadex.mobile.restful.TraceId

abstract class Place : Parcelable {
    /**
     * Subclasses may override this to show a different menu. The backing field is transient, so
     * field-based serializers skip it.
     */
    @MenuRes
    @Transient
    open val menuRes: Int = R.menu.item_place

    private fun getOnMenuItemClickListener(context: Context, traceId: TraceId): PopupMenu.OnMenuItemClickListener =
        PopupMenu.OnMenuItemClickListener { item ->
            (context as? Activity)?.let { getMenuClickListener(it, traceId).onMenuItemClick(item) } ?: false
        }
    abstract val id: String
    abstract val name: String
    abstract val latLng: LatLng
    abstract val type: PlaceType
    abstract fun getTypeName(context: Context): String
    abstract val locality: String?
    abstract val county: String
    abstract val icon: Int
    abstract val whiteIcon: Int
    abstract fun onClick(activity: Activity, db: AppDatabase)
    override fun equals(other: Any?): Boolean {
        if (other is Place) {
            val place: Place = other
            return place.id == id &&
                place.name == name &&
                place.latLng == latLng &&
                place.type == type &&
                place.icon == icon
        }
        return false
    }

    fun getMenuClickListener(
        context: Activity,
        traceId: TraceId,
        @IdRes vararg inactiveMenuItems: Int,
    ): OnPlaceMenuClickListener {
        return OnPlaceMenuClickListener(this, context, traceId, *inactiveMenuItems)
    }

    open fun getPopMenu(context: Context, view: View, traceId: TraceId): PopupMenu {
        val popup = PopupMenu(context, view)
        popup.setOnMenuItemClickListener(getOnMenuItemClickListener(context, traceId))
        val inflater: MenuInflater = popup.menuInflater
        inflater.inflate(menuRes, popup.menu)
        return popup
    }

    override fun hashCode(): Int {
        // Combines exactly the fields that equals compares, using the usual multiplier of 31, so
        // equal places get equal hashes.
        var result: Int = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + latLng.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + icon
        return result
    }

    override fun toString(): String {
        // javaClass.toString() yields "class " followed by the qualified name of the concrete
        // subclass.
        return this.javaClass.toString() + "(" +
            "id='" + id +
            "', name='" + name + "'" +
            ", county='" + county + "'" +
            ", type=" + type +
            ")"
    }

    enum class PlaceType(val value: Int) {
        /**
         * Each constant carries a fixed int value that does not depend on declaration order.
         */
        STOPPLACE(0), AREA(1), POI(2), STREET(3), MY_LOCATION(4), ADDRESS(5), QUAY(6), OTHER(7)
    }
}
