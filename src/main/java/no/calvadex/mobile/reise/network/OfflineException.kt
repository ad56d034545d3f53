/*
 * Runtime exception carrying a fixed message for when no network connection exists.
 */
package no.calvadex.mobile.reise.network

class OfflineException : RuntimeException("No network connection")
