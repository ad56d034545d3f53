/*
 * Thrown when no device location can be obtained.
 */
package no.calvadex.mobile.reise.travel

class NoLocationAvailableException : Exception()
