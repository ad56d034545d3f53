/*
 * Unchecked exception with a fixed message stating that a property has no getter.
 */
package no.calvadex.mobile.reise.util

class NoGetterException : RuntimeException("Property does not have a getter")
