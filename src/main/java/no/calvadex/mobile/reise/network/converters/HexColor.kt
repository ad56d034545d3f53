/*
 * Qualifier marking Int colours that travel as hex strings in JSON.
 */
package no.calvadex.mobile.reise.network.converters

import com.squareup.moshi.JsonQualifier

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class HexColor
