/*
 * Converts @EncodedLatLngs-qualified LatLng lists to and from encoded polyline strings with
 * PolyUtil; the qualifier keeps unannotated LatLng lists off this adapter.
 */
package no.calvadex.mobile.reise.network.converters

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class EncodedLatLngsTypeAdapter {
    @ToJson fun toJson(@EncodedLatLngs latLngs: List<LatLng>): String {
        return PolyUtil.encode(latLngs)
    }

    @FromJson @EncodedLatLngs fun fromJson(encodedLatLngs: String): List<LatLng> {
        return PolyUtil.decode(encodedLatLngs)
    }
}
