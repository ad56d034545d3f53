/*
 * Models a stop place as a Place that lists the transport modes it serves, built from GraphQL
 * fragments, from plain ids or from a Parcel. The fragment constructor derives the modes from its
 * quays through transportModesOf and also fills the sorted quays. The id-based constructors leave
 * coordinates at 0,0 and locality and county empty. Icons, white icons and type names are read
 * from the modes list by position, with the first mode as primary. Parcelling writes the
 * constructor values in a fixed order that CREATOR reads back in the same order, and quays and
 * lines are not parcelled.
 */
package no.calvadex.mobile.reise.model.entur

import android.app.Activity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.reise.graphql.fragment.StopPlaceWithQuaysFragment
import no.calvadex.mobile.reise.graphql.fragment.StopPlaceWithQuaysWithDeparturesFragment
import no.calvadex.mobile.reise.graphql.type.TransportMode
import app.place.mapping.DatabaseHolder
import tasks.runWithDatabase
import transit.SituationIconDefaults
import app.util2.toTransportationType

/**
 * transportModes is mutable and its order matters: index 0 picks the main icon and type name, and
 * indices 1 to 3 pick the extra ones.
 */
class StopPlace(
    override val id: String,
    override val name: String,
    override val locality: String,
    override val county: String,
    override val latLng: LatLng,
    var transportModes: List<TransportMode>,
) : Place(), Parcelable {
    override val type: PlaceType
        get() = PlaceType.STOPPLACE

    /**
     * The !! on latitude and longitude throw if the fragment has no coordinates, and a missing
     * description becomes an empty locality.
     */
    constructor(
        stopPlace: StopPlaceWithQuaysFragment,
    ) : this(
        id = stopPlace.stopPlaceFragment.id,
        name = stopPlace.stopPlaceFragment.name,
        locality = stopPlace.stopPlaceFragment.description ?: "",
        county = "",
        latLng =
            LatLng(
                stopPlace.stopPlaceFragment.latitude!!,
                stopPlace.stopPlaceFragment.longitude!!,
            ),
        transportModes =
            transportModesOf(
                stopPlace,
            ),
    ) {
        // Runs after the primary constructor. Null quay entries are dropped and the rest are
        // sorted with QuayComparator. quays stays null if the fragment has no quay list.
        this.quays =
            stopPlace.quays
                ?.mapNotNull { quay -> quay?.let { Quay(quay.quayFragment) } }
                ?.sortedWith(QuayComparator())
    }

    // Always fails with a NullPointerException.
    constructor(
        stopPlace: StopPlaceWithQuaysWithDeparturesFragment,
    ) : this(
        id = throw NullPointerException(),
        name = "",
        locality = "",
        county = "",
        latLng =
            LatLng(
                0.0,
                0.0,
            ),
        transportModes = emptyList(),
    )

    /**
     * Used where only identity and modes are known, so the position is 0,0 rather than a real
     * location.
     */
    constructor(
        id: String,
        name: String,
        transportModes: List<TransportMode>,
    ) : this(
        id = id,
        name = name,
        locality = "",
        county = "",
        latLng =
            LatLng(
                0.0,
                0.0,
            ),
        transportModes = transportModes,
    )

    /**
     * With no modes, primaryTransportMode falls back to TransportMode.unknown for the icon and
     * type name.
     */
    constructor(
        id: String,
        name: String,
    ) : this(
        id = id,
        name = name,
        locality = "",
        county = "",
        latLng =
            LatLng(
                0.0,
                0.0,
            ),
        transportModes = emptyList(),
    )

    /**
     * Two stops are equal only if the base Place comparison holds and their second mode maps to
     * the same icon. hashCode mixes in the same icon so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean =
        super.equals(other) && other is StopPlace && other.getSecondaryIcon() == getSecondaryIcon()

    /**
     * No constructor here sets this and it is not parcelled, so it is null until filled elsewhere
     * and again after a parcel round trip.
     */
    var lines: List<Line>? = null
    /**
     * Only the fragment constructor fills this, and it is not restored from a parcel.
     */
    var quays: List<Quay>? = null

    override val icon: Int
        get() = this.primaryTransportMode.toTransportationType().iconResource

    override val whiteIcon: Int
        get() = this.primaryTransportMode.toTransportationType().whiteIconResource

    val primaryTransportMode: TransportMode
        get() {
            // The check is true exactly when the list is non-empty, so an empty list gives
            // TransportMode.unknown and the icon and type name still resolve.
            if (transportModes.indices.contains(0)) {
                return transportModes[0]
            }
            return TransportMode.unknown
        }

    /**
     * getOrNull returns null when the list is too short, so a stop with a single mode has no
     * secondary, third or fourth mode.
     */
    val secondaryTransportMode: TransportMode?
        get() = transportModes.getOrNull(1)

    val thirdTransportMode: TransportMode?
        get() = transportModes.getOrNull(2)

    val fourthTransportMode: TransportMode?
        get() = transportModes.getOrNull(3)

    /**
     * A transportName of 0 means there is no string resource, so the fixed text Stop is returned
     * instead of calling getString with 0.
     */
    override fun getTypeName(context: Context): String =
        when (val typeName = primaryTransportMode.toTransportationType().transportName) {
            0 -> {
                "Stop"
            }

            else -> {
                context.getString(typeName)
            }
        }

    /**
     * A missing second mode and a zero resource id both give an empty string, so callers can show
     * the result without checking. The third and fourth variants follow the same rule.
     */
    fun getSecondaryTypeName(context: Context): String =
        when (val typeName = secondaryTransportMode?.toTransportationType()?.transportName) {
            null -> {
                ""
            }

            0 -> {
                ""
            }

            else -> {
                context.getString(typeName)
            }
        }

    fun getThirdTypeName(context: Context): String =
        when (val typeName = thirdTransportMode?.toTransportationType()?.transportName) {
            null -> {
                ""
            }

            0 -> {
                ""
            }

            else -> {
                context.getString(typeName)
            }
        }

    fun getFourthTypeName(context: Context): String =
        when (val typeName = fourthTransportMode?.toTransportationType()?.transportName) {
            null -> {
                ""
            }

            0 -> {
                ""
            }

            else -> {
                context.getString(typeName)
            }
        }

    /**
     * Returns 0 for no icon when the stop has fewer than two modes; equals and hashCode depend on
     * this value.
     */
    fun getSecondaryIcon(): Int = secondaryTransportMode?.toTransportationType()?.iconResource ?: 0

    val thirdIcon: Int
        get() = thirdTransportMode?.toTransportationType()?.iconResource ?: 0

    val fourthIcon: Int
        get() = fourthTransportMode?.toTransportationType()?.iconResource ?: 0

    fun getWhiteSecondaryIcon(): Int = secondaryTransportMode?.toTransportationType()?.whiteIconResource ?: 0

    fun getWhiteThirdIcon(): Int = thirdTransportMode?.toTransportationType()?.whiteIconResource ?: 0

    fun getWhiteFourthIcon(): Int = fourthTransportMode?.toTransportationType()?.whiteIconResource ?: 0

    /**
     * Combines the base hash with the secondary icon using the usual multiplier of 31, matching
     * the values equals compares.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + getSecondaryIcon()
        return result
    }

    /**
     * Wraps the given database in a DatabaseHolder and, through runWithDatabase, asks it to load
     * this stop's lines and quays.
     */
    override fun onClick(
        activity: Activity,
        db: AppDatabase,
    ) {
        val holder = DatabaseHolder(db)
        runWithDatabase(holder) { holder.getStopPlaceWithLinesAndQuays(this@StopPlace) }
    }

    /**
     * The order here must match createFromParcel exactly: four strings, the LatLng, a count, then
     * one mode name per entry. Lines and quays are not written.
     */
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(locality)
        parcel.writeString(county)
        parcel.writeParcelable(latLng, flags)
        // The count comes first so the reader knows how many names follow. For example, [bus,
        // tram] writes 2 and then the two names.
        parcel.writeInt(transportModes.size)
        for (transportMode in transportModes) {
            parcel.writeString(transportMode.name)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<StopPlace> {
        /**
         * Every string read is asserted non-null, so a parcel that writeToParcel did not produce
         * fails here.
         */
        override fun createFromParcel(parcel: Parcel): StopPlace =
            StopPlace(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                locality = parcel.readString()!!,
                county = parcel.readString()!!,
                latLng = parcel.readParcelable(StopPlace::class.java.classLoader)!!,
                transportModes =
                    List(parcel.readInt()) {
                        // Names are turned back into modes with valueOf, so each written name must
                        // still exist in TransportMode when it is read.
                        TransportMode.valueOf(
                            parcel.readString()!!,
                        )
                    },
            )

        override fun newArray(size: Int): Array<StopPlace?> = arrayOfNulls(size)

        // Distinct modes served by the quays, sorted and limited to the supported modes.
        private fun transportModesOf(stopPlace: StopPlaceWithQuaysFragment): List<TransportMode> {
            // Each quay adds the mode list of its stop place, while null quays and null modes add
            // nothing. For example, quays reporting [bus] and [bus, tram] give bus and tram once
            // each. A missing quay list gives an empty list.
            return stopPlace.quays?.flatMap { it?.quayFragment?.stopPlace?.transportMode?.filterNotNull() ?: emptyList() }
                ?.distinct()
                ?.sortedBy { it.toSortKey() }
                ?.filter { SituationIconDefaults.supportedTransportModes.contains(it) }
                ?: emptyList()
        }
    }
}
