/*
 * Wraps a single EstimatedCall in its own type.
 */
package no.calvadex.mobile.reise.model.entur

data class SubsequentEstimatedCall(val estimatedCall: EstimatedCall)
