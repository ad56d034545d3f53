package no.calvadex.mobile.reise.travel.common.filter

import no.calvadex.mobile.reise.model.entur.TransportationType

/** The colour resource of the type (its transportColor). */
val TransportationType.colorResource: Int get() = transportColor
