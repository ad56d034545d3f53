/*
 * Top-level factory that passes all four optionals to the Modes constructor unchanged.
 */
package model

import com.apollographql.apollo3.api.Optional

/**
 * The alias lets the body call the class constructor even though this function has the same name,
 * Modes.
 */
private typealias ModesClass = Modes

/** Kotlin callers' typed form of the Modes constructor (named arguments; Java callers use the constructor). */
fun Modes(
    accessMode: Optional<AccessMode>,
    egressMode: Optional<AccessMode>,
    directMode: Optional<AccessMode>,
    transportModes: Optional<List<TransportModes>>,
): Modes = ModesClass(accessMode, egressMode, directMode, transportModes)
