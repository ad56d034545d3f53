/*
 * A top-level function with the class's name, so Kotlin callers can use it like a constructor; it
 * passes every argument in order to the real constructor.
 */
package app.graphql.transit

import com.apollographql.apollo3.api.Optional
import model.Location2
import model.Modes

/**
 * The alias lets the body call the class constructor and not this function of the same name.
 */
private typealias SingleModeTripQueryClass = SingleModeTripQuery

/** Kotlin callers' typed form of the SingleModeTripQuery constructor (named arguments). */
fun SingleModeTripQuery(
    from: Location2,
    to: Location2,
    dateTime: String,
    arriveBy: Boolean,
    modes: Optional<Modes>,
    numTripPatterns: Optional<Int>,
    walkSpeed: Optional<Double>,
    walkReluctance: Optional<Double>,
): SingleModeTripQuery =
    SingleModeTripQueryClass(from, to, dateTime, arriveBy, modes, numTripPatterns, walkSpeed, walkReluctance)
