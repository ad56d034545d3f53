/*
 * Thrown when a journey search returns no results.
 */
package no.calvadex.mobile.reise.travel

class NoJourneysFoundException : Exception()
