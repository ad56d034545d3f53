/*
 * Exposes the global logger as a static field for Java callers.
 */
package util

import app.service.Logger2
import app.util.AppGlobals

/** The app's logger under the name settings code reads it by. */
object AppLog {
    @JvmField
    val logger: Logger2 = AppGlobals.LOGGER
}
