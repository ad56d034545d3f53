@file:JvmName("LegKt")

package no.calvadex.mobile.reise.model.entur

import no.calvadex.mobile.reise.graphql.SingleModeTripQuery
import no.calvadex.mobile.reise.graphql.TripsQuery
import no.calvadex.mobile.reise.graphql.type.Mode

/**
 * Convert to a model entity from an apollo entity
 */
fun SingleModeTripQuery.Leg.toModel(): Leg = if (mode == Mode.foot) FootLeg(this) else BicycleLeg(this)

/**
 * Convert to a model entity from an apollo entity
 */
fun TripsQuery.Leg.toModel(): Leg = if (serviceJourney == null) FootLeg(this) else TransportLeg(this)
