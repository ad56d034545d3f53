/*
 * Edits the window's layout attributes and sets them back, so the window applies the new
 * brightness.
 */
package display

import android.app.Activity

/**
 * Sets this window's brightness: 0..1 overrides the system brightness while the window shows
 * (1 = full, as a QR code wants for scanners); a negative value hands it back to the system.
 */
fun Activity.setScreenBrightness(brightness: Float) {
    val params = window.attributes
    params.screenBrightness = brightness
    // Changing the returned attributes object alone does not take effect.
    window.attributes = params
}
