/*
 * Moshi qualifier marking LatLng lists that travel as encoded polyline strings.
 */
package no.calvadex.mobile.reise.network.converters

import com.squareup.moshi.JsonQualifier

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class EncodedLatLngs
