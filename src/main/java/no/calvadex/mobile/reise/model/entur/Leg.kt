package no.calvadex.mobile.reise.model.entur

import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng

import java.time.ZonedDateTime

import no.calvadex.mobile.reise.graphql.type.Mode

/**
 * A leg is a piece of a trip. This leg has to do with a single transportation [mode]
 * in time range from [expectedStartTime] to [expectedEndTime].
 */
sealed class Leg : Parcelable {
    /**
     * Aimed times are always set. Expected times may be null when no realtime estimate exists.
     */
    abstract val aimedStartTime: ZonedDateTime
    abstract val expectedStartTime: ZonedDateTime?
    abstract val aimedEndTime: ZonedDateTime
    abstract val expectedEndTime: ZonedDateTime?
    abstract val mode: Mode
    /**
     * False for legs built from a single-mode trip query.
     */
    abstract val realtime: Boolean
    /**
     * Taken unchanged from the query result; no unit conversion is applied.
     */
    abstract val distance: Double

    /**
     * GPS points for this leg
     */
    abstract val points: List<LatLng>

    /**
     * Impacting situations for this leg
     */
    abstract val situations: List<Situation>
}
