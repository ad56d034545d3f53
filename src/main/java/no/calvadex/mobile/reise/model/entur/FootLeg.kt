/*
 * Builds a foot leg from either of two GraphQL trip query results, parsing time strings into
 * ZonedDateTime values and decoding the encoded polyline into map points. The TripsQuery
 * constructor carries expected times, realtime flag and situations; the SingleModeTripQuery
 * constructor leaves expected times null, realtime false and situations empty.
 */
package no.calvadex.mobile.reise.model.entur

import android.annotation.SuppressLint


import com.google.android.gms.maps.model.LatLng

import com.google.maps.android.PolyUtil

import kotlinx.parcelize.Parcelize

import no.calvadex.mobile.reise.graphql.SingleModeTripQuery
import no.calvadex.mobile.reise.graphql.TripsQuery
import no.calvadex.mobile.reise.graphql.type.Mode


import java.time.ZonedDateTime

/**
 * A leg that is done on foot
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class FootLeg(
    override val aimedStartTime: ZonedDateTime,
    override val expectedStartTime: ZonedDateTime?,
    override val aimedEndTime: ZonedDateTime,
    override val expectedEndTime: ZonedDateTime?,
    override val mode: Mode,
    override val realtime: Boolean,
    override val distance: Double,
    override val points: List<LatLng>,
    override val situations: List<Situation>
) : Leg() {

    /**
     * A null time or missing pointsOnLink throws here, since the casts and the non-null assertion
     * admit no null; situations go through filterByTime with the aimed start and end.
     */
    constructor(apollo: TripsQuery.Leg) : this(
        ZonedDateTime.parse(apollo.aimedStartTime as String),
        ZonedDateTime.parse(apollo.expectedStartTime as String),
        ZonedDateTime.parse(apollo.aimedEndTime as String),
        ZonedDateTime.parse(apollo.expectedEndTime as String),
        apollo.mode,
        apollo.realtime,
        apollo.distance,
        PolyUtil.decode(apollo.pointsOnLink?.points!!),
        apollo.situations.map { Situation(it.situationFragment) }.filterByTime(
            ZonedDateTime.parse(apollo.aimedStartTime as String),
            ZonedDateTime.parse(apollo.aimedEndTime as String)
        )
    )

    /**
     * Only aimed times, mode, distance and points are read from this query.
     */
    constructor(apollo: SingleModeTripQuery.Leg) : this(
        ZonedDateTime.parse(apollo.aimedStartTime as String),
        null,
        ZonedDateTime.parse(apollo.aimedEndTime as String),
        null,
        apollo.mode,
        false,
        apollo.distance,
        PolyUtil.decode(apollo.pointsOnLink?.points!!),
        listOf()
    )
}
