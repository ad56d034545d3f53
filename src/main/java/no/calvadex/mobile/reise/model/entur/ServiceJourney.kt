/*
 * Models one service journey, with its line, situations, notices and optional capacity values, as
 * a Parcelable data class. The primary constructor takes values directly, and the secondary one
 * maps a ServiceJourneyFragment, converting each nested fragment with the matching model type's
 * own constructor.
 */
package no.calvadex.mobile.reise.model.entur

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import no.calvadex.mobile.reise.graphql.fragment.QuayWithDeparturesFragment
import no.calvadex.mobile.reise.graphql.fragment.ServiceJourneyFragment
import no.calvadex.mobile.reise.model.Capacity
import no.calvadex.mobile.reise.model.CapacityQuality

@Parcelize
data class ServiceJourney(
    val id: String,
    val line: Line,
    val situations: List<Situation>,
    val notices: List<Notice>,
    val capacity: Capacity? = null,
    val capacityQuality: CapacityQuality? = null,
) : Parcelable {

    /**
     * Maps the GraphQL fragment; capacity and capacityQuality are left null, and situations pass
     * through prepareSituations with no time window (valid now).
     */
    constructor(apollo: ServiceJourneyFragment) : this(
        id = apollo.id,
        line = Line(apollo.line.lineFragment),
        situations = prepareSituations(
            apollo.situations.map { Situation(it.situationFragment) },
            null,
            null,
        ),
        notices = apollo.notices.map { Notice(it) },
    )

    // Always fails with a NullPointerException.
    constructor(serviceJourneyInfo: QuayWithDeparturesFragment.ServiceJourney) : this(
        id = throw NullPointerException(),
        line = TODO(),
        situations = TODO(),
        notices = TODO(),
        capacity = TODO(),
        capacityQuality = TODO(),
    )
}
