package logging

import app.util.AppGlobals

/** The app's logger (app.service.Logger2) under the name dialog code reads it by. */
object AppLog {
    /** An info line; [debugOnly] keeps it out of release logs, as Logger2.log(tag, message, debugOnly). */
    @JvmStatic
    fun info(tag: String?, message: String?, debugOnly: Boolean) = AppGlobals.LOGGER.log(tag, message, debugOnly)
}
