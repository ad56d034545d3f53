/*
 * Models one stop call of a journey: arrival and departure times, boarding flags, destination
 * text, situations, notices and an optional quay and service journey. Secondary constructors build
 * it from GraphQL fragment types, and the wrapping constructors fill in quay or serviceJourney
 * after delegating to the base fragment constructor. assembleNotices, assembleSituations and
 * toPathwayDeparture derive display data from it. Parceling is written by hand, so writeToParcel
 * and Creator.createFromParcel must handle the same fields in the same order, with a 0/1 presence
 * flag before each nullable nested object or list.
 */
package no.calvadex.mobile.reise.model.entur

import android.os.Parcel
import android.os.Parcelable
import graphql.adapters.Situation2
import java.time.LocalDate
import java.time.ZonedDateTime
import no.calvadex.mobile.reise.graphql.fragment.EstimatedCallFragment
import no.calvadex.mobile.reise.graphql.fragment.EstimatedCallWithQuayFragment
import no.calvadex.mobile.reise.graphql.fragment.EstimatedCallWithServiceJourneyFragment
import no.calvadex.mobile.reise.graphql.fragment.QuayWithDeparturesFragment
import no.calvadex.mobile.reise.graphql.fragment.ServiceJourneyFragment
import no.calvadex.mobile.reise.model.PathwayDeparture
import kotlinx.parcelize.parcelableCreator

/**
 * quay and serviceJourney are var so that secondary constructors can set them in their bodies
 * after delegation; every other property is fixed at construction.
 */
