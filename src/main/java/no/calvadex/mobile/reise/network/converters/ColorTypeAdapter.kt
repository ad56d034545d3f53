package no.calvadex.mobile.reise.network.converters

import android.graphics.Color
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ColorTypeAdapter {
    /**
     * Formats as at least six lowercase hex digits, e.g. 0xFF0000 gives "ff0000".
     */
    @ToJson fun toJson(@HexColor rgb: Int): String { return "%06x".format(rgb) }

    @FromJson @HexColor fun fromJson(rgb: String): Int {
        // the colour comes without the leading hash, so it is added before parsing
        return Color.parseColor("#$rgb")
    }
}
