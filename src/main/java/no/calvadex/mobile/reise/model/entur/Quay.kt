/*
 * Quay models a boarding point within a stop place and builds it from several GraphQL fragments,
 * each secondary constructor filling only the fields its fragment carries and defaulting the rest.
 * The id is the parent stop place's id when one exists, otherwise the stop place's own id, while
 * quayId holds the quay's own id. Transport mode drives the icons and the yellow-puck check, and
 * tariff zones feed ruterTariffZone.
 */
package no.calvadex.mobile.reise.model.entur

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.reise.graphql.fragment.QuayFragment
import no.calvadex.mobile.reise.graphql.fragment.QuayWithDeparturesFragment
import no.calvadex.mobile.reise.graphql.fragment.SituationFragment
import no.calvadex.mobile.reise.graphql.type.TransportMode
import app.util2.toTransportationType

@Parcelize
data class Quay(
    override val id: String,
    override val name: String,
    override val latLng: LatLng,
    override val locality: String,
    override val county: String,
    val quayId: String,
    val description: String?,
    val publicCode: String?,
    var transportMode: TransportMode,
    var estimatedCalls: List<EstimatedCall>?,
    var situations: List<Situation>?,
    var lines: List<Line>?,
    val tariffZones: List<TariffZone>?
) : Place(), Parcelable {

    /**
     * The type is constant, so it is left out of the parcel and set again when the object is
     * recreated.
     */
    @IgnoredOnParcel
    override val type: PlaceType = PlaceType.QUAY

    override val icon: Int
        get() = transportMode.toTransportationType().iconResource

    /**
     * True only for metro and rail; every other mode, including unknown, gives false.
     */
    fun isRailOrMetro(): Boolean =
        transportMode == TransportMode.metro || transportMode == TransportMode.rail
    /**
     * Non-rail quays qualify only with a non-null publicCode of one or two letters or digits plus
     * a matching tariff zone. For example, "A" with such a zone gives true, "12B" fails on length
     * and a null code gives false.
     */
    fun shouldBeShownWithYellowPuck(): Boolean =
        if (transportMode == TransportMode.rail || transportMode == TransportMode.metro) {
            false
        } else {
            publicCode?.run {
                ruterTariffZone != null && length <= 2 && matches(Regex("[A-Za-z0-9]+"))
            } ?: false
        }

    /**
     * Name of the first tariff zone passing the prefix checks, or null when tariffZones is null or
     * none match.
     */
    val ruterTariffZone: String?
        get() = tariffZones?.firstOrNull { it.id.startsWith("RUT:TariffZone") && !it.id.startsWith("5V") }?.name

    override val whiteIcon: Int
        get() = transportMode.toTransportationType().whiteIconResource
    override fun getTypeName(context: Context) = "Quay"

    override fun onClick(activity: Activity, db: AppDatabase) {}

    /**
     * Throws if stopPlace, latitude or longitude is null. An empty quay description falls back to
     * the stop place's, and null tariff zone entries are dropped.
     */
    constructor(apollo: QuayFragment) : this(
        id = apollo.stopPlace!!.parent?.id ?: apollo.stopPlace.id,
        name = apollo.name,
        latLng = LatLng(apollo.latitude!!, apollo.longitude!!),
        locality = "",
        county = "",
        quayId = apollo.id,
        description = if(apollo.description.isNullOrEmpty()) apollo.stopPlace.description else apollo.description,
        estimatedCalls = emptyList(),
        lines = null,
        situations = emptyList(),
        transportMode = apollo.stopPlace.transportMode?.firstOrNull() ?: TransportMode.unknown,
        publicCode = apollo.publicCode,
        tariffZones = apollo.stopPlace.tariffZones.mapNotNull {
            it?.let { TariffZone(it.tariffZoneFragment) }
        }
    )

    constructor(apollo: QuayFragment, situations: List<SituationFragment>) : this(apollo) {
        // Runs the fragment constructor first, then replaces its empty situation list with the
        // converted and prepared one.
        this.situations = prepareSituations(situations.mapNotNull { Situation(it) }, null, null)
    }

    /**
     * Coordinates default to 0,0 and the lists stay null rather than empty, so callers must handle
     * null.
     */
    constructor(apollo: SituationFragment.Quay) : this(
        id = apollo.stopPlace!!.parent?.id ?: apollo.stopPlace.id,
        name = apollo.name,
        latLng = LatLng(0.0, 0.0),
        locality = "",
        county = "",
        quayId = apollo.id,
        description = null,
        transportMode = TransportMode.unknown,
        publicCode = null,
        estimatedCalls = null,
        situations = null,
        lines = null,
        tariffZones = null
        )

    /**
     * Uses empty strings for description and publicCode, and null tariff zones, so
     * shouldBeShownWithYellowPuck is always false here.
     */
    constructor(
        id: String,
        quayId: String,
        transportMode: TransportMode,
        name: String
    ) : this(
        id = id,
        name = name,
        latLng = LatLng(0.0, 0.0),
        locality = "",
        county = "",
        quayId = quayId,
        description = "",
        transportMode = transportMode,
        publicCode = "",
        estimatedCalls = null,
        situations = null,
        lines = null,
        tariffZones = null
    )

    /**
     * Only id and departures carry data; name and quayId are empty, and calls are sorted by
     * preferredDepartureTime, earliest first.
     */
    constructor(apollo: QuayWithDeparturesFragment) : this(
        id = apollo.stopPlace.parent?.id ?: apollo.stopPlace.id,
        name = "",
        latLng = LatLng(0.0, 0.0),
        locality = "",
        county = "",
        quayId = "",
        description = null,
        publicCode = null,
        estimatedCalls = apollo.estimatedCalls.map { EstimatedCall(it) }.sortedBy { it.preferredDepartureTime },
        situations = null,
        transportMode = TransportMode.unknown,
        lines = null,
        tariffZones = null
    )
}