data class EstimatedCall(
    val aimedArrivalTime: ZonedDateTime,
    val expectedArrivalTime: ZonedDateTime?,
    val actualArrivalTime: ZonedDateTime?,
    val aimedDepartureTime: ZonedDateTime,
    val expectedDepartureTime: ZonedDateTime?,
    val actualDepartureTime: ZonedDateTime?,
    val realtime: Boolean,
    val forBoarding: Boolean,
    val forAlighting: Boolean,
    val cancellation: Boolean,
    val frontText: String,
    val date: LocalDate?,
    val situations: List<Situation>?,
    var quay: Quay?,
    var serviceJourney: ServiceJourney?,
    val notices: List<Notice>?,
) : Parcelable {
    // Most precise known time: actual, then expected, then aimed.
    val preferredDepartureTime: ZonedDateTime = actualDepartureTime ?: expectedDepartureTime ?: aimedDepartureTime

    /**
     * Both preferred times are declared in the class body, so they are left out of the data class
     * equals, hashCode, copy and toString, and they are not parceled; Creator recomputes them when
     * it calls the primary constructor.
     */
    val preferredArrivalTime: ZonedDateTime = actualArrivalTime ?: expectedArrivalTime ?: aimedArrivalTime

    /**
     * Only the service journey comes from the fragment. Both aimed times are the moment of
     * construction, so preferredDepartureTime and preferredArrivalTime equal that moment too.
     * frontText is empty and both boarding flags are true.
     */
    constructor(subsequentEstimatedCall: QuayWithDeparturesFragment.SubsequentEstimatedCall) : this(
        aimedArrivalTime = ZonedDateTime.now(),
        expectedArrivalTime = null,
        actualArrivalTime = null,
        aimedDepartureTime = ZonedDateTime.now(),
        expectedDepartureTime = null,
        actualDepartureTime = null,
        realtime = false,
        forBoarding = true,
        forAlighting = true,
        cancellation = false,
        frontText = "",
        date = null,
        situations = null,
        quay = null,
        serviceJourney = ServiceJourney(subsequentEstimatedCall.serviceJourney),
        notices = null,
    )

    /**
     * Time fields arrive untyped and are cast to String before ZonedDateTime.parse. A non-String
     * value throws ClassCastException and malformed text throws DateTimeParseException. date uses
     * a safe cast, so any value that is not a LocalDate becomes null. frontText falls back to an
     * empty string when there is no destinationDisplay.
     */
    constructor(apollo: EstimatedCallFragment) :
        this(
            aimedArrivalTime = ZonedDateTime.parse(apollo.aimedArrivalTime as String),
            expectedArrivalTime = apollo.expectedArrivalTime?.let { ZonedDateTime.parse(it as String) },
            actualArrivalTime = apollo.actualArrivalTime?.let { ZonedDateTime.parse(it as String) },
            aimedDepartureTime = ZonedDateTime.parse(apollo.aimedDepartureTime as String),
            expectedDepartureTime = apollo.expectedDepartureTime?.let { ZonedDateTime.parse(it as String) },
            actualDepartureTime = apollo.actualDepartureTime?.let { ZonedDateTime.parse(it as String) },
            realtime = apollo.realtime,
            forBoarding = apollo.forBoarding,
            forAlighting = apollo.forAlighting,
            cancellation = apollo.cancellation,
            frontText = apollo.destinationDisplay?.frontText ?: "",
            date = apollo.date as? LocalDate,
            situations = parseSituations(apollo.situations),
            quay = null,
            serviceJourney = null,
            notices = parseNotices(apollo.notices),
        )

    /**
     * The quay is set after the base constructor runs, and serviceJourney stays null.
     */
    constructor(apollo: EstimatedCallWithQuayFragment) : this(apollo.estimatedCallFragment) {
        quay = Quay(apollo.quay.quayFragment)
    }

    /**
     * Builds from the nested estimatedCallFragment alone, so quay and serviceJourney remain null.
     */
    constructor(apollo: EstimatedCallWithServiceJourneyFragment) : this(
        apollo.estimatedCallFragment,
    )

    /**
     * Delegates to the quay constructor first, which sets quay, then sets serviceJourney only when
     * a fragment is given.
     */
    constructor(
        serviceJourneyFragment: ServiceJourneyFragment?,
        apollo: EstimatedCallWithQuayFragment,
    ) : this(apollo) {
        serviceJourneyFragment?.let {
            serviceJourney = ServiceJourney(it)
        }
    }

    /**
     * Collects the service journey's notices and then its line's notices, in that order, without
     * removing duplicates. The call's own notices property is not included. Without a
     * serviceJourney the result is an empty list.
     */
    fun assembleNotices(): List<Notice> {
        val list = mutableListOf<Notice>()
        serviceJourney?.notices?.let {
            list.addAll(it)
        }
        serviceJourney?.line?.notices?.let {
            list.addAll(it)
        }
        return list
    }

    /**
     * The call's own situations are kept only if they name at least one line. Service-journey and
     * line situations are added unfiltered, and the combined list then goes through
     * prepareSituations.
     */
    fun assembleSituations(): List<Situation> {
        val list = mutableListOf<Situation>()
        situations?.let { list.addAll(it.filter { situation -> !situation.lines.isNullOrEmpty() }) }
        serviceJourney?.let {
            list.addAll(it.situations)
            it.line.situations?.let { situations -> list.addAll(situations) }
        }
        return prepareSituations(list, null, null)
    }

    /**
     * The date falls back in order: date, then the local date of expectedDepartureTime, then
     * today. For example, a null date with an expected departure gives the expected departure's
     * date, and aimedDepartureTime is never used for it. A null publicCode or a missing
     * serviceJourney becomes an empty string.
     */
    fun toPathwayDeparture(quay: Quay) = PathwayDeparture(
        realtime,
        preferredDepartureTime,
        quay.publicCode ?: "",
        quay.quayId,
        serviceJourney?.id ?: "",
        date ?: expectedDepartureTime?.toLocalDate() ?: LocalDate.now(),
        aimedDepartureTime,
    )

    companion object {
        // @JvmField exposes CREATOR as a static field, which is where Android looks for a
        // Parcelable creator.
        @JvmField val CREATOR: Parcelable.Creator<EstimatedCall> = Creator()

        // distinct relies on Situation equality and runs before prepareSituations, so duplicate
        // fragments collapse into one entry.
        private fun parseSituations(situations: List<Situation2>) =
            prepareSituations(situations.map { Situation(it.situationFragment) }.distinct(), null, null)

        private fun parseNotices(notices: List<EstimatedCallFragment.Notice>) =
            notices.map { Notice(it) }
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as ints 1 or 0. A null ZonedDateTime or LocalDate goes through
     * writeSerializable, and readSerializable returns it as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(aimedArrivalTime)
        out.writeSerializable(expectedArrivalTime)
        out.writeSerializable(actualArrivalTime)
        out.writeSerializable(aimedDepartureTime)
        out.writeSerializable(expectedDepartureTime)
        out.writeSerializable(actualDepartureTime)
        out.writeInt(if (realtime) 1 else 0)
        out.writeInt(if (forBoarding) 1 else 0)
        out.writeInt(if (forAlighting) 1 else 0)
        out.writeInt(if (cancellation) 1 else 0)
        out.writeString(frontText)
        out.writeSerializable(date)
        // situations is a val, so Kotlin smart-casts it after the null check. quay and
        // serviceJourney are var, which prevents the smart cast, so they need !! instead.
        if (situations == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(situations.size)
            for (situation in situations) {
                situation.writeToParcel(out, flags)
            }
        }
        if (quay == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            quay!!.writeToParcel(out, flags)
        }
        if (serviceJourney == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            serviceJourney!!.writeToParcel(out, flags)
        }
        // Like situations, notices are written as a flag, then a count, then each item. An empty
        // list therefore writes 1 followed by 0.
        if (notices == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(notices.size)
            for (notice in notices) {
                notice.writeToParcel(out, flags)
            }
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side alone
     * would shift every later value.
     */
    class Creator : Parcelable.Creator<EstimatedCall> {
        override fun createFromParcel(parcel: Parcel): EstimatedCall {
            val aimedArrivalTime = parcel.readSerializable() as ZonedDateTime
            val expectedArrivalTime = parcel.readSerializable() as ZonedDateTime?
            val actualArrivalTime = parcel.readSerializable() as ZonedDateTime?
            val aimedDepartureTime = parcel.readSerializable() as ZonedDateTime
            val expectedDepartureTime = parcel.readSerializable() as ZonedDateTime?
            val actualDepartureTime = parcel.readSerializable() as ZonedDateTime?
            val realtime = parcel.readInt() != 0
            val forBoarding = parcel.readInt() != 0
            val forAlighting = parcel.readInt() != 0
            val cancellation = parcel.readInt() != 0
            // writeString always receives a non-null frontText, so the !! holds for parcels
            // produced by writeToParcel.
            val frontText = parcel.readString()!!
            val date = parcel.readSerializable() as LocalDate?
            val situations = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<Situation>(size).apply {
                    repeat(size) { add(Situation.CREATOR.createFromParcel(parcel)) }
                }
            }
            // parcelableCreator from kotlinx.parcelize looks up the creator for Quay and
            // ServiceJourney, while Situation and Notice are read through their CREATOR fields.
            val quay = if (parcel.readInt() == 0) null else parcelableCreator<Quay>().createFromParcel(parcel)
            val serviceJourney = if (parcel.readInt() == 0) {
                null
            } else {
                parcelableCreator<ServiceJourney>().createFromParcel(parcel)
            }
            val notices = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<Notice>(size).apply {
                    repeat(size) {
                        add(Notice.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            return EstimatedCall(
                aimedArrivalTime,
                expectedArrivalTime,
                actualArrivalTime,
                aimedDepartureTime,
                expectedDepartureTime,
                actualDepartureTime,
                realtime,
                forBoarding,
                forAlighting,
                cancellation,
                frontText,
                date,
                situations,
                quay,
                serviceJourney,
                notices,
            )
        }

        /**
         * Returns a null-filled array of the requested size, as the Parcelable.Creator contract
         * requires.
         */
        override fun newArray(size: Int): Array<EstimatedCall?> {
            return arrayOfNulls(size)
        }
    }
}
