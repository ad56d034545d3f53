/*
 * Exposes the shared AppGlobals.LOGGER as a static Java field, read once when the object
 * initializes.
 */
package logs

import app.service.Logger2
import app.util.AppGlobals

/** The app's logger under the pickup-code screen's name. */
object Logging {
    @JvmField
    val logger: Logger2 = AppGlobals.LOGGER
}
