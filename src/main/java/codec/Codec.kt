/*
 * Normalises a Base64 string by decoding it and re-encoding it without line wrapping, and returns
 * null when the text is not valid Base64.
 */
package codec

import android.util.Base64

/**
 * A stored ticket's inspection string (QR code or animation) as the inspection view carries it in
 * its arguments: Base64 of the image bytes, without line breaks. The ticket store keeps these
 * strings as the ticket backend sends them (Base64 text, not encrypted on the device), so the bytes
 * are handed on as they are; text that is not Base64 gives null, which hides the view.
 */
fun String.encrypt(): String? = try {
    // DEFAULT decoding accepts wrapped input and NO_WRAP strips the breaks on output, so
    // "QUJD\nREVG" comes back as "QUJDREVG".
    Base64.encodeToString(Base64.decode(this, Base64.DEFAULT), Base64.NO_WRAP)
} catch (e: IllegalArgumentException) {
    // Base64.decode throws IllegalArgumentException for bad padding or invalid characters.
    null
}
