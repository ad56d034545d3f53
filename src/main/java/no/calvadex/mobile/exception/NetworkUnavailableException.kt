/*
 * A plain unchecked exception with no message or cause.
 */
package no.calvadex.mobile.exception

class NetworkUnavailableException() : RuntimeException()
